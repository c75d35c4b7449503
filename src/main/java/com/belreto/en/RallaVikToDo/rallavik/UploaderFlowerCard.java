/*
 * Uploads a file through the TransferUtility supplied by Utils and reports how the transfer turns
 * out. doInBackground starts the upload and registers this object as its listener, and
 * onStateChanged then turns state changes into toasts and EventBus events. Callers get a usable
 * task from getInstance or a constructor, call execute with one file, and subscribe to
 * UploadCompletedEvent and UploadFailedEvent to learn the result.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.rallavik.events.UploadCompletedEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.UploadFailedEvent;
import com.belreto.en.RallavikChat.utils.Utils;

import java.io.File;

/**
 * Uploads one file to storage on a background thread and turns transfer state changes into bus
 * events, UploadCompletedEvent on success and UploadFailedEvent on every other reported state.
 */
public class UploaderFlowerCard extends AsyncTask<File, Integer, Void>  implements TransferListener {
    private String Path;

    Context context;
    /**
     * Lazily created by getInstance, which uses the no-argument constructor, so that instance shows
     * its messages with the application context; a task can run only once, so an executed one is
     * replaced.
     */
    private static UploaderFlowerCard instance;

    public UploaderFlowerCard() {
        this.context = ApplicationSingleton.getInstance();
    }

    public static UploaderFlowerCard getInstance() {
        // Two getInstance calls before execute return the same object; once that object has been
        // executed, the next call returns a fresh task, because execute on a RUNNING or FINISHED
        // AsyncTask throws IllegalStateException.
        if( instance == null || instance.getStatus() != Status.PENDING) {
            instance = new UploaderFlowerCard();
        }
        return instance;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // States without a case here, such as IN_PROGRESS or PAUSED, post no event and show no
        // toast.
        switch (state) {
            case COMPLETED:
                org.greenrobot.eventbus.EventBus.getDefault().post(new UploadCompletedEvent());
                break;
            // The cases below differ only in their toast text, and each one ends with the same
            // UploadFailedEvent.
            case WAITING_FOR_NETWORK:
                showMessage("Esperando por la conexion al servidor.");
                org.greenrobot.eventbus.EventBus.getDefault().post(new UploadFailedEvent());
                break;
            case FAILED:
                showMessage("El archivo no se subio al servidor.");
                org.greenrobot.eventbus.EventBus.getDefault().post(new UploadFailedEvent());
                break;
            case PENDING_NETWORK_DISCONNECT:
                showMessage("Se desconecto de la red.");
                org.greenrobot.eventbus.EventBus.getDefault().post(new UploadFailedEvent());
                break;
            case CANCELED:
                showMessage("Se cancelo la subida al servidor.");
                org.greenrobot.eventbus.EventBus.getDefault().post(new UploadFailedEvent());
                break;
            case RESUMED_WAITING:
                showMessage("Esperando la conexion al archivo");
                org.greenrobot.eventbus.EventBus.getDefault().post(new UploadFailedEvent());
                break;
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
    }

    /**
     * Exceptions reported here are ignored, so any feedback to the user depends on onStateChanged.
     */
    @Override
    public void onError(int id, Exception ex) {
    }

    public void showMessage(String message) {
        // Needs a context: the one-argument constructor's, or the application's.
        Toast toast1 = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.show();
    }

    public UploaderFlowerCard(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(File... fileString) {
        // Only the first file is uploaded, and calling execute with no file throws
        // ArrayIndexOutOfBoundsException here.
        File file = fileString[0];
        TransferUtility transferUtility = Utils.INSTANCE.getTransferUtility(ApplicationSingleton.getInstance());
        // The object key is the file's name, so two files with the same name share one key.
        TransferObserver transferObserver = transferUtility.upload("example-bucket", file.getName(), file);
        // The listener is attached after upload returns, and doInBackground ends right away while
        // the state callbacks keep arriving on this object.
        transferObserver.setTransferListener(this);

        return null;
    }
}
