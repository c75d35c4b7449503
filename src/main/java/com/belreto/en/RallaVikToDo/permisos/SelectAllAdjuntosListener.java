/*
 * Master switch handler for the SettingAdjuntos screen. It copies the new checked state onto all
 * 23 attachment permission switches, so turning it on grants every view, add and delete right and
 * turning it off revokes them all. List, audio, doc, img, nota, url and video each have view, add
 * and delete switches. Check and chat have only a view switch.
 */
package com.belreto.en.RallaVikToDo.permisos;

import android.widget.CompoundButton;

class SelectAllAdjuntosListener implements CompoundButton.OnCheckedChangeListener{
    final SettingAdjuntos owner;

    SelectAllAdjuntosListener(SettingAdjuntos ref){
        owner = ref;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // A CompoundButton notifies its own listener only when setChecked actually changes its
        // state, so a switch that is already in the target state triggers nothing here.
        if(isChecked){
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
            owner.notaAddSwitch.setChecked(true);
            owner.notaDeleteSwitch.setChecked(true);

            owner.urlVerSwitch.setChecked(true);
            owner.urlAddSwitch.setChecked(true);
            owner.urlDeleteSwitch.setChecked(true);

            owner.videoVerSwitch.setChecked(true);
            owner.videoAddSwitch.setChecked(true);
            owner.videoDeleteSwitch.setChecked(true);


        }else{

            // Both branches must name the same 23 switches. A switch listed in only one branch
            // would be granted but never revoked, or revoked but never granted.
            owner.listVerSwitch.setChecked(false);
            owner.listAddSwitch.setChecked(false);
            owner.listDeleteSwitch.setChecked(false);
            owner.checkVerSwitch.setChecked(false);
            owner.chatVerSwitch.setChecked(false);

            owner.audioVerSwitch.setChecked(false);
            owner.audioAddSwitch.setChecked(false);
            owner.audioDeleteSwitch.setChecked(false);

            owner.docVerSwitch.setChecked(false);
            owner.docAddSwitch.setChecked(false);
            owner.docDeleteSwitch.setChecked(false);

            owner.imgVerSwitch.setChecked(false);
            owner.imgAddSwitch.setChecked(false);
            owner.imgDeleteSwitch.setChecked(false);

            owner.notaVerSwitch.setChecked(false);
            owner.notaAddSwitch.setChecked(false);
            owner.notaDeleteSwitch.setChecked(false);

            owner.urlVerSwitch.setChecked(false);
            owner.urlAddSwitch.setChecked(false);
            owner.urlDeleteSwitch.setChecked(false);

            owner.videoVerSwitch.setChecked(false);
            owner.videoAddSwitch.setChecked(false);
            owner.videoDeleteSwitch.setChecked(false);

        }

    }

}
