/*
 * On a click of a product's checkbox, adds or removes the product in the owning adapter's select
 * map and copies the checked state into the product's cancelled flag.
 */
package com.belreto.en.RallaVikToDo.pagos.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;

class ProductCheckListener implements View.OnClickListener {

    final DeletProductAdapter.ProductViewHolder holder;
    final OrderDraft product;

    ProductCheckListener(DeletProductAdapter.ProductViewHolder holder, OrderDraft product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The checkbox has already toggled when onClick runs, so this reads the new state.
        if (holder.checkBox.isChecked()){
            holder.getOuterAdapter().select.put(product.getShippingMethod(),product.getPhone());
        }else {
            holder.getOuterAdapter().select.remove(product.getShippingMethod());
        }

        product.setCancelled(holder.checkBox.isChecked());
    }
}
