/*
 * Lists ServiceItem entries as checkbox rows, each showing the item's description beside its
 * price, with the box following isSelected. Clicks go to a ServiceItemToggleListener built from
 * the holder and the row's item. getItemServiceList hands out the adapter's own list, so the
 * caller reads the same objects the rows were bound from.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.ServiceItem;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterItemService extends RecyclerView.Adapter<AdapterItemService.ServiceViewHolder> {

    private List<ServiceItem> itemServiceList;

    public AdapterItemService(List<ServiceItem> itemServiceList) {
        this.itemServiceList = itemServiceList;
    }

    @Override
    public int getItemCount(){

        return itemServiceList.size();

    }

    public List<ServiceItem> getItemServiceList() {
        return itemServiceList;
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        ServiceItem rowItem = itemServiceList.get(position);
        holder.bindService(rowItem,position);
        holder.itemView.setTag(rowItem);
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_itemservice, parent, false);

        return new ServiceViewHolder(view);

    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder{

        CheckBox checkBox;
        TextView priceText;

        public ServiceViewHolder(View view) {
            super(view);
            checkBox = (CheckBox)view.findViewById(R.id.check_item_service_name);
            priceText = (TextView)view.findViewById(R.id.txt_item_service_price);
        }

        public void bindService(ServiceItem rowItem, int position) {
            checkBox.setText(rowItem.getDescription());
            // Formats with two decimals in the default locale, so a price of 12.5 shows as "$
            // 12.50".
            priceText.setText("$ "+String.format("%.2f",rowItem.getPrice()));
            checkBox.setChecked(rowItem.isSelected());
            checkBox.setOnClickListener(new ServiceItemToggleListener(this,rowItem));
        }
    }

    /**
     * Ids are simply positions, so an item's id changes whenever it moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Giving every position its own view type means RecyclerView never reuses a holder bound at
     * one position for another, at the cost of inflating a separate row for each position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
