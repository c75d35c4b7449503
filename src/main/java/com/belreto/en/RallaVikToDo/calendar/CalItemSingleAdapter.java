/*
 * Lists the items of a single booking, one row per item, in the calendar_item_cal layout. Every
 * row repeats the description, zone, status label and time of the booking given to the
 * constructor. The service text, image and price come from that row's item. Rows get no click
 * handling.
 */
package com.belreto.en.RallaVikToDo.calendar;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Date;
import java.util.List;

public class CalItemSingleAdapter extends RecyclerView.Adapter<CalItemSingleAdapter.CalItemSingleHolder> {

    private Context mContext;
    /**
     * Items shown one per row; must not be null, since getItemCount reads its size.
     */
    private List<ContentCalendar.Item> moods;
    /**
     * Booking shared by all rows; its status and payment flag choose every row's label.
     */
    private ContentCalendar.Content clie;


    public CalItemSingleAdapter(Context contexto, ContentCalendar.Content mcli, List<ContentCalendar.Item> mood) {
        this.mContext = contexto;
        this.moods = mood;
        this.clie = mcli;
    }


    @Override
    public int getItemCount() {
        return this.moods.size();
    }

    @Override
    public void onBindViewHolder(CalItemSingleHolder holder, int position) {
        try {
            holder.bind(moods.get(position), position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public CalItemSingleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CalItemSingleHolder(inflater.inflate(R.layout.calendar_item_cal, parent, false));
    }

    class CalItemSingleHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView image;
        TextView employee, hour, service, client;


        CalItemSingleHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(com.belreto.bsdn900wallet.R.id.image);
            employee = (TextView) view.findViewById(R.id.emplea);
            hour = (TextView) view.findViewById(R.id.hour);
            client = (TextView) view.findViewById(R.id.cliente);
            service = (TextView) view.findViewById(R.id.servicio);
            this.view = view;
        }

        void bind(final ContentCalendar.Item item, final int position) {
            try {
                client.setText("" + clie.getDescription());
                // Every row shows the same client and zone, because both come from the shared
                // booking rather than the item.
                employee.setText(clie.getZone().getDescription());
                // A null item hides the service line, and the price line further down leaves
                // the price out.
                if (item != null) {
                    service.setVisibility(View.VISIBLE);
                    // Status 4 always gives the red "Cancelado" label. Otherwise a true payment
                    // flag gives "Pagado", and false or null gives "Pago pendiente".
                    if (clie.getStatus() == 4) {
                        service.setText(Html.fromHtml(item.getItem().getDescription() + " - <font color='red'>Cancelado</font>."), TextView.BufferType.SPANNABLE);
                    } else {
                        if ((clie.getStatusPayment() != null) && (clie.getStatusPayment())) {
                            service.setText(Html.fromHtml(item.getItem().getDescription() + " - <font color='#00897b'>Pagado</font>."), TextView.BufferType.SPANNABLE);
                        } else {
                            service.setText(Html.fromHtml(item.getItem().getDescription() + " - <font color='#FF8000'>Pago pendiente</font>."), TextView.BufferType.SPANNABLE);
                        }
                    }
                    // The picture comes from the item's own image URL, falling back to no_image if
                    // loading fails.
                    Glide.with(mContext).load(item.getItem().getImageUrl()).apply(new RequestOptions().error(R.drawable.no_image)).into(image);
                } else {
                    service.setVisibility(View.GONE);
                }
                // The price line comes before the time. With a price of 25 and a booking at 14:30,
                // the text is a symbol and "$25", two line breaks, then a symbol and "14:30". A
                // null item leaves only the time.
                hour.setText((item != null ? "\uD83D\uDCB0 $" + item.getPrice() + "\n\n" : "") + "\uD83D\uDD50 " + DateHelper.formatWithPattern(new Date(clie.getBookingDate()), "HH:mm"));
            } catch (
                    IndexOutOfBoundsException e)

            {
                e.printStackTrace();
            }
        }
    }
}
