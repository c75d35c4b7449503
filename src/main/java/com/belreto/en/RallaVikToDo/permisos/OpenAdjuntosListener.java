/*
 * Click listener that opens SettingAdjuntos for the owning SettingContact, but only while that
 * contact's attachments switch is on.
 */
package com.belreto.en.RallaVikToDo.permisos;

import android.content.Intent;
import android.view.View;

/**
 * listener de click adjuntos
 * @see SettingContact
 */

class OpenAdjuntosListener implements View.OnClickListener{
    final SettingContact owner;

    OpenAdjuntosListener(SettingContact ref){
        owner = ref;
    }

    @Override
    public void onClick(View v) {

        if (owner.adjuntosSwitch.isChecked()) {

            Intent intent= new Intent(owner, SettingAdjuntos.class);
            // The owner's permisos value is passed under the PermisosSecondLevel key, and request
            // code 1 identifies the result when it comes back to the owner.
            intent.putExtra("PermisosSecondLevel",owner.permisos);
            owner.startActivityForResult(intent, 1);

        }




    }
}
