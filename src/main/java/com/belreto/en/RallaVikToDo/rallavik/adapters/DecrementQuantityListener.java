/*
 * Minus button in the detail dialog: it re-reads the quantity field into the row's selectedCount,
 * lowers it by one and writes it back; an empty field is ignored.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;
import android.widget.EditText;

class DecrementQuantityListener implements View.OnClickListener {
    final ListPlatilloAdapter.PlatilloViewHolder holder;
    final EditText quantityInput;

    DecrementQuantityListener(ListPlatilloAdapter.PlatilloViewHolder holder, EditText quantityInput) {
        this.holder = holder;
        this.quantityInput = quantityInput;
    }

    @Override
    public void onClick(View v) {
        if (!quantityInput.getText().toString().isEmpty()) {
            holder.selectedCount = Integer.parseInt(quantityInput.getText().toString());
            // Stops at zero: 1 becomes 0, and 0 stays 0.
            if (holder.selectedCount == 0) return;
            holder.selectedCount--;
            quantityInput.setText(String.valueOf(holder.selectedCount));
        }
    }
}
