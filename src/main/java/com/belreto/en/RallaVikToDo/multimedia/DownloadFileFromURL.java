/*
 * Fetches one note's file from Amazon S3 into local storage as a background task that is also the
 * transfer listener. doInBackground picks the destination file from the note type, starts a
 * TransferUtility download keyed by RemoteContentID and registers this object as listener, then
 * returns without waiting. When the transfer later reports COMPLETED, onStateChanged stores the
 * local path in the note table as a thumbnail or content path by type and posts an
 * ImageResultEvent; other listed states show a toast. fullSizeFile and pathimg are set on the
 * background thread and read later in the callback.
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
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallavikChat.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

class DownloadFileFromURL extends AsyncTask<String, String, String>  implements TransferListener {

    private ProgressDialog pDialog = null;
    File fullSizeFile = null;
    String NoteType;
    String NoteID;
    String pathimg;
    int position;
    int type;
    String RemoteContentID;
    Context context;

    /**
     * Only stores the arguments; nothing downloads until execute is called, and the position is
     * passed through unchanged to the result event.
     */
    DownloadFileFromURL(Context c,String noteType, String noteID, int posicion,int type,String RemoteContentID){

        this.NoteType=noteType;
        this.NoteID=noteID;
        this.position=posicion;
        this.type = type;
        this.context=c;
        this.RemoteContentID=RemoteContentID;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // States not listed here, such as IN_PROGRESS, are ignored.
        switch (state){
            case COMPLETED:
                // type 0 is a thumbnail download, type 1 a content download
                if(type == 0) {
                    DatabaseHelper.getNoteTable().updateThumbnailPathByID(fullSizeFile.getAbsolutePath(),AppUtils.utcTimestampMinute(),AppUtils.currentTimeMillis(),NoteID);
                    EventBus.getDefault().post(new ImageResultEvent(256,NoteID,position,pathimg));
                } else if( type == 1) {
                    DatabaseHelper.getNoteTable().updateContentPathByID(fullSizeFile.getAbsolutePath(), fullSizeFile.getName(), AppUtils.utcTimestampMinute(),AppUtils.currentTimeMillis(),NoteID);
                    EventBus.getDefault().post(new ImageResultEvent(32,NoteID,position,pathimg));
                }
                break;
            case FAILED:
                showMessage("El archivo no se pudo descargar");
                break;
            case RESUMED_WAITING:
                showMessage("Esperando la conexion al archivo");
                break;
            case PENDING_NETWORK_DISCONNECT:
                showMessage("Se desconecto de la red.");
                break;
            case WAITING_FOR_NETWORK:
                showMessage("Esperando por la conexion al servidor.");
                break;
            case CANCELED:
                showMessage("Se cancelo la bajada del archivo");
                break;
        }
    }

    /**
     * Byte counts from the transfer are not forwarded here.
     */
    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

    }

    /**
     * Errors reported here produce no message; a transfer that ends in FAILED still shows a toast
     * through onStateChanged.
     */
    @Override
    public void onError(int id, Exception ex) {

    }

    /**
     * Uses the static MultimediaGridActivity.currentActivity as context rather than the stored
     * one, and centers a long-duration toast.
     */
    public void showMessage(String message){
        Toast toastCantidadFotos = Toast.makeText(MultimediaGridActivity.currentActivity, message,
                Toast.LENGTH_LONG);
        toastCantidadFotos.setGravity(Gravity.CENTER, 0, 0);
        toastCantidadFotos.show();
    }

    /**
     * The URL argument is not used; the file is fetched by RemoteContentID, and the database path
     * is written once the transfer completes.
     */
    @Override
    protected String doInBackground(String... f_url) {
        try{
            // For a note type not listed here fullSizeFile stays null, the call below fails, and
            // the error is logged and shown to the user.
            if("38ABA34C-91CF-4A6F-90B0-D25DA036EA36".equals(NoteType)) {
                // These two types use createPicturesFile, while the next type uses
                // createPictureFile.
                fullSizeFile = AppUtils.createPicturesFile(RemoteContentID);
            }else if ( "61D37011-53B1-4AAC-A96A-662BD73D70B4".equals(NoteType) ){
                fullSizeFile = AppUtils.createPicturesFile(RemoteContentID);
            }else if ("787B16D1-A009-4A54-8938-AF3224845C1D".equals(NoteType)) {
                fullSizeFile = AppUtils.createPictureFile(RemoteContentID);
            }else if ("E58E6CAB-1C81-4574-8A63-F3C6812BA869".equals(NoteType)) {
                fullSizeFile = AppUtils.createAudioFile(RemoteContentID);
            }else if ("D7D7F652-F550-46BE-9644-4C686AE2C3EF".equals(NoteType)) {
                fullSizeFile = AppUtils.createTextFile(RemoteContentID);
            }else if ("A3ED4C1A-87F6-46E9-AC7B-AA59282A6206".equals(NoteType)) {
                fullSizeFile = AppUtils.createPdfFile(RemoteContentID);
            }

            TransferUtility transferUtility = Utils.INSTANCE.getTransferUtility(ApplicationSingleton.getInstance());

            // download returns its observer at once; the transfer runs asynchronously and reports
            // back through the listener set below.
            TransferObserver downloadObserverPath = transferUtility.download("YOUR_BUCKET_NAME", RemoteContentID, fullSizeFile);
            downloadObserverPath.setTransferListener(this);

            // Recorded after the download starts; onStateChanged puts this path into the result
            // event.
            pathimg = fullSizeFile.getAbsolutePath();
        }catch(Exception e){
          // Logs the exception message and requests a garbage collection; the returned text
          // reaches onPostExecute.
          common.internal.logging.Logger2.error(e.getMessage());
            System.gc();
            return "El archivo no se pudo descargar";
        }
        // null means the download started, and the final outcome arrives only through
        // onStateChanged.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) showMessage(result);
    }

    /**
     * Posts the reported progress for this note as an event.
     * */
    @Override
    protected void onProgressUpdate(String... progress) {

        // progress[0] must be a decimal integer string, or parseInt throws NumberFormatException.
        EventBus.getDefault().post(new UploadProgressEvent(NoteID, Integer.parseInt(progress[0]), true));
    }

}
