/*
 * Sends an attendance group to the server from a background thread: it reads the stored metadata
 * of the activity's group, takes the SSL flag and the address from it, and hands the request to
 * CloudApi with an AttendanceSentCallback for the activity.
 */
package com.belreto.en.RallaVikToDo.school;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.school.model.AssistanceGroup;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import common.internal.logging.Logger2;

class UrlRequestThread extends Thread {
    final GroupsDialogResultListener owner;
    final AssistanceGroup request;

    UrlRequestThread(GroupsDialogResultListener owner, AssistanceGroup request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        String groupData = DatabaseHelper.getGroupsTable().get(owner.activity.groupId).getMetadata();
        // The metadata starts with the connection info: expects "x:ssl|x:host:port"; fewer than two parts sends nothing.
        String[] data = groupData.split("\\|");
        if (data.length >= 2) {
            String[] items1 = data[0].split(":");
            String[] items = data[1].split(":");
            // parseBoolean yields true only for "true" in any letter case; any other text means no
            // SSL.
            boolean ssl = Boolean.parseBoolean(items1[1]);
            // Example: a second part "x:host:8080" gives ["x", "host", "8080"] and passes
            // "host:8080" to extractBaseUrl; anything after the port is dropped.
            String url = AppUtils.extractBaseUrl(items[1] + ":" + items[2]);
            Logger2.debugTagged("URL", url);
            CloudApi.getInstance().setAssistanceGroup(url, ssl, request, new AttendanceSentCallback(owner.activity));
        }
    }
}
