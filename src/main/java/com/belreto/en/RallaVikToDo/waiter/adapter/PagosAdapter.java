/*
 * Lists paid items, one row per ItemPagos, showing its quantity, description, price and extras.
 * addItems appends to the caller's list and sends one insertion notice per item. It also turns on
 * a divide mode as soon as any appended item is divided. From then on, bind shows a price of 0.0
 * for items that are not divided.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.waiter.model.ItemPagos;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class PagosAdapter extends RecyclerView.Adapter<PagosAdapter.PagosViewHolder> {

    /**
     * This is the caller's list itself, not a copy, and addItems appends straight to it.
     */
    List<ItemPagos> pagosList;

    Context context;

    /**
     * Only addItems sets this, and only to true. Rows already bound keep their old price text
     * until they are bound again.
     */
    boolean isDivide = false;

    public PagosAdapter(Context context, List<ItemPagos> pagosList) {
        this.context = context;
        this.pagosList = pagosList;
    }



    /**
     * Grows the view from nothing to full size around its centre over 1000 ms.
     */
    private void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    /**
     * Any divided item in the batch sets isDivide. Each appended item is reported by its own
     * index, which is the list's last index at that moment.
     */
    public void addItems(List<ItemPagos> pagoList) {
        for (ItemPagos pagoss : pagoList){
            if (pagoss.isDivide()){
                isDivide = true;
            }

            pagosList.add(pagoss);

            // Reports the index of the item just appended, the last one.
            notifyItemInserted(pagosList.size() - 1);
        }


    }



    @Override
    public int getItemCount() {
        return pagosList.size();
    }

    @Override
    public void onBindViewHolder(PagosViewHolder holder, int position) {
        ItemPagos itemPagos = pagosList.get(position);

        holder.bind(itemPagos, context, position);
        // Stores the bound item as the view's tag, so code holding only the view can get its
        // ItemPagos back.
        holder.itemView.setTag(itemPagos);

    }

    @Override
    public PagosAdapter.PagosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_pagos,
                        parent,
                        false);
        return new PagosAdapter.PagosViewHolder(view);
    }

    public class PagosViewHolder extends RecyclerView.ViewHolder {

        public TextView quantityView;

        public TextView productView;

        public TextView priceView;

        public TextView extrasView;


        public PagosViewHolder(View itemView) {
            super(itemView);
            this.quantityView = (TextView) itemView.findViewById(R.id.txtViewcantidad);
            this.productView = (TextView) itemView.findViewById(R.id.txtViewproducto);
            this.priceView = (TextView)  itemView.findViewById(R.id.txtViewprecio);
            this.extrasView = (TextView)  itemView.findViewById(R.id.txt_extras);
        }

        /**
         * Outside divide mode, every item shows its own price. In divide mode, only divided items
         * do, and the rest show "0.0". Quantity, description and extras are shown the same way in
         * every case.
         */
        public void bind(final ItemPagos pagoss, final Context context, final int position) {



            if (isDivide){
                if (pagoss.isDivide() ){
                    quantityView.setText(String.valueOf(pagoss.getCantidad()));
                    productView.setText(pagoss.getDescripcion());
                    priceView.setText(String.valueOf(pagoss.getPrecio()));
                    extrasView.setText(pagoss.getExtras());
                }
                else {
                    quantityView.setText(String.valueOf(pagoss.getCantidad()));
                    productView.setText(pagoss.getDescripcion());
                    priceView.setText(String.valueOf(0.0));
                    extrasView.setText(pagoss.getExtras());
                }
            }
            else {
                quantityView.setText(String.valueOf(pagoss.getCantidad()));
                productView.setText(pagoss.getDescripcion());
                priceView.setText(String.valueOf(pagoss.getPrecio()));
                extrasView.setText(pagoss.getExtras());
            }




        }

    }
}
