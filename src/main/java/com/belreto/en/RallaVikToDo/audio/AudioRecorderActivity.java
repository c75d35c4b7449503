/*
 * Records one audio clip with the microphone. The record button starts a new file and stops it
 * again; accepting returns RESULT_OK with the file in filePath/outputPath (and the "filePath"
 * extra), where the callers (the action sheet's location save, the media grid) read it. Backing
 * out stops the recording, deletes the file and returns RESULT_CANCELED.
 */
package com.belreto.en.RallaVikToDo.audio;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.File;
import java.io.IOException;

import common.internal.logging.Logger2;

public class AudioRecorderActivity extends AppCompatActivity {

    /** The last recorded file; both names are read by the callers. */
    public static String filePath = "";
    public static String outputPath = "";

    private MediaRecorder recorder;
    private File audioFile;
    private Chronometer chronometer;
    private ImageView recordButton;
    private MenuItem acceptMenuItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recorder);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        chronometer = findViewById(R.id.chronometer);
        recordButton = findViewById(R.id.btn_record);
        recordButton.setOnClickListener(new RecordClickListener(this));
    }

    /** Starts a new recording, or stops the one running. */
    void toggleRecording() {
        if (recorder != null) {
            stopRecording();
            acceptMenuItem.setEnabled(true);
            return;
        }
        try {
            if (audioFile != null) {
                AppUtils.secureDelete(audioFile);
            }
            audioFile = AppUtils.createAudioFile(AppUtils.newFileId());
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            recordButton.setImageResource(android.R.drawable.ic_media_pause);
            acceptMenuItem.setEnabled(false);
        } catch (IOException | RuntimeException e) {
            Logger2.error(e.getMessage());
            releaseRecorder();
            Toast.makeText(this, getString(R.string.audio_record_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was taken: nothing usable was written.
            Logger2.error(e.getMessage());
            AppUtils.secureDelete(audioFile);
            audioFile = null;
        }
        releaseRecorder();
        chronometer.stop();
        recordButton.setImageResource(R.drawable.record);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        acceptMenuItem = menu.findItem(R.id.aceptar);
        acceptMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.aceptar && recorder == null && audioFile != null) {
            filePath = audioFile.getAbsolutePath();
            outputPath = filePath;
            Intent result = new Intent();
            result.putExtra("filePath", filePath);
            setResult(RESULT_OK, result);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (recorder != null) {
            stopRecording();
        }
        if (audioFile != null) {
            AppUtils.secureDelete(audioFile);
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        releaseRecorder();
        super.onDestroy();
    }
}
