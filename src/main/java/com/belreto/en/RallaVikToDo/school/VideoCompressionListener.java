/*
 * Reacts to the end of a video compression run started by
 * MultimediaSchoolActivity.VideoCompressor. On success the original recording is deleted and a
 * note pointing at the compressed file and its thumbnail is added to the adapter; on failure a
 * centred toast is shown. Progress and start events are ignored.
 */
package com.belreto.en.RallaVikToDo.school;

import android.view.Gravity;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.school.model.NoteSchool;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

class VideoCompressionListener implements com.prilavia.videoslimmer.VideoSlimmer.ProgressListener {
    final MultimediaSchoolActivity.VideoCompressor compressor;

    VideoCompressionListener(MultimediaSchoolActivity.VideoCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(boolean success) {


        if (success) {
            // The original is removed only if it exists, since the compressed copy takes its place
            // in the note.
            if (compressor.activity.videoFile != null && compressor.activity.videoFile.exists()) {
                AppUtils.secureDelete(compressor.activity.videoFile);
            }
            NoteSchool note = new NoteSchool(AppUtils.randomUuid(), compressor.activity.compressedVideoFile.getAbsolutePath(), compressor.activity.thumbnailFile.getAbsolutePath(), compressor.activity.noteTypeId);
            compressor.activity.noteAdapter.add(note);
        } else {
            // A failed run shows the connection-check message in the middle of the screen.
            Toast t = Toast.makeText(compressor.activity, compressor.activity.getString(R.string.checkconection), Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
        // The progress dialog is closed after either outcome and the field reset to null; any
        // error while closing it is only logged.
        try {
            if (compressor.activity.progressDialog != null) {
                if (compressor.activity.progressDialog.isShowing()) {
                    compressor.activity.progressDialog.cancel();
                }
                compressor.activity.progressDialog = null;
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }
}
