/*
 * Flips one tag's selected flag on click. The check box toggles its own mark before the click
 * listener runs, so the flag and the mark stay equal as long as bind set them equal.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.model.Tag;

class CheckBoxClickListener implements View.OnClickListener {
    final Tag item;
    final CheckBoxAdapter.CheckBoxViewHolder holder;

    CheckBoxClickListener(CheckBoxAdapter.CheckBoxViewHolder checkBoxViewHolder, Tag tag) {
        this.holder = checkBoxViewHolder;
        this.item = tag;
    }

    public void onClick(View view) {
        if (this.item.isSelected()) {
            this.item.setSelected(false);
        } else {
            this.item.setSelected(true);
        }
    }
}
