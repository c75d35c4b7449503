/*
 * Confirm handler for the dish detail dialog. It closes the dialog and reads the typed quantity.
 * For a positive quantity it passes the dish, the text of priceView, the complement choices and
 * the extras and ingredients picked in the expandable list to the row's addSelectedItem. The row's
 * choice list is reset whenever a quantity was entered.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;

import java.util.ArrayList;
import java.util.List;

class ConfirmSelectionListener implements View.OnClickListener {
    final ListPlatilloAdapter.PlatilloViewHolder holder;
    final Dialog dialog;
    final EditText quantityInput;
    final ItemMenu menuItem;
    final TextView priceView;
    final List selections;

    ConfirmSelectionListener(ListPlatilloAdapter.PlatilloViewHolder holder, Dialog dialog, EditText quantityInput, ItemMenu menuItem, TextView priceView, List selections) {
        this.holder = holder;
        this.dialog = dialog;
        this.quantityInput = quantityInput;
        this.menuItem = menuItem;
        this.priceView = priceView;
        this.selections = selections;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes and the open flag clears before any check, so even an empty or zero
        // quantity ends the dialog.
        dialog.dismiss();
        holder.dialogOpen = false;
        // An empty field adds nothing and leaves holder.selectedIngredients untouched.
        if (!quantityInput.getText().toString().isEmpty()) {
            int quantity = Integer.valueOf(quantityInput.getText().toString());
            if (quantity > 0) {
                List<Options> extras;
                List<Options> ingredients;
                // With no extras adapter, empty lists are sent instead; showDetailDialog creates
                // that adapter only when the dish has ingredient or extra groups.
                if (holder.selectedItemsAdapter != null) {
                    extras = holder.selectedItemsAdapter.getSelectedExtras();
                    ingredients = holder.selectedItemsAdapter.getSelectedIngredients();
                } else {
                    extras = new ArrayList<>();
                    ingredients = new ArrayList<>();
                }
                holder.addSelectedItem(menuItem, holder.selectLayout, priceView.getText().toString(), selections, extras, ingredients, quantity);
            }
            // This runs for a zero quantity as well as a positive one, so the next dialog starts
            // with no gathered choices.
            holder.selectedIngredients = new ArrayList<>();
        }
    }
}
