/*
 * Reacts to the stages of an ffmpeg cut command run for a MultimediaGridActivity, sharing that
 * activity's progressDialog and file fields. onStart logs the command and shows a progress dialog
 * the user can't dismiss, while onFailure logs the output, dismisses it and shows a retry toast.
 * onSuccess takes the cut output at AudioRecorderActivity.outputPath as the activity's videoFile,
 * builds a thumbnail and a target compressed file, closes the dialog and starts a VideoCompressor
 * from the output path to the compressed path. onFinish only logs.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.audio.AudioRecorderActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import common.internal.logging.Logger2;

class CutCommandHandler extends ExecuteBinaryResponseHandler {
    final MultimediaGridActivity activity;
    /**
     * Used only to print the command in the start and finish log lines.
     */
    final String[] commandArgs;

    CutCommandHandler(MultimediaGridActivity activity, String[] commandArgs) {
        this.activity = activity;
        this.commandArgs = commandArgs;
    }

    // Called when the ffmpeg command fails
    @Override
    public void onFailure(String output) {
        Logger2.logTagged(MultimediaGridActivity.TAG, "FAILED with output : " + output);
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        Toast.makeText(this.activity, R.string.inteta_mas_tarde, Toast.LENGTH_SHORT).show();
    }

    // Called with the ffmpeg progress output
    @Override
    public void onProgress(String output) {
        Logger2.log("progress : " + output);
    }

    @Override
    public void onFinish() {
        Logger2.logTagged(MultimediaGridActivity.TAG, "Finished command : ffmpeg " + Arrays.toString(this.commandArgs));
    }

    @Override
    public void onStart() {
        Logger2.log("Started command : ffmpeg " + Arrays.toString(this.commandArgs));
        MultimediaGridActivity ac = this.activity;
        // A new dialog replaces whatever the field held, so the dismiss calls in onFailure and
        // onSuccess close this one.
        ac.progressDialog = new ProgressDialog(ac);
        ProgressDialog progressDialog = this.activity.progressDialog;
        progressDialog.setMessage(this.activity.getString(R.string.cortando));
        // With no back-button cancel and no outside-touch cancel, the dialog stays up until code
        // dismisses it.
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.setCanceledOnTouchOutside(false);
        this.activity.progressDialog.show();
    }

    @Override
    public void onSuccess(String output) {
        Logger2.log("SUCCESS with output : " + output);
        // An IOException in these steps skips the compression, closes the dialog, tells the user and
        // is logged.
        try {
            this.activity.videoFile = new File(AudioRecorderActivity.outputPath);
            this.activity.thumbnailFile = this.activity.createThumbnail(AudioRecorderActivity.outputPath);
            this.activity.compressedFile = this.activity.createCompressedFile();
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            // VideoCompressor is an inner class, hence the activity.new form. videoFile,
            // thumbnailFile and compressedFile set above are the fields CompressionResultListener
            // later reads from the grid activity.
            this.activity.new VideoCompressor().execute(new String[]{AudioRecorderActivity.outputPath, this.activity.compressedFile.getAbsolutePath()});
        } catch (IOException e) {
            Logger2.log("progress : " + e.getMessage());
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            Toast.makeText(this.activity, R.string.inteta_mas_tarde, Toast.LENGTH_SHORT).show();
        }
    }
}
