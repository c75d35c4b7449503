/*
 * A long press switches the gallery's selection mode, which is held in the adapter's bandera flag.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.belreto.en.RallaVikToDo.model.Note;

class GalleryLongClickListener implements View.OnLongClickListener {
    final AdapterGaleriaRallavik.GaleriaViewHolder holder;
    final Note item;

    GalleryLongClickListener(final AdapterGaleriaRallavik.GaleriaViewHolder holder, Note item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // Entering the mode toggles the pressed item and remembers its status view so its
        // background can be reset later.
        if (!holder.adapter.bandera) {
            holder.toggleSelection(item);
            holder.adapter.bandera = true;
            holder.adapter.RelativeList.add(holder.statusView);
        } else {
            // Leaving the mode empties SelecNotas and paints every remembered status view white
            // before the list is cleared.
            holder.adapter.bandera = false; //Cambiamos estado a Unchecked. Osea = no seleccionar
            holder.adapter.SelecNotas.clear();
            for (RelativeLayout relativeLayout : holder.adapter.RelativeList) {

                relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            }
            holder.adapter.RelativeList.clear();
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
