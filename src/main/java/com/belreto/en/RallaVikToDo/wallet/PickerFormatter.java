/*
 * Default label source for a ChoiceDialogs picker: the picker position is used as an index into
 * the column's values, so position 2 shows values.get(2).toString().
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.widget.NumberPicker;

class PickerFormatter implements NumberPicker.Formatter {

    final ChoiceDialogs owner;
    final ChoiceDialogs.PickerColumn column;

    PickerFormatter(ChoiceDialogs owner, ChoiceDialogs.PickerColumn column) {
        this.owner = owner;
        this.column = column;
    }

    @Override
    public String format(int value) {
        return column.values.get(value).toString();
    }
}
