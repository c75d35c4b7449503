/*
 * Receives the result of a VideoSlimmer compression and reads and writes state on the grid
 * activity of the VideoCompressor it was built with. On success it deletes the uncompressed video
 * and hands the compressed file and its thumbnail to a MediaRecordSaver with zero coordinates. On
 * failure it shows a centred toast. In both cases it closes and clears the activity's progress
 * dialog, while the progress and start callbacks do nothing.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.view.Gravity;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;
import com.belreto.qbitsapp.todo.cams.R;
import com.prilavia.videoslimmer.VideoSlimmer;

class CompressionResultListener implements VideoSlimmer.ProgressListener {
    final MultimediaGridActivity.VideoCompressor compressor;

    CompressionResultListener(MultimediaGridActivity.VideoCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public void onFinish(boolean success) {
        if (success) {
            // The null and existence checks keep secureDelete from being called on a file that was
            // never set or is already gone.
            if (this.compressor.gridActivity.videoFile != null && this.compressor.gridActivity.videoFile.exists()) {
                AppUtils.secureDelete(this.compressor.gridActivity.videoFile);
            }
            // No location is read on this path, so latitude and longitude go in as 0.0f, and the
            // same account id fills two argument positions.
            new MediaRecordSaver(MultimediaGridActivity.activityId, ProfileManager.getInstance().getUser().getAccount().getId(), "", "", "",
                    this.compressor.gridActivity.noteTypeId, 0.0f,0.0f,  ProfileManager.getInstance().getUser().getAccount().getId(),
                    true, false, false, false, compressor.gridActivity.compressedFile, compressor.gridActivity.thumbnailFile,
                    compressor.gridActivity, MultimediaGridActivity.originActivityId);
        } else {
            Toast toast = Toast.makeText(this.compressor.gridActivity, this.compressor.gridActivity.getString(R.string.checkconection), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        if (this.compressor.gridActivity.progressDialog != null) {
            if (this.compressor.gridActivity.progressDialog.isShowing()) {
                this.compressor.gridActivity.progressDialog.cancel();
            }
            // Clearing the field lets later null checks on progressDialog treat the dialog as
            // gone, even when it had already been hidden.
            this.compressor.gridActivity.progressDialog = null;
        }
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onStart() {
    }
}
