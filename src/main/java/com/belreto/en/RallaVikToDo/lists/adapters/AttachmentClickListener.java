/*
 * Opens the attachment list screen (ListAdjuntosActivity) for a tapped to-do item, passing the
 * item's id and title plus the origin activity id. On an N900 device the screen opens with no
 * checks. On other devices the item needs bit 1 in its extra flags and must either have sub-items
 * or sit past position 0. In two fixed categories the session must also not be a restricted kind,
 * and the user must own the origin activity. Refusals show the no-permission toast.
 */
package com.belreto.en.RallaVikToDo.lists.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.lists.ListAdjuntosActivity;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.logging.Level;
import java.util.logging.Logger;

class AttachmentClickListener implements View.OnClickListener {
    final AdapterItemList.ItemViewHolder adapter;
    final Context context;
    final com.belreto.en.RallaVikToDo.model.Activity activity;
    final String activityId;
    /**
     * Together with position, this gates the non-N900 path. When it is false and position is 0, a
     * tap does nothing and shows no toast.
     */
    final boolean hasSubItems;
    final int position;

    AttachmentClickListener(AdapterItemList.ItemViewHolder adapter, Context context, Activity activity, String activityId, boolean hasSubItems, int position) {
        this.adapter = adapter;
        this.context = context;
        this.activity = activity;
        this.activityId = activityId;
        this.hasSubItems = hasSubItems;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        try {

            //Para verificar permisos, el N900 no debe verificar dichos permisos.
            if(AppUtils.isN900Device()) {
                Intent activityEvent = new Intent(context, ListAdjuntosActivity.class);
                activityEvent.putExtra("activtyid_category", activity.getActivityID());
                activityEvent.putExtra("title_category", activity.getTitle());
                activityEvent.putExtra("Activity_ID_ORIGEN", activityId);

                context.startActivity(activityEvent);
            }else{
                //Verificar permisos, solo aquellas actividades que se puedan modificar la barra para adjuntar archivos debera de estar habilitada.

                if ((activity.getExtraFlags() & 1) == 1) {

                    // With no sub-items at position 0 nothing opens and no message is shown.
                    if (hasSubItems || position > 0) {
                        // The category is read from the origin activity in the table, not from the
                        // tapped item.
                        Activity activityItemOriginal = DatabaseHelper.getActivityTable().get(activityId);

                        if (activityItemOriginal.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || activityItemOriginal.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")) {

                            // For these categories, guest, visitor, read-only, restricted and limited
                            // sessions are refused before ownership is checked.
                            if (ProfileManager.getInstance().getSession().isGuestProfile() || ProfileManager.getInstance().getSession().isVisitorProfile() || ProfileManager.getInstance().getSession().isReadOnlyProfile() || ProfileManager.getInstance().getSession().isRestrictedProfile() || ProfileManager.getInstance().getSession().isLimitedProfile()) {
                                Toast.makeText(context, R.string.sin_permisos, Toast.LENGTH_SHORT).show();
                            } else {
                                // Ownership is tested on the origin activity id, not on the item.
                                if (UtilActivity.INSTANCE.isOwner(activityId)) {
                                    Intent activityEvent = new Intent(context, ListAdjuntosActivity.class);
                                    activityEvent.putExtra("activtyid_category", activity.getActivityID());
                                    activityEvent.putExtra("title_category", activity.getTitle());
                                    activityEvent.putExtra("Activity_ID_ORIGEN", activityId);

                                    context.startActivity(activityEvent);

                                } else {
                                    Toast.makeText(context, R.string.sin_permisos, Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {

                            // In every other category neither the session kind nor ownership is
                            // checked.
                            Intent activityEvent = new Intent(context, ListAdjuntosActivity.class);
                            activityEvent.putExtra("activtyid_category", activity.getActivityID());
                            activityEvent.putExtra("title_category", activity.getTitle());
                            activityEvent.putExtra("Activity_ID_ORIGEN", activityId);

                            context.startActivity(activityEvent);
                        }
                    }

                } else {
                    // Reached when bit 1 of the extra flags is clear.
                    Toast.makeText(context, R.string.sin_permisos, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {

            // Any exception ends the click; it is logged and the user sees no message.
            Logger.getLogger(AttachmentClickListener.class.getName()).log(Level.SEVERE, "Error opening attachment list", ex);
        }


    }
}
