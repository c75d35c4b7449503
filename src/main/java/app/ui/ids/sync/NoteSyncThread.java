/*
 * A thread holding one ReplicateNote that, when started, passes it to CloudApi's replicateNote.
 */
package app.ui.ids.sync;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateNote;

final class NoteSyncThread extends Thread {
    final ReplicateNote note;
    NoteSyncThread(ReplicateNote note){
        this.note = note;
    }
    public void run(){
        CloudApi.getInstance().replicateNote(this.note);
    }
}
