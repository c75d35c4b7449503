/*
 * A thread holding one ActivityNameReplicate that, when started, passes it to CloudApi's
 * replicateActivityName.
 */
package app.ui.ids.sync;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.replicate.model.ActivityNameReplicate;

final class ReplicateItemSyncThread extends Thread {
    final ActivityNameReplicate item;
    ReplicateItemSyncThread(ActivityNameReplicate item){
        this.item = item;
    }
    public void run(){
        CloudApi.getInstance().replicateActivityName(this.item);
    }
}
