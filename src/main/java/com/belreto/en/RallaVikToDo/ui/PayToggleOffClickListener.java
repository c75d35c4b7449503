/*
 * Click handler for the cash option of the pay sheet. It hides two layouts and a text view and
 * relabels the pay button with the request string.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

class PayToggleOffClickListener implements View.OnClickListener {
    final BottomsheetdialogPayFragment fragment;
    final LinearLayout layout;
    final LinearLayout layout1;
    final TextView view;

    /**
     * The three views passed in are stored as layout, layout1 and view, in that order.
     */
    PayToggleOffClickListener(BottomsheetdialogPayFragment fragment, LinearLayout view, LinearLayout view1, TextView view2) {
        this.fragment = fragment;
        this.layout = view;
        this.layout1 = view1;
        this.view = view2;
    }

    @Override
    public void onClick(View view) {
        // Acts only when the cash option is checked; otherwise the click leaves the layout untouched.
        if (fragment.cashRadio.isChecked()) {
            layout.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            // this.view is needed because the onClick parameter, also named view, hides the field.
            this.view.setVisibility(View.GONE);
            fragment.payButton.setText(R.string.title_pedir);
        }
    }
}
