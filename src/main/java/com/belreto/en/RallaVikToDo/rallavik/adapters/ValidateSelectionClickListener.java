/*
 * Confirms one step of a dish's ingredient selection. The number of options chosen in the
 * AdapterPreorderPedidos must fall within the step's minimum and maximum. On success the choices
 * are added to the holder and the next step is shown.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;

import java.util.List;

class ValidateSelectionClickListener implements View.OnClickListener {
    final ListPlatilloAdapter.PlatilloViewHolder holder;
    final AdapterPreorderPedidos pedidos;
    final String minSelections;
    final String maxSelections;
    final Context context;
    final ItemMenu menu;
    final int position;
    final Dialog dialog;

    ValidateSelectionClickListener(ListPlatilloAdapter.PlatilloViewHolder holder,
                                    AdapterPreorderPedidos pedidos,
                                    String minSelections,
                                    String maxSelections,
                                    Context context,
                                    ItemMenu menu,
                                    int position,
                                    Dialog dialog) {
        this.holder = holder;
        this.pedidos = pedidos;
        this.minSelections = minSelections;
        this.maxSelections = maxSelections;
        this.context = context;
        this.menu = menu;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        List<Options> options = this.pedidos.getListPosiciones();
        // Both bounds are inclusive and parsed from strings on every tap. With min "1" and max
        // "3", 1 to 3 choices pass, while 0 or 4 show the toast. Non-numeric bounds throw
        // NumberFormatException.
        if (options.size() >= Integer.parseInt(this.minSelections) && options.size() <= Integer.parseInt(this.maxSelections)) {
            this.holder.selectedIngredients.addAll(options);
            // The next step is requested before this dialog is cancelled. A rejected selection
            // leaves the dialog open so the user can change it.
            this.holder.showComplements(this.context, this.menu, this.position + 1);
            this.dialog.cancel();
        } else {
            Toast.makeText(this.context, "Revise sus elecciones", Toast.LENGTH_SHORT).show();
        }
    }
}
