/*
 * Click handler for one row of the shared-activity permission list. When the row's permission
 * level is 1 or 2, it posts the item's assigned user full name on the default EventBus as a
 * ContactNameEvent. Any other level makes the click do nothing.
 */
package com.belreto.en.RallaVikToDo.permisos;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.SharedActivity;
import org.greenrobot.eventbus.EventBus;

class AdapterPermisoClickListener implements View.OnClickListener {
    final AdapterListPermisos.ContactViewHolder holder;
    final int permissionLevel;
    final SharedActivity item;

    AdapterPermisoClickListener(AdapterListPermisos.ContactViewHolder holder, int permissionLevel, SharedActivity item) {
        this.holder = holder;
        this.permissionLevel = permissionLevel;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        if(permissionLevel==1) {
            EventBus.getDefault().post(new ContactNameEvent(item.getAssignedUserFullName()));
        }else if(permissionLevel==2){

            EventBus.getDefault().post(new ContactNameEvent(item.getAssignedUserFullName()));
        }



    }

}
