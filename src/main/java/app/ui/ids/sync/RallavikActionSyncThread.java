/*
 * A thread holding one ActivityAction that, when started, passes it to the CloudApi singleton's
 * replicateAction.
 */
package app.ui.ids.sync;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityAction;

final class RallavikActionSyncThread extends Thread {
    final ActivityAction action;
    RallavikActionSyncThread(ActivityAction action){
        this.action = action;
    }
    public void run(){
        CloudApi.getInstance().replicateAction(this.action);
    }
}
