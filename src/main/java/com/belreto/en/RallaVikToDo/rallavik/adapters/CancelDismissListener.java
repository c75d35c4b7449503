/*
 * Cancel handler for the dish detail dialog: it marks the row's dialog as closed, drops any
 * complement choices gathered so far, and dismisses the dialog.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

class CancelDismissListener implements View.OnClickListener {
    final ListPlatilloAdapter.PlatilloViewHolder holder;
    final Dialog dialog;

    CancelDismissListener(ListPlatilloAdapter.PlatilloViewHolder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        holder.dialogOpen = false;
        holder.selectedIngredients = new ArrayList<>();
        dialog.dismiss();
    }
}
