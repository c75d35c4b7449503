/*
 * Binds OrderDraft items to checkbox rows in a RecyclerView, showing the dish name on the checkbox
 * and a price formatted with two decimals. Checked state is kept in an identity set inside the
 * adapter, so a recycled holder is reset to its new item's state on each bind. A separate click
 * listener, ProductCheckListener, records each checked item in the select map and sets the item's
 * cancelled flag. Callers read the choices back through getSelect and getProductCarritoList.
 */
package com.belreto.en.RallaVikToDo.pagos.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class DeletProductAdapter extends RecyclerView.Adapter<DeletProductAdapter.ProductViewHolder> {

    Context context;
    List<OrderDraft> productCarritoList;

    /**
     * Keyed by each checked product's shipping method, with its phone as the value;
     * ProductCheckListener fills and empties it.
     */
    HashMap<String, String> select = new HashMap<>();

    // Items whose checkbox is currently checked, so a recycled row shows its own item's state
    private final Set<OrderDraft> checkedItems = Collections.newSetFromMap(new IdentityHashMap<OrderDraft, Boolean>());

    public DeletProductAdapter(List<OrderDraft> productCarritoList,Context context) {
        this.productCarritoList = productCarritoList;
        this.context = context;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_itemservice, viewGroup, false);

        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productCarritoList.size();
    }

    public List<OrderDraft> getProductCarritoList() {
        return productCarritoList;
    }

    public HashMap<String, String> getSelect() {
        return select;
    }

    /**
     * This only swaps the reference; the RecyclerView redraws when the adapter is notified.
     */
    public void setProductCarritoList(List<OrderDraft> productCarritoList) {
        this.productCarritoList = productCarritoList;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder carritoViewHolder, int index) {
        final OrderDraft producto = productCarritoList.get(index);
        carritoViewHolder.bind(producto, index);
        // The row's tag holds the bound product, so code that has only the view can reach its
        // item.
        carritoViewHolder.itemView.setTag(producto);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView priceText;

        public ProductViewHolder(View view) {
            super(view);

            checkBox = (CheckBox) view.findViewById(R.id.check_item_service_name);
            priceText = (TextView) view.findViewById(R.id.txt_item_service_price);
        }

        // Gives the click listener access to the adapter that owns this holder
        DeletProductAdapter getOuterAdapter() {
            return DeletProductAdapter.this;
        }

        public void bind(final OrderDraft product, int index){
            DecimalFormat df = new DecimalFormat("0.00");

            checkBox.setText(product.getMenuItem().getDishName());
            // Detaching the old listener first keeps the setChecked below from adding or removing
            // the item previously bound to this recycled holder.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(checkedItems.contains(product));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedItems.add(product);
                    } else {
                        checkedItems.remove(product);
                    }
                }
            });
            // The customer name field is read as the price: for "12.5" the text is "$ 12.50". A
            // value that is not a number makes parseDouble throw.
            priceText.setText("$ " + df.format(Double.parseDouble(product.getCustomerName())));

            // This listener runs on each click after the checkbox has already toggled, alongside
            // the checked-change listener set above.
            checkBox.setOnClickListener(new ProductCheckListener(this, product));
        }
    }
}
