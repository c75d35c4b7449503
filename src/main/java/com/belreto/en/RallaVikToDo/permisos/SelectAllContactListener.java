/*
 * Copies the select-all switch's checked state onto the ten contact action switches of
 * SettingContact, terminarSwitch through adjuntosSwitch, so the contact gets every action or none.
 */
package com.belreto.en.RallaVikToDo.permisos;

import android.widget.CompoundButton;

/**
 * Listener del switch seleccionar todo contact permissions
 * @see SettingContact
 */

class SelectAllContactListener implements CompoundButton.OnCheckedChangeListener{
    final SettingContact owner;

    SelectAllContactListener(SettingContact ref){
        owner = ref;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if(isChecked){

            owner.terminarSwitch.setChecked(true);
            owner.posponeSwitch.setChecked(true);
            owner.editSwitch.setChecked(true);
            owner.pagosSwitch.setChecked(true);
            owner.eliminarSwitch.setChecked(true);
            owner.checkinSwitch.setChecked(true);
            owner.checkoutSwitch.setChecked(true);
            owner.showMapaSwitch.setChecked(true);
            owner.compartirSwitch.setChecked(true);
            // Setting adjuntosSwitch here does not open SettingAdjuntos. OpenAdjuntosListener
            // reacts only to clicks, and a programmatic setChecked raises no click event.
            owner.adjuntosSwitch.setChecked(true);


        }else{

            // The off branch clears the same ten switches in the same order, leaving every contact
            // action unset.
            owner.terminarSwitch.setChecked(false);
            owner.posponeSwitch.setChecked(false);
            owner.editSwitch.setChecked(false);
            owner.pagosSwitch.setChecked(false);
            owner.eliminarSwitch.setChecked(false);
            owner.checkinSwitch.setChecked(false);
            owner.checkoutSwitch.setChecked(false);
            owner.showMapaSwitch.setChecked(false);
            owner.compartirSwitch.setChecked(false);
            owner.adjuntosSwitch.setChecked(false);

        }

    }

}
