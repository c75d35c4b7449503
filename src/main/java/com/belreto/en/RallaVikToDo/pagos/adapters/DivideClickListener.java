/*
 * Toggles a DivisionItem's divide flag on each tap of its row. It paints the row light gray with
 * rounded corners when the flag turns on, and transparent when it turns off.
 */
package com.belreto.en.RallaVikToDo.pagos.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.belreto.en.RallaVikToDo.pagos.model.DivisionItem;

class DivideClickListener implements View.OnClickListener {

    final DivideAccountAdapter.DivideViewHolder holder;
    final DivisionItem data;

    DivideClickListener(DivideAccountAdapter.DivideViewHolder holder, DivisionItem data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {

        // The flag lives on the item, not the view, so it stays set across rebinding; the
        // adapter's bind does not repaint it.
        if (!data.isDivide()) {
            data.setDivide(true);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(Color.LTGRAY);
            shape.setCornerRadius(15);
            holder.rowView.setBackground(shape);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(Color.TRANSPARENT);
            shape.setCornerRadius(15);
            holder.rowView.setBackground(shape);
            data.setDivide(false);
        }
    }
}
