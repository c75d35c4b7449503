/*
 * Uploads a file to cloud storage through the AWS S3 TransferUtility and registers itself as the
 * transfer listener. doInBackground only starts the transfer and returns; later events arrive
 * through onStateChanged and onError. Those methods notify the optional ServerTransferListener,
 * show toasts with the stored context, and reset the backup flag through
 * AppPreferences.setBackupState(false). On completion the local zip named after the signed-in
 * username is deleted.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import common.internal.logging.Logger2;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.network.ServerTransferListener;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallavikChat.utils.Utils;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.File;

public class UploaderDB extends AsyncTask<File, Integer, Void> implements TransferListener {
    private static final String TAG = "UploaderDB";
    /**
     * Shared instance made by getInstance with no listener, so its transfers report to no
     * ServerTransferListener.
     */
    private static UploaderDB instance;
    private ServerTransferListener listener;
    private Context context;

    public UploaderDB(Context context) {
        this.context = context;
    }

    public UploaderDB(Context context, ServerTransferListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Lazily creates the shared instance on the first call. Later calls return that instance and
     * ignore the context they pass.
     */
    public static UploaderDB getInstance(Context context) {
        if (instance == null) {
            instance = new UploaderDB(context);
        }

        return instance;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        switch (state) {
            case COMPLETED:
                if (listener != null) {
                    listener.onCompletion("RespaldoDB");
                    // Clearing the listener means completion is reported to it only once per
                    // instance.
                    listener = null;
                }
                AppPreferences.setBackupState(false);
                Logger2.log("Respaldo en servidor exitoso");
                Toast.makeText(context, R.string.backup_exitoso, Toast.LENGTH_SHORT).show();

                // The zip name is the username with @ replaced by _, so a username a@b maps to
                // a_b.zip under the Rallavik pictures folder.
                String nombreArchivoZip = ProfileManager.getInstance().getUser().getAccount().getUsername().replace("@", "_");
                File file = new File(ApplicationSingleton.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik/" + nombreArchivoZip + ".zip").getAbsolutePath());

                // A missing file is only logged, and the completion still counts as success.
                if (file.exists()) {
                    AppUtils.secureDelete(file);

                } else {
                    Logger2.log("Archivo no existe");
                    Logger2.log(ApplicationSingleton.getAppContext()
                            .getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik/" + ProfileManager.getInstance().getUser().getAccount().getUsername() + ".zip").getAbsolutePath());
                }

                break;
            case FAILED:
                Logger2.log("Error al subir");
                if (listener!= null){
                    listener.onError("RespaldoDB", "Upload Failed");
                }

                // Unlike completion, failure leaves the listener set.
                AppPreferences.setBackupState(false);
                Toast.makeText(context, R.string.backup_failed, Toast.LENGTH_SHORT).show();
                break;
            // The waiting, canceled, network and resumed states all clear the backup flag without
            // notifying the listener.
            case WAITING:

                AppPreferences.setBackupState(false);
                break;
            case CANCELED:

                AppPreferences.setBackupState(false);
                break;
            // This state is only logged, so the backup flag stays as it is while bytes are moving.
            case IN_PROGRESS:

                Logger2.log("Subiendo...");
                break;
            case PENDING_NETWORK_DISCONNECT:

                AppPreferences.setBackupState(false);
                break;
            case RESUMED_WAITING:

                AppPreferences.setBackupState(false);
                break;
            case WAITING_FOR_NETWORK:

                AppPreferences.setBackupState(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
    }

    /**
     * Transfer errors forward only the exception message to the listener, if there is one.
     */
    @Override
    public void onError(int id, Exception ex) {

        if (listener != null) {
            listener.onError("RespadoDB", ex.getMessage());
        }
    }

    @Override
    protected Void doInBackground(File... files) {
        Logger2.log("Subiendo base de datos");
        // Only the first file is uploaded, so callers must pass at least one. Its file name
        // becomes the object key in the fixed bucket.
        File archivo = files[0];
        TransferUtility transferUtility = Utils.INSTANCE.getTransferUtility(ApplicationSingleton.getAppContext());
        TransferObserver observer = transferUtility.upload("qbitsapp-cloud", archivo.getName(), archivo);
        // Registering this object routes later state and error events to onStateChanged and
        // onError, while the task itself finishes right away.
        observer.setTransferListener(this);

        return null;
    }


}
