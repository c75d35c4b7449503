package com.belreto.en.RallaVikToDo.tigres.tienda;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video player view of the club TV screen: a VideoView that is given the video to play by its id
 * (the id is taken as the video's URI), with play, pause, play/pause toggle on click and release.
 */
public class YuuPlayer extends VideoView {
    private String videoId;

    public YuuPlayer(Context context) {
        super(context);
    }

    public YuuPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideo(String videoId) {
        this.videoId = videoId;
        setVideoURI(Uri.parse(videoId));
    }

    public void play() {
        start();
    }

    public void pauseVideo() {
        pause();
    }

    public void handleClick() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void destroy() {
        stopPlayback();
    }
}
