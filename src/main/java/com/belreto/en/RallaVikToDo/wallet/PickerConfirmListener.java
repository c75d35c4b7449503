/*
 * Confirm-button handler for ChoiceDialogs. It collects each picker's current position, in column
 * order, into an int array and hands that array with the builder's selectedIndex to the listener.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.content.DialogInterface;

class PickerConfirmListener implements DialogInterface.OnClickListener {

    final ChoiceDialogs dialog;

    PickerConfirmListener(ChoiceDialogs dialog) {
        this.dialog = dialog;
    }

    @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // One slot per picker: two pickers at positions 4 and 1 give {4, 1}, and no pickers
            // give an empty array.
            int[] values = new int[dialog.columns.size()];

            for (int i = 0; i < values.length; i++) {
                values[i] = dialog.columns.get(i).getValue();
            }

            if (dialog.builder.listener != null) {
                dialog.builder.listener.onSelected(values, dialog.builder.selectedIndex);
            }
        }
}
