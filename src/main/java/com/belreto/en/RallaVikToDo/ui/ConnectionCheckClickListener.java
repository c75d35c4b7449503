/*
 * Handles a two-option choice for a group row. Choosing index 0 does nothing. Choosing index 1
 * only checks connectivity with the holder's context and shows a long toast through the
 * application instance when offline. Any other index is ignored.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

/**
 * Warns about a missing connection when the second option is chosen.
 */
class ConnectionCheckClickListener implements DialogInterface.OnClickListener {

   final GroupsAdapter.GroupViewHolder holder;

   ConnectionCheckClickListener(GroupsAdapter.GroupViewHolder v) {
      holder = v;
   }

   @Override public void onClick(DialogInterface dialog, int id) {
      switch (id) {
         case 0:
            break;
         case 1:
            // When the device is connected, this choice has no visible effect here.
            if (!AppUtils.isNetworkConnected(holder.context)) {
               Toast.makeText(ApplicationSingleton.getInstance(), holder.context.getString(R.string.checkconection), Toast.LENGTH_LONG)
                     .show();
            }
            break;
      }
   }
}
