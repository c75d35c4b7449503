/*
 * Mirrors a visit row's checkbox into the bound Computer's enabled flag, so toggling the box edits
 * the model object directly without touching the adapter.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.CompoundButton;

import com.belreto.en.RallaVikToDo.model.Computer;

class VisitCheckedListener  implements  CompoundButton.OnCheckedChangeListener{
    final VisitasAdapter.VisitHolder holder;
    final Computer visit;

    VisitCheckedListener(VisitasAdapter.VisitHolder holder, Computer visit) {
        this.holder = holder;
        this.visit = visit;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            visit.setEnabled(true);
        } else {
            visit.setEnabled(false);
        }
    }

}
