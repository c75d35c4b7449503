/*
 * OK-button handler of the item-selection dialog: it closes the dialog, adds each selected item to
 * the fragment's divideList and then calls submitDivision. Any exception is printed and stops the
 * remaining steps.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.Dialog;
import android.view.View;

import java.util.List;

import selection.recycler.multi.core.ContactSelection;

// Select items ok click listener
class SelectItemsClickListener implements View.OnClickListener {
    final PagoGrupalFragmentLand fragment;
    final Dialog dialog;
    final List items;
    final ContactSelection contactSelection;

    SelectItemsClickListener(PagoGrupalFragmentLand fragment, Dialog dialog, List list, ContactSelection contactSelection) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.items = list;
        this.contactSelection = contactSelection;
    }

    @Override
    public void onClick(View view) {
        try {
            this.dialog.dismiss();
            for (int i2 = 0; i2 < this.items.size(); i2++) {
                // Selection is queried by row position with id 0.
                if (this.contactSelection.isSelected(i2, 0L)) {
                    // An empty list takes items without a duplicate check; a non-empty one adds
                    // only items not already contained, compared with equals.
                    if (this.fragment.divideList == null || this.fragment.divideList.size() <= 0) {
                        ((List) this.fragment.divideList).add(this.items.get(i2));
                    } else if (!this.fragment.divideList.contains(this.items.get(i2))) {
                        ((List) this.fragment.divideList).add(this.items.get(i2));
                    }
                }
            }
            this.fragment.submitDivision();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
