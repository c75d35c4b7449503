/*
 * A thread holding one ReplicateActivity that, when started, passes it to the CloudApi singleton's
 * replicateActivity.
 */
package app.ui.ids.sync;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateActivity;

final class ActivitySyncThread extends Thread {
    final ReplicateActivity activity;
    ActivitySyncThread(ReplicateActivity activity){
        this.activity = activity;
    }
    public void run(){
        CloudApi.getInstance().replicateActivity(this.activity);
    }
}
