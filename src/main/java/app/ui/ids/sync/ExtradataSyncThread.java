/*
 * A thread holding one ReplicateExtradata that, when started, passes it to the CloudApi
 * singleton's replicateExtraData.
 */
package app.ui.ids.sync;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateExtradata;

final class ExtradataSyncThread extends Thread {
    final ReplicateExtradata extradata;
    ExtradataSyncThread(ReplicateExtradata extradata){
        this.extradata = extradata;
    }
    public void run(){
        CloudApi.getInstance().replicateExtraData(this.extradata);
    }
}
