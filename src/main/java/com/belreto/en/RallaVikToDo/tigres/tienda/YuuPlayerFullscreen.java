package com.belreto.en.RallaVikToDo.tigres.tienda;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the club TV video given by EXTRA_VIDEO_ID on the whole screen; a tap toggles play and
 * pause. EXTRA_MODE tells how the caller opened it ("small": from the TigrePlayerTvActivity
 * screen).
 */
public class YuuPlayerFullscreen extends AppCompatActivity {

    public static final String EXTRA_VIDEO_ID = "video_id";
    public static final String EXTRA_MODE = "mode";

    private YuuPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        player = new YuuPlayer(this);
        setContentView(player);
        player.setVideo(getIntent().getStringExtra(EXTRA_VIDEO_ID));
        player.setOnClickListener(v -> player.handleClick());
        player.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.destroy();
    }
}
