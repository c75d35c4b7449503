/*
 * Click handler for the card option of the pay sheet. It shows two layouts and a text view again
 * and relabels the pay button with the pay string.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

class PayToggleOnClickListener implements View.OnClickListener {
    final BottomsheetdialogPayFragment fragment;
    final LinearLayout layout;
    final LinearLayout layout1;
    final TextView view;

    /**
     * The three views passed in are stored as layout, layout1 and view, in that order.
     */
    PayToggleOnClickListener(BottomsheetdialogPayFragment fragment, LinearLayout view, LinearLayout view1, TextView view2) {
        this.fragment = fragment;
        this.layout = view;
        this.layout1 = view1;
        this.view = view2;
    }

    @Override
    public void onClick(View view) {
        // Acts only when the card option is checked; it reverses what the request toggle hides.
        if (fragment.cardRadio.isChecked()) {
            layout.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.VISIBLE);
            // this.view is needed because the onClick parameter, also named view, hides the field.
            this.view.setVisibility(View.VISIBLE);
            fragment.payButton.setText(R.string.title_pay);
        }
    }
}
