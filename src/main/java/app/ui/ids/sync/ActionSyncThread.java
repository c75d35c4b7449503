/*
 * A thread holding one PolygonPlaceRecord that, when started, passes it to the CloudApi
 * singleton's replicatePolygonPlaceRecord.
 */
package app.ui.ids.sync;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.replicate.model.PolygonPlaceRecord;

final class ActionSyncThread extends Thread {
    final PolygonPlaceRecord record;
    ActionSyncThread(PolygonPlaceRecord record){
        this.record = record;
    }
    public void run(){
        CloudApi.getInstance().replicatePolygonPlaceRecord(this.record);
    }
}
