/*
 * Keeps the adapter's listPosiciones matched to one option's check box: checking appends the
 * option, and unchecking removes the first entry whose second value equals this option's.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.widget.CompoundButton;

import com.belreto.en.RallaVikToDo.rallavik.model.Options;

class PreorderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AdapterPreorderPedidos.PreorderViewHolder holder;
    final Options item;

    PreorderCheckedListener(AdapterPreorderPedidos.PreorderViewHolder preorderViewHolder, Options options) {
        this.holder = preorderViewHolder;
        this.item = options;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = 0;
        if (isChecked) {
            this.holder.adapter.listPosiciones.add(this.item);
            return;
        }
        // i counts the entries before the match. For example, in [a, b, c] where b matches, the
        // loop stops with i = 1, so remove(1) drops b.
        for (Options secondValue : this.holder.adapter.listPosiciones) {
            if (secondValue.getSecondValue() == this.item.getSecondValue()) {
                break;
            }
            i++;
        }
        this.holder.adapter.listPosiciones.remove(i);
    }
}
