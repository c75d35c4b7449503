/*
 * RecyclerView adapter that shows past orders, one card per OrderData, with a place image, name,
 * formatted order date, total cost and a delivery-type icon. The origen flag decides whether every
 * card uses the image URL and name set on the adapter or the place carried by each order. Cost
 * comes from the order's detail lines when there are any, otherwise from the place cost. Any
 * exception while binding is logged and leaves the card partly filled. Tapping a card hands the
 * adapter and its order to HistoryClickListener.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.PaymentTypeIconMapper;
import com.belreto.en.RallaVikToDo.multimedia.ScaleBitmapTransformation;
import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryInfo;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import common.internal.logging.Logger2;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    Context mContext;
    private List<OrderData> list;
    /**
     * Scratch values overwritten for each detail line during binding; they hold no meaning between
     * binds.
     */
    private int cantidad = 0;
    private double costo = 0.0;
    /**
     * When true, every card shows UrlFoto and NamePlaces instead of the order's own place logo and
     * display name.
     */
    private boolean origen = false;
    private String UrlFoto = "";
    private String NamePlaces = "";

    public HistoryAdapter(Context context, List<OrderData> list) {
        mContext = context;
        this.list = list;
    }

    private void setScaleAnimation(View view) {
        // Grows the view from zero to full size around its centre over one second; it runs on
        // every bind, so rebound rows animate again.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    /**
     * Returns the list object the adapter reads from, not a copy.
     */
    public List<OrderData> getCategoriesList() {
        return this.list;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public String getNamePlaces() {
        return NamePlaces;
    }

    public String getUrlFoto() {
        return UrlFoto;
    }

    public boolean isOrigen() {
        return origen;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setNamePlaces(String namePlaces) {
        NamePlaces = namePlaces;
    }

    public void setOrigen(boolean origen) {
        this.origen = origen;
    }

    public void setUrlFoto(String urlFoto) {
        UrlFoto = urlFoto;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Everything sits in one try, so a failure such as an unparsable date stops binding at
        // that step and the card keeps whatever was set before it.
        try {
            OrderData order = this.list.get(position);
            if (origen) {
                // The adapter-level URL is loaded scaled to 80×82, with the placeholder drawable
                // on failure.
                Picasso.get()
                        .load(UrlFoto)
                        .transform(new ScaleBitmapTransformation(80, 82))
                        .resize(80, 82)
                        .error(R.drawable.icos_phpicture)
                        .into(holder.thumbnailView);
                holder.titleView.setText(NamePlaces);
                // getOrderDate is parsed as epoch milliseconds and shown as weekday, month, day,
                // year and 12-hour time.
                Date orderDate = new Date(Long.parseLong(order.getOrderDate()));
                holder.descriptionView.setText(DateHelper.formatWithPattern(orderDate, "EE, MMM dd, yyyy  hh:mm a"));
            } else {
                Picasso.get()
                        .load(order.getPlace().getLogo())
                        .transform(new ScaleBitmapTransformation(80, 82))
                        .resize(80, 82)
                        .error(R.drawable.icos_phpicture)
                        .into(holder.thumbnailView);
                holder.titleView.setText(order.getPlace().getDisplayName());
                Date orderDate = new Date(Long.parseLong(order.getOrderDate()));
                holder.descriptionView.setText(DateHelper.formatWithPattern(orderDate, "EE, MMM dd, yyyy  hh:mm a"));
            }
            // With detail lines, the price is the sum of each line's quantity times its menu price,
            // e.g. 3 × 45.5 + 1 × 20 = 156.50.
            if (order.getOrderDetail() != null && order.getOrderDetail().size() > 0) {
                double suma = 0;
                for (int i = 0; i < order.getOrderDetail().size(); i++) {
                    // Lines with a null or empty qty are skipped and add nothing to the sum.
                    if (order.getOrderDetail().get(i).getQty() != null && !order.getOrderDetail().get(i).getQty().equals("")) {
                        cantidad = Integer.parseInt(order.getOrderDetail().get(i).getQty() + "");
                        costo = Double.parseDouble(order.getOrderDetail().get(i).getMenu().getPrice() + "");
                        suma = suma + costo * cantidad;
                        // The price text is rewritten after each counted line, so it ends on the
                        // full total; "###.00" always prints two decimals, e.g. 156.5 becomes
                        // "156.50" and 0.5 becomes ".50". If every line is skipped, the view keeps
                        // the text it already had.
                        DecimalFormat format = new DecimalFormat("###.00");
                        holder.priceView.setText("Costo: $ " + format.format(suma));
                    }
                }
            } else {
                // Without detail lines, the place's cost string is parsed and shown in the same
                // format.
                costo = Double.parseDouble(order.getPlace().getCost());
                DecimalFormat format = new DecimalFormat("###.00");
                holder.priceView.setText("Costo: $ " + format.format(costo));
            }

            DeliveryInfo delivery = order.getDelivery();
            // The four delivery descriptions map to icon keys "1" to "4"; any other description
            // leaves the image as it was.
            if (delivery.getDescription().equals("Consumo dentro del establecimiento")) {
                holder.deliveryImage.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("1"));
            } else if (delivery.getDescription().equals("Recoger pedido")) {
                holder.deliveryImage.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("2"));
            } else if (delivery.getDescription().equals("Autoservicio")) {
                holder.deliveryImage.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("3"));
            } else if (delivery.getDescription().equals("Servicio a domicilio")) {
                holder.deliveryImage.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("4"));
            }

            // A new listener per bind ties taps to this row's order.
            holder.container.setOnClickListener(new HistoryClickListener(this, order));
            // Stores the order on the row view so it can be read back from the view.
            holder.itemView.setTag(order);
            setScaleAnimation(holder.itemView);
        } catch (Exception e) {
            // Only the exception message is logged.
            Logger2.error(e.getMessage());
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_historial, viewGroup, false);
        return new HistoryViewHolder(layoutView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    /**
     * Looks up the card's views once; container is the whole row, which takes the click listener.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnailView;
        public TextView descriptionView;
        public TextView priceView;
        public ImageView deliveryImage;
        public View container;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            // The title id comes from the com.belreto.bsdn900wallet R class; the other ids come
            // from this app's R.
            this.titleView = (TextView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            this.thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnailheader);
            this.descriptionView = (TextView) itemView.findViewById(R.id.description);
            this.priceView = (TextView) itemView.findViewById(R.id.precio);
            this.deliveryImage = (ImageView) itemView.findViewById(R.id.img_delivery);
            this.container = itemView;
        }
    }
}
