// Stand-in for JieCao video player 5.5 (fm.jiecao.jcvideoplayer_lib.JCVideoPlayer; the AAR needs the old
// support library): a platform VideoView with a start/pause button and a full-screen button; one video plays
// at a time and releaseAllVideos() stops it.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

public class JCVideoPlayer extends FrameLayout {
    private static WeakReference<JCVideoPlayer> current = new WeakReference<>(null);

    public final ImageView startButton;
    public final ImageView fullscreenButton;
    protected final VideoView videoView;
    protected String url;
    protected int currentScreen;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                startButton.setImageResource(android.R.drawable.ic_media_play);
            } else {
                startVideo();
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
        return url != null && !url.isEmpty();
    }

    public void startVideo() {
        if (url == null) return;
        JCVideoPlayer playing = current.get();
        if (playing != null && playing != this) playing.release();
        current = new WeakReference<>(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        startButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    protected void release() {
        videoView.stopPlayback();
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public static void releaseAllVideos() {
        JCVideoPlayer playing = current.get();
        if (playing != null) playing.release();
        current = new WeakReference<>(null);
    }
}
