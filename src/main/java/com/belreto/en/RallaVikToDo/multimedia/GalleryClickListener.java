/*
 * Handles a tap on a gallery cell. The item's selection is toggled only while the adapter's
 * bandera flag is set, so taps outside that mode do nothing here.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.Note;

class GalleryClickListener implements View.OnClickListener {
    final AdapterGaleriaRallavik.GaleriaViewHolder holder;
    final Note item;

    GalleryClickListener(final AdapterGaleriaRallavik.GaleriaViewHolder holder, Note item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.bandera) {
            holder.toggleSelection(item);
        }
    }
}
