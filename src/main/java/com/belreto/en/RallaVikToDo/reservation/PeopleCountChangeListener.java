/*
 * Rebuilds the people picker's labels from the capacity of the zone at the picker's new value,
 * giving one label per possible headcount.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.widget.NumberPicker;

class PeopleCountChangeListener implements NumberPicker.OnValueChangeListener {
    PeopleCountChangeListener(ReservarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(final NumberPicker picker, final int oldValue, final int newValue) {
        // Cleared first so the range can change before the new label array, sized to the new
        // capacity, is attached.
        owner.peoplePicker.setDisplayedValues(null);
        owner.personLabels = new String[owner.placeZones.get(newValue).getCapacity()];
        int index = 0;
        // The slot is picked before the increment, so each label holds its one-based count
        while (index < owner.placeZones.get(newValue).getCapacity()) {
            owner.personLabels[index] = (index = index + 1) + " personas";
        }
        // Slot 0 is overwritten with the singular form; for capacity 3 the labels become "1
        // persona", "2 personas", "3 personas".
        owner.personLabels[0] = "1 persona";
        int maxValue;
        // Indices run from 0 to capacity-1, for example 0..3 for capacity 4; a single label gives
        // 0, the same as length-1.
        if (owner.personLabels.length == 1) {
            maxValue = 0;
        } else {
            maxValue = owner.personLabels.length - 1;
        }
        owner.peoplePicker.setMinValue(0);
        owner.peoplePicker.setMaxValue(maxValue);
        owner.peoplePicker.setDisplayedValues(owner.personLabels);
    }

    final ReservarFragment owner;
}
