/*
 * Plays one media file, opened with its "path" and "title": starts at once, shows the progress
 * and the time left (MediaProgressUpdater, every 100 ms) and the play/pause button toggles it.
 * Playback stops and the updates end when the screen closes.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

import common.internal.logging.Logger2;

public class MediaPlayerActivity extends AppCompatActivity {

    MediaPlayer mediaPlayer;
    ProgressBar progressBar;
    TextView remainingText;
    final Handler handler = new Handler(Looper.getMainLooper());
    double currentPosition;
    double duration;
    private MediaProgressUpdater updater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        ((TextView) findViewById(R.id.bartitle)).setText(getIntent().getStringExtra("title"));
        progressBar = findViewById(R.id.progress_media);
        remainingText = findViewById(R.id.txt_remaining);
        findViewById(R.id.btn_play).setOnClickListener(new MediaPlayPauseListener(this));

        mediaPlayer = new MediaPlayer();
        updater = new MediaProgressUpdater(this);
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("path"));
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            progressBar.setMax((int) duration);
            togglePlayback();
        } catch (IOException | RuntimeException e) {
            Logger2.error(e.getMessage());
        }
    }

    void togglePlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(updater);
        } else {
            mediaPlayer.start();
            handler.post(updater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(updater);
        mediaPlayer.release();
        super.onDestroy();
    }
}
