/*
 * Uploads a file to the "qbitsapp-cloud" bucket through the AWS S3 TransferUtility and follows the
 * transfer as its own TransferListener. doInBackground only starts the upload, and the outcome
 * arrives later through onStateChanged and onError. Failures go to the optional
 * ServerTransferListener, and several waiting or cancelled states set the backup state preference
 * to false. Completion notifies the listener once, then removes the local documents archive.
 * getInstance hands out a shared task that is replaced once it has been started.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.network.ServerTransferListener;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallavikChat.utils.Utils;
import common.internal.logging.Logger2;

import java.io.File;

public class UploaderDBDocuments extends AsyncTask<File, Integer, Void> implements TransferListener {
    private Context context;
    private static UploaderDBDocuments instance;
    private static final String TAG = com.belreto.en.RallaVikToDo.utils.UploaderDB.class.getSimpleName();

    /**
     * May be null when built through the one-argument constructor or getInstance; every use checks
     * for null.
     */
    private ServerTransferListener listener;

    public UploaderDBDocuments(Context context, ServerTransferListener listener) {

        this.context = context;
        this.listener = listener;
    }

    public UploaderDBDocuments(Context context) {

        this.context = context;
    }


    public static UploaderDBDocuments getInstance(Context context) {
        // An AsyncTask can execute only once, so a running or finished task is replaced by a fresh
        // one, and the new task carries no listener.
        if (instance == null || instance.getStatus() != Status.PENDING) {
            instance = new UploaderDBDocuments(context);
        }
        return instance;
    }

    @Override
    protected Void doInBackground(File... file) {
        Logger2.log("Subiendo base de datos");

        // Only the first argument is used; calling with no files throws
        // ArrayIndexOutOfBoundsException. The S3 key is the bare file name.
        File f = file[0];
        // upload returns at once with an observer, so this task finishes while the transfer
        // continues in the background.
        Utils.INSTANCE.getTransferUtility(com.belreto.en.RallaVikToDo.application.ApplicationSingleton.getAppContext()).upload("qbitsapp-cloud", f.getName(), f).setTransferListener(this);

        return null;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // States without a case, such as PAUSED, are ignored.
        switch (state) {
            case FAILED: {
                Logger2.log("Error al subir");
                if (listener != null) {
                    listener.onError("RespaldoDB", "Upload Failed");
                }
                break;
            }
            case WAITING_FOR_NETWORK:
                AppPreferences.setBackupState(false);
                break;
            case IN_PROGRESS:
                Logger2.log("Subiendo...");
                break;
            case RESUMED_WAITING:
                AppPreferences.setBackupState(false);
                break;
            case WAITING:
                AppPreferences.setBackupState(false);
                break;

            case COMPLETED:
                File file;
                if (listener != null) {
                    listener.onCompletion("RespaldoDB");
                    // Clearing the listener makes the completion callback fire at most once per
                    // task.
                    listener = null;
                }
                Logger2.log("Respaldo en servidor exitoso");
                // For a username such as "user@host" the archive name becomes
                // "documents_user_host".
                String RESPALDO_DIR = "documents_" + ProfileManager.getInstance().getUser().getAccount().getUsername().replace("@", "_");

                // Local archive that was just uploaded; it is removed once on the server
                file = new File(ApplicationSingleton.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik/" + RESPALDO_DIR + ".zip").getAbsolutePath());

                if (file.exists()) {
                    AppUtils.secureDelete(file);
                } else {
                    Logger2.log("Archivo no existe");
                    // The logged path uses the account email rather than the username-based name
                    // that was checked.
                    Logger2.log(ApplicationSingleton.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik/" + ProfileManager.getInstance().getUser().getAccount().getEmail() + ".zip").getAbsolutePath());
                }

                break;
            case CANCELED:
                AppPreferences.setBackupState(false);
                break;
            case PENDING_NETWORK_DISCONNECT:
                AppPreferences.setBackupState(false);
                break;
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

    }

    @Override
    public void onError(int id, Exception ex) {
        if (listener != null) {
            listener.onError("RespadoDB", ex.getMessage());
        }
    }

}
