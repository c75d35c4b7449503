/*
 * Fills a RecyclerView with one row per booking in the list it is given, each row inflated from
 * calendar_item_cal. onCreateViewHolder builds a holder that looks up the row's image and four
 * text views once. onBindViewHolder then passes the booking at that position to bind, which writes
 * the description, the zone, the first item with a payment label, the picture and the time. The
 * list and the callback are stored as given, so changes to the list appear only after the caller
 * notifies the adapter.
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
import com.belreto.en.RallaVikToDo.network.CloudApi.ResultCallback;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Date;

public class CalAdapter extends RecyclerView.Adapter<CalAdapter.CalAdapterHolder> {

    private Context mContext;
    /**
     * Bookings in row order; getItemCount reads its size, so it must not be null.
     */
    private ArrayList<ContentCalendar.Content> moods;
    /**
     * Receives the tapped booking from each row's click listener.
     */
    private ResultCallback mCallback;

    public CalAdapter(Context contexto, ArrayList<ContentCalendar.Content> mood, ResultCallback mCallback) {
        this.mContext = contexto;
        this.moods = mood;
        this.mCallback = mCallback;

    }


    @Override
    public int getItemCount() {
        return this.moods.size();
    }

    @Override
    public void onBindViewHolder(CalAdapterHolder holder, int position) {
        try {
            // An index past the end is caught here and ignored, so the row keeps whatever it
            // showed before.
            holder.bind(moods.get(position), position);
        } catch (IndexOutOfBoundsException e) {

        }
    }

    @Override
    public CalAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CalAdapterHolder(inflater.inflate(R.layout.calendar_item_cal, parent, false));
    }

    class CalAdapterHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView image;
        TextView employee, hour, service, client;


        CalAdapterHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(com.belreto.bsdn900wallet.R.id.image);
            employee = (TextView) view.findViewById(R.id.emplea);
            hour = (TextView) view.findViewById(R.id.hour);
            client = (TextView) view.findViewById(R.id.cliente);
            service = (TextView) view.findViewById(R.id.servicio);
            this.view = view;
        }

        /**
         * Only the first entry of the booking's items is shown; a missing or empty items list
         * hides the service line.
         */
        void bind(final ContentCalendar.Content clie, final int position) {
            try {
                // Concatenating with "" turns a null description into the text "null" instead of
                // throwing.
                client.setText("" + clie.getDescription());
                employee.setText(clie.getZone().getDescription());
                if (clie.getItems() != null && !clie.getItems().isEmpty()) {
                    service.setVisibility(View.VISIBLE);
                    // Status 4 takes priority over payment, so it always gets the red "Cancelado"
                    // label. Otherwise a true payment flag gives "Pagado", and false or null gives
                    // "Pago pendiente".
                    if (clie.getStatus() == 4) {
                        service.setText(Html.fromHtml(clie.getItems().get(0).getItem().getDescription() + " - <font color='red'>Cancelado</font>."), TextView.BufferType.SPANNABLE);
                    } else {
                        // The null check must come first, because unboxing a null Boolean throws a
                        // NullPointerException.
                        if ((clie.getStatusPayment() != null) && (clie.getStatusPayment())) {
                            service.setText(Html.fromHtml(clie.getItems().get(0).getItem().getDescription() + " - <font color='#00897b'>Pagado</font>."), TextView.BufferType.SPANNABLE);
                        } else {
                            service.setText(Html.fromHtml(clie.getItems().get(0).getItem().getDescription() + " - <font color='#FF8000'>Pago pendiente</font>."), TextView.BufferType.SPANNABLE);
                        }
                    }
                    // Only the first item's image is loaded; if loading fails, Glide shows
                    // no_image instead.
                    Glide.with(mContext).load(clie.getItems().get(0).getItem().getImageUrl()).apply(new RequestOptions().error(R.drawable.no_image)).into(image);
                } else {
                    // Without items the service line is hidden and the image is cleared, so a
                    // recycled row does not keep its earlier picture.
                    service.setVisibility(View.GONE);
                    Glide.with(mContext).clear(image);
                    image.setImageDrawable(null);
                }
                // The booking date is read as epoch milliseconds and reduced to 24-hour hour and
                // minute. For example, a booking at half past two in the afternoon shows the
                // symbol followed by "14:30".
                hour.setText("\uD83D\uDD50 " + DateHelper.formatWithPattern(new Date(clie.getBookingDate()), "HH:mm"));
                // The listener is set again on every bind, so a recycled row reports the booking
                // it now shows rather than an earlier one.
                view.setOnClickListener(v -> mCallback.onFinished(clie));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
