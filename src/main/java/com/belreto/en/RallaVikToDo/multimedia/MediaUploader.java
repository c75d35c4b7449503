/*
 * Uploads one file to the "media-uploads" S3 bucket and reports how that transfer goes to the rest
 * of the app. doInBackground starts the transfer through the shared TransferUtility and registers
 * this object as its TransferListener. Byte counts are turned into percentages and published to
 * the UI thread, where they are posted as UploadProgressEvent for the note. State changes show a
 * toast and, for note uploads of type 0 or 1, persist the failed flag and post a NoteWrapper. On
 * completion the code writes results to the note table, shares and replicates the note, and tells
 * an optional UploadListener using messageId.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateNote;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallavikChat.utils.Utils;
import org.greenrobot.eventbus.EventBus;
import app.ui.ids.sync.ReplicateManager;
import common.internal.logging.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaUploader extends AsyncTask<File, Integer, Void> implements TransferListener {

    private static final String TAG = "MediaUploader";
    /**
     * Lazily created by getInstance with the no-argument constructor, so this shared copy has no
     * context, note or listener.
     */
    private static MediaUploader instance;
    private ProgressDialog pDialog;
    private Context context;
    private String noteID;
    private String remoteID;
    /**
     * Chooses the COMPLETED branch: 3 only shares a note update, 1 stores thumbnail and file data,
     * and 0 stores remoteID. Only 0 and 1 touch the failed flag. Constructors that take no type
     * leave it at 0.
     */
    private int type = 0;
    private String Path;
    /**
     * "TASK" means the room and replication target come from the note's own activity id. Any other
     * value is used directly as the sharing room.
     */
    private String ActitiID_Aux;
    private Note NoteAux;
    /**
     * Cleared after onCompletion, so a second COMPLETED callback cannot notify it again.
     */
    private UploadListener listener;
    private String messageId;

    public MediaUploader() {
    }

    public static MediaUploader getInstance() {
        if (instance == null) {
            instance = new MediaUploader();
        }
        return instance;
    }

    /**
     * Used for messaging uploads: NoteAux stays null, so every note branch is skipped and only the
     * listener hears about completion or failure.
     */
    public MediaUploader(Context context, UploadListener id, String messageId, String activityId) {
        this.context = context;
        this.listener = id;
        this.messageId = messageId;
        this.ActitiID_Aux=activityId;
    }

    public MediaUploader(Context context, String messageId) {
        this.context = context;
        this.messageId = messageId;
    }

    /**
     * The only constructor that sets remoteID, which the type 0 completion path writes into the
     * note row.
     */
    public MediaUploader(String noteID, String remoteID, int type, String activityId, Note note, Context context) {
        this.noteID = noteID;
        this.remoteID = remoteID;
        this.type = type;
        this.ActitiID_Aux=activityId;
        this.NoteAux = note;
        this.context = context;
    }

    /**
     * Also builds a ProgressDialog, so the context must be able to host a dialog.
     */
    public MediaUploader(String noteID, Note note, int type, Context context, String activityId) {
        this.context = context;
        this.noteID = noteID;
        this.NoteAux = note;
        this.type = type;
        pDialog = new ProgressDialog(context);
        this.ActitiID_Aux = activityId;

    }

    @Override
    public void onError(int id, Exception ex) {
        if (this.listener != null) {
            this.listener.onError(this.messageId, ex.getMessage());
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // Example: 512 of 2048 bytes gives 25.0, published as 25. When bytesTotal is 0 the float
        // division gives NaN for 0 bytes, and that casts to 0.
        Float percentage = (float) bytesCurrent / bytesTotal * 100;
        this.publishProgress((int) (percentage.floatValue()));
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        switch (state){
            case FAILED:
                showMessage("El archivo no se subio al servidor.");
                // Types 0 and 1 keep a note row, so the failure flag is both persisted and posted;
                // the messaging uploads, which have no note, skip it.
                if (this.NoteAux != null && (this.type == 1 || this.type == 0)){
                    this.NoteAux.setUploadHasFailed(true);
                    DatabaseHelper.getNoteTable().updateUploadHasFailedByID(this.noteID, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(), true);
                    EventBus.getDefault().post(new NoteWrapper(this.NoteAux));
                }
                if (this.listener != null) {
                    this.listener.onError(this.messageId, "Upload Failed");
                }
                break;
            case COMPLETED:
                if (this.listener != null) {
                    this.listener.onCompletion(this.messageId);
                    this.listener = null;
                }
                if (this.NoteAux != null) {
                    EventBus.getDefault().post(new UploadProgressEvent(this.NoteAux.getNoteId(),100,false));
                }
                // Type 3 breaks out here, so it neither resets the failed flag nor posts the
                // NoteWrapper at the end.
                if (this.type == 3){
                    if(this.ActitiID_Aux.equals("TASK")){
                        ToDoSharing.shareNotesUpdate(this.NoteAux.getActivityId(), this.NoteAux.getNoteId(), false);
                    } else{
                        ToDoSharing.shareNotesUpdate(this.ActitiID_Aux, this.NoteAux.getNoteId(), false);
                    }
                    break;
                } else if (this.type == 1){
                    DatabaseHelper.getNoteTable().updateThumbnailPathByID(this.NoteAux.getThumbnailPath(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(), this.noteID);
                    DatabaseHelper.getNoteTable().updateFileDataByID(this.NoteAux.getContentPath(), this.NoteAux.getFileName(), this.NoteAux.getThumbnailPath(), this.NoteAux.getRemoteContentId(), this.NoteAux.getRemoteThumbnailId(), AppUtils.utcTimestampMinute(), this.noteID );
                }else if(this.type == 0 && this.NoteAux != null){
                    DatabaseHelper.getNoteTable().updateRemoteContentIDByID(this.remoteID, AppUtils.utcTimestampMinute(), this.noteID);
                }

                if(this.NoteAux != null && (this.type==1 || this.type ==0)){
                    DatabaseHelper.getNoteTable().updateUploadHasFailedByID(this.noteID, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(), false);

                    // The note is read back from the database so that the shared and replicated
                    // copies carry the fields written just above.
                    Note note = DatabaseHelper.getNoteTable().get(this.noteID);
                    List<Note> noteList = new ArrayList<>();
                    noteList.add(note);
                    ReplicateNote replicateNote = DatabaseHelper.getNoteTable().getReplicate(this.noteID);
                    List<ReplicateNote> replicateNoteList = new ArrayList<>();
                    replicateNoteList.add(replicateNote);
                    if(this.ActitiID_Aux.equals("TASK")) {
                        ToDoSharing.shareToDoNotes(note.getActivityId(), noteList);
                        ReplicateManager.sendNotes(replicateNoteList, note.getActivityId());
                    } else{
                        ToDoSharing.shareToDoNotes(this.ActitiID_Aux, noteList);
                        Activity activity = DatabaseHelper.getActivityTable().get(note.getActivityId());
                        // Replication goes to the category's activity id, reached through the
                        // note's activity, while sharing uses ActitiID_Aux.
                        String cateId = DatabaseHelper.getCategoryTable().get(activity.getCategoryID()).getActivityId();
                        ReplicateManager.sendNotes(replicateNoteList, cateId);
                    }
                    Logger2.log("Inserted");

                }

                // Reached for every type except 3, including messaging uploads where NoteAux is
                // null.
                EventBus.getDefault().post(new NoteWrapper(this.NoteAux));

                break;
            // Waiting and disconnect states are treated like a failure for notes, but the listener
            // is not told.
            case WAITING_FOR_NETWORK:
                showMessage("Esperando por la conexion al servidor.");
                if (this.NoteAux != null && (this.type == 1 || this.type == 0)) {
                    this.NoteAux.setUploadHasFailed(true);
                    DatabaseHelper.getNoteTable().updateUploadHasFailedByID(this.noteID, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(), true);
                    EventBus.getDefault().post(new NoteWrapper(this.NoteAux));
                }
                break;
            case RESUMED_WAITING:
                showMessage("Esperando la conexion al archivo");
                if (this.NoteAux != null && (this.type == 1 || this.type == 0)) {
                    this.NoteAux.setUploadHasFailed(true);
                    DatabaseHelper.getNoteTable().updateUploadHasFailedByID(this.noteID, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(), true);
                    EventBus.getDefault().post(new NoteWrapper(this.NoteAux));
                }
                break;
            // A cancel shows only a toast and leaves the note's flag unchanged.
            case CANCELED:
                showMessage("Se cancelo la subida al servidor.");
                break;
            case PENDING_NETWORK_DISCONNECT:
                showMessage("Se desconecto de la red.");
                if (this.NoteAux != null && (this.type == 1 || this.type == 0)){
                    this.NoteAux.setUploadHasFailed(true);
                    DatabaseHelper.getNoteTable().updateUploadHasFailedByID(this.noteID, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(), true);
                    EventBus.getDefault().post(new NoteWrapper(this.NoteAux));
                }
                break;
        }
    }

    public void showMessage(String message) {
        Toast toast = Toast.makeText(this.context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected Void doInBackground(File... params) {
        // Posting first lets screens show the note before any progress arrives.
        if(this.type==1 || this.type==0) {
            EventBus.getDefault().post(new NoteWrapper(this.NoteAux));
        }
        final TransferUtility transferUtility = Utils.INSTANCE.getTransferUtility(ApplicationSingleton.getAppContext());
        // Only the first file is uploaded. The S3 key is the bare file name, so two files with the
        // same name go to the same key.
        final File file = params[0];
        final String path = file.getPath();
        this.Path=path;

        final TransferObserver observer = transferUtility.upload(
                "media-uploads", file.getName(),
                file
        );

        // The transfer continues after this method returns. The background task ends right away,
        // so 100 is reported from the COMPLETED state instead.
        observer.setTransferListener(this);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the UI thread. Uploads without a note publish progress, but no event is posted
        // for them.
        if (this.NoteAux != null) {
            EventBus.getDefault().post(new UploadProgressEvent(this.NoteAux.getNoteId(),values[0],false));
        }
    }
}
