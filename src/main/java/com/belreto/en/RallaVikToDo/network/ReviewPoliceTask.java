/*
 * After a ten-second delay, re-sends stored shared-activity records over XMPP. Records found for
 * the activity id each have their assigned user marked offline through CloudApi and are pushed to
 * their activity's group chat. The same id is then used as a stanza id to find an acceptance
 * status, whose shared-activity records get the same treatment.
 */
package com.belreto.en.RallaVikToDo.network;

import android.os.AsyncTask;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@Keep
public class ReviewPoliceTask extends AsyncTask<String, String, String> {

    String activityID;

    public ReviewPoliceTask(String activityID) {
        this.activityID = activityID;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            Thread.sleep(10000);   //10 seconds
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return activityID;
    }

    @Override
    protected void onPostExecute(String result) {

        // Everything in onPostExecute runs on the main thread, including the database reads and
        // the calls below.
        List<SharedActivity> shAct = DatabaseHelper.getSharedActivityTable().getAllByActivityIDDelivery(result, 1);
        if (shAct.size() > 0) {
            for (SharedActivity s : shAct) {

                CloudApi.getInstance().markUserOffline(s.getAssignedUserId());

                // Each record is wrapped in its own one-element list, so every push carries
                // exactly one record's JSON rather than the whole batch.
                List<SharedActivity> shActList = new ArrayList<>();
                shActList.add(s);
                JSONArray dataPackage = DatabaseHelper.getSharedActivityTable().getJSONArray(shActList);
                // The group address is the record's activity id plus the fixed conference-domain
                // suffix, so all records of one activity go to the same room.
                String groupId = s.getActivityId() + "@conference.messaging.example";
                XmppChatManager.getInstance().pushToParticipants(dataPackage, groupId, "");
            }
        } else {
            // When the first query returns nothing, the same query runs once more and its results,
            // if any, go through the same loop; an empty second result pushes nothing.
            shAct = DatabaseHelper.getSharedActivityTable().getAllByActivityIDDelivery(result, 1);
            for (SharedActivity s : shAct) {

                CloudApi.getInstance().markUserOffline(s.getAssignedUserId());

                List<SharedActivity> shActList = new ArrayList<>();
                shActList.add(s);
                JSONArray dataPackage = DatabaseHelper.getSharedActivityTable().getJSONArray(shActList);
                String groupId = s.getActivityId() + "@conference.messaging.example";
                XmppChatManager.getInstance().pushToParticipants(dataPackage, groupId, "");
            }
        }

        // Si hay un estado de aceptación guardado con este stanzaID, se vuelve a enviar a los participantes
        AcceptanceStatusSharedNote acceptanceStatus = DatabaseHelper.getAcceptanceStatusSharedNoteTable().getByStanzaID(result, 1);

        // If no status exists for this stanza id, nothing more is sent.
        if(acceptanceStatus !=null) {
        // This lookup uses the status's shared activity id, not the activity id.
        List<SharedActivity> shAct1 = DatabaseHelper.getSharedActivityTable().getAllBySharedActivityDelivery(acceptanceStatus.getSharedActivityID(), 1);
        for (SharedActivity s : shAct1) {

            CloudApi.getInstance().markUserOffline(s.getAssignedUserId());

            List<SharedActivity> shActList = new ArrayList<>();
            shActList.add(s);
            JSONArray dataPackage = DatabaseHelper.getSharedActivityTable().getJSONArray(shActList);
            String groupId = s.getActivityId() + "@conference.messaging.example";
            XmppChatManager.getInstance().pushToParticipants(dataPackage, groupId, "");
        }

        }
    }
}
