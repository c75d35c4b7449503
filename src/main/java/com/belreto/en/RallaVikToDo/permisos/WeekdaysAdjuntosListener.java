/*
 * Preset switch on SettingAdjuntos. Turning it on clears select-all, keeps the nine view switches
 * on and turns off all fourteen add and delete switches. Turning it off checks select-all and all
 * 23 attachment switches, the same full grant that SelectAllAdjuntosListener applies.
 */
package com.belreto.en.RallaVikToDo.permisos;

import android.widget.CompoundButton;

/**
 * Al activarse deja solo los permisos de ver; al desactivarse habilita todos.
 */

class WeekdaysAdjuntosListener implements CompoundButton.OnCheckedChangeListener{
    final SettingAdjuntos owner;

    WeekdaysAdjuntosListener(SettingAdjuntos ref){
        owner = ref;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if(isChecked){

            // selectAllSwitch is changed before anything else, so any listener on it runs first
            // and the explicit values below are what remain afterwards.
            owner.selectAllSwitch.setChecked(false);;
            // The view switch of every group stays on, including check and chat, which have no
            // other switch.
            owner.listVerSwitch.setChecked(true);
            owner.listAddSwitch.setChecked(false);
            owner.listDeleteSwitch.setChecked(false);
            owner.checkVerSwitch.setChecked(true);
            owner.chatVerSwitch.setChecked(true);

            owner.audioVerSwitch.setChecked(true);
            owner.audioAddSwitch.setChecked(false);
            owner.audioDeleteSwitch.setChecked(false);

            owner.docVerSwitch.setChecked(true);
            owner.docAddSwitch.setChecked(false);
            owner.docDeleteSwitch.setChecked(false);

            owner.imgVerSwitch.setChecked(true);
            owner.imgAddSwitch.setChecked(false);
            owner.imgDeleteSwitch.setChecked(false);

            owner.notaVerSwitch.setChecked(true);
            owner.notaDeleteSwitch.setChecked(false);
            owner.notaAddSwitch.setChecked(false);

            owner.urlVerSwitch.setChecked(true);
            owner.urlAddSwitch.setChecked(false);
            owner.urlDeleteSwitch.setChecked(false);

            owner.videoVerSwitch.setChecked(true);
            owner.videoDeleteSwitch.setChecked(false);
            owner.videoAddSwitch.setChecked(false);


        }else{

            // Because select-all is turned on before every switch below is set to true, the screen
            // ends fully granted whatever a select-all listener does.
            owner.selectAllSwitch.setChecked(true);
            owner.listVerSwitch.setChecked(true);
            owner.listAddSwitch.setChecked(true);
            owner.listDeleteSwitch.setChecked(true);
            owner.checkVerSwitch.setChecked(true);
            owner.chatVerSwitch.setChecked(true);

            owner.audioVerSwitch.setChecked(true);
            owner.audioAddSwitch.setChecked(true);
            owner.audioDeleteSwitch.setChecked(true);

            owner.docVerSwitch.setChecked(true);
            owner.docAddSwitch.setChecked(true);
            owner.docDeleteSwitch.setChecked(true);

            owner.imgVerSwitch.setChecked(true);
            owner.imgAddSwitch.setChecked(true);
            owner.imgDeleteSwitch.setChecked(true);

            owner.notaVerSwitch.setChecked(true);
            owner.notaDeleteSwitch.setChecked(true);
            owner.notaAddSwitch.setChecked(true);

            owner.urlVerSwitch.setChecked(true);
            owner.urlAddSwitch.setChecked(true);
            owner.urlDeleteSwitch.setChecked(true);

            owner.videoVerSwitch.setChecked(true);
            owner.videoDeleteSwitch.setChecked(true);
            owner.videoAddSwitch.setChecked(true);

        }

    }

}
