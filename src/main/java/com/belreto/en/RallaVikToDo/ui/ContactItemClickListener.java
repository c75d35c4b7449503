/*
 * Opens a permission screen for one contact row of ContactListAdapter. The row index is fixed when
 * the listener is built. Second-level adapters open SettingContact with the contact's name,
 * permission and second-level permission. Otherwise SettingPermanentsPermissions opens with the
 * name and permission, unless AddGroupActivity is active, in which case the tap does nothing.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.groups.AddGroupActivity;
import com.belreto.en.RallaVikToDo.permisos.SettingContact;
import com.belreto.en.RallaVikToDo.permisos.SettingPermanentsPermissions;

class ContactItemClickListener implements View.OnClickListener {
   ContactItemClickListener(final ContactListAdapter adapter, final int i) {
      this.adapter = adapter;
      position = i;
   }

   /**
    * Opens the permission settings of the clicked contact.
    *
    * @param vw the clicked view
    */
   @Override
   public void onClick(final View vw) {
      // The position indexes parallel arrays of the adapter, so each array read must hold at least
      // position + 1 entries or the lookup throws.
      if (adapter.secondLevel) {
         final Intent i = new Intent(adapter.context, SettingContact.class);
         i.putExtra("NameContact", adapter.contactNames[position]);
         i.putExtra("PermisoContact", adapter.permissions[position]);
         i.putExtra("PermisosSecondLevel", adapter.secondLevelPermissions[position]);
         adapter.context.startActivity(i);
      } else if (!AddGroupActivity.isActive) {
         final Intent in = new Intent(adapter.context, SettingPermanentsPermissions.class);
         in.putExtra("NameContact", adapter.contactNames[position]);
         in.putExtra("PermisoContact", adapter.permissions[position]);
         adapter.context.startActivity(in);
      }

   }

   final ContactListAdapter adapter;
   final int position;
}
