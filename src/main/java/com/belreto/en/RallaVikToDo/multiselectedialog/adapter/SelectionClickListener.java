/*
 * Toggles one row of MutliSelectAdapter on click. The row checkbox's current state picks the
 * branch, which then updates MultiSelectDialog.selectedIds, the checkbox and the item's selected
 * flag, and finally asks the adapter to rebind that row.
 */
package com.belreto.en.RallaVikToDo.multiselectedialog.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.multiselectedialog.MultiSelectDialog;
import com.belreto.en.RallaVikToDo.multiselectedialog.model.SelectableItem;

class SelectionClickListener implements View.OnClickListener {
    final MutliSelectAdapter.ViewHolder holder;
    final MutliSelectAdapter adapter;

    SelectionClickListener(MutliSelectAdapter adapter, MutliSelectAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!holder.checkBox.isChecked()){
            // Selecting adds the item's id straight to the shared selectedIds collection, while
            // deselecting goes through adapter.removeFromSelection.
            MultiSelectDialog.selectedIds.add(((SelectableItem) adapter.mDataSet.get(holder.getAdapterPosition())).getItemId());
            holder.checkBox.setChecked(true);
            (adapter.mDataSet.get(holder.getAdapterPosition())).setSelected(true);
            // Rebinding the row afterwards lets the view show the updated selected flag.
            adapter.notifyItemChanged(holder.getAdapterPosition());
        } else {
            adapter.removeFromSelection(adapter.mDataSet.get(holder.getAdapterPosition()).getItemId());
            holder.checkBox.setChecked(false);
            adapter.mDataSet.get(holder.getAdapterPosition()).setSelected(false);
            adapter.notifyItemChanged(holder.getAdapterPosition());
        }
    }

}
