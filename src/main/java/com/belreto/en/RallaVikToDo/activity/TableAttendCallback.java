/*
 * Runs after a request to attend a table succeeds. It joins the activity's chat room, may send a
 * kick message to the table's current operator, and recreates the place's restaurant list items
 * locally, joining each item's room. Exceptions in that work are caught, so the closing steps
 * always run: a ready toast and sendOperatorRequest on the home activity. A failed request only
 * shows its message as a toast.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TableAttendCallback implements CloudApi.ResultCallback {
    final HomeTabActivity homeActivity;
    final PlaceByUUID place;

    TableAttendCallback(HomeTabActivity homeTabActivity, PlaceByUUID place) {
        this.homeActivity = homeTabActivity;
        this.place = place;
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(homeActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object obj) {


        try {
            // The room id is upper-cased here, while the kick payload keeps the activity id's
            // original case.
            XmppChatManager.getInstance().joinRoom(this.place.getActivityId().toUpperCase(), "actividad");
            // Builds {"kickMesero":[{"activityId":…,"userId":operatorJid}]} to broadcast.
            JSONObject jO = new JSONObject();
            JSONObject dataO = new JSONObject();
            jO.put("activityId", this.place.getActivityId());
            jO.put("userId", this.place.getTable().getOperatorJid());
            JSONArray arr = new JSONArray();
            arr.put(jO);
            dataO.putOpt("kickMesero", arr);

            // Sends the kick only when the preference allows it and the operator is a different
            // account from the signed-in user. A null operator jid throws here, which skips the
            // rest of the try block.
            if (AppPreferences.isAllowKick() && !this.place.getTable().getOperatorJid().equals(ProfileManager.getInstance().getUser().getAccount().getJid())) {
                XmppChatManager.getInstance().broadcastRoomMessage(this.place.getTable().getOperatorJid(), "", dataO);
            }

            if (place.getListItemRestaurants() != null)
            {
                String nuevoNombre = "";
                Boolean dato = false;
                int sequence = 1;
                String sSequence = "01";
                // Items with a null or empty list id are skipped and do not advance the sequence.
                for (PlaceByUUID.ResponseListItemRestaurant item : place.getListItemRestaurants()) {

                    if (item.getListId() != null && !item.getListId().isEmpty())
                    {
                        String receivedActivityId = item.getActivityId();
                        String receivedListId = item.getListId();
                        String receivedListName = item.getListName();

                        nuevoNombre = receivedListName;
                        if(!dato)// sólo para la primer lista
                        {
                            // Only the first qualifying item creates the list, with its own list
                            // id, activity id and name.
                            UtilActivity.INSTANCE.createList(receivedListId,receivedActivityId,receivedListName,false);

                        }
                        String receivedItemId = item.getItemId();

                        // The list name fills both text fields, and the position is passed both as
                        // a two-digit string and as an int, starting at "01" and 1.
                        UtilActivity.INSTANCE.createItemList(receivedItemId,nuevoNombre,nuevoNombre,0,receivedListId,"",receivedActivityId,sSequence,sequence, false);
                        // Reloads the stored activity for the new item and saves it again after
                        // joining the item's room.
                        Activity activityDb = DatabaseHelper.getActivityTable().get(receivedItemId);
                        XmppChatManager.getInstance().joinRoom(receivedItemId, "actividad");
                        DatabaseHelper.getActivityTable().update(activityDb);

                        sequence++;
                        // Zero-pads below 10: 2 gives "02", 10 gives "10", 100 gives "100".
                        sSequence = (sequence < 10 ? "0" : "") + String.valueOf(sequence);
                        dato = true;
                    }

                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.getMessage();
        }

        // Reached whether or not the try block completed.
        Toast.makeText(this.homeActivity, "Listo para atender la mesa", Toast.LENGTH_SHORT).show();
        this.homeActivity.sendOperatorRequest(this.place);
    }
}
