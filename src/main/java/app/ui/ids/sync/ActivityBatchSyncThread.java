/*
 * A thread holding one ReplicateActivity that, when started, passes it to CloudApi's
 * replicateActivity; used for batch sends by category.
 */
package app.ui.ids.sync;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateActivity;

final class ActivityBatchSyncThread extends Thread {
    final ReplicateActivity activity;
    ActivityBatchSyncThread(ReplicateActivity activity){
        this.activity = activity;
    }
    public void run(){
        CloudApi.getInstance().replicateActivity(this.activity);
    }
}
