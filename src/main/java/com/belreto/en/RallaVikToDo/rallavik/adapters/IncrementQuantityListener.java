/*
 * Plus button in the detail dialog: it parses the quantity field into the row's selectedCount,
 * adds one and writes the result back, e.g. 2 becomes 3; an empty field is left as it is.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;
import android.widget.EditText;

class IncrementQuantityListener implements View.OnClickListener {
    final ListPlatilloAdapter.PlatilloViewHolder holder;
    final EditText quantityInput;

    IncrementQuantityListener(ListPlatilloAdapter.PlatilloViewHolder holder, EditText quantityInput) {
        this.holder = holder;
        this.quantityInput = quantityInput;
    }

    @Override
    public void onClick(View v) {
        if (!quantityInput.getText().toString().isEmpty()) {
            holder.selectedCount = Integer.parseInt(quantityInput.getText().toString());
            holder.selectedCount++;
            quantityInput.setText(String.valueOf(holder.selectedCount));
        }
    }
}
