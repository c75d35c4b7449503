/*
 * Cancel handler for a complement-package dialog: it clears the row's open flag and gathered
 * choices, then hides the dialog with hide() rather than dismissing it.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

class CancelHideListener implements View.OnClickListener {
    final ListPlatilloAdapter.PlatilloViewHolder holder;
    final Dialog dialog;

    CancelHideListener(ListPlatilloAdapter.PlatilloViewHolder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        holder.dialogOpen = false;
        holder.selectedIngredients = new ArrayList<>();
        dialog.hide();
    }
}
