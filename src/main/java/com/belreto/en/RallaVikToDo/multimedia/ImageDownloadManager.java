/*
 * Process-wide queue of download requests, created lazily by getInstance. enqueue appends a
 * listener and its key to two parallel lists, so the same index in listeners and urls belongs to
 * one request.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImageDownloadManager {

    private static ImageDownloadManager instance;
    private final String tag = ImageDownloadManager.class.getSimpleName();
    /**
     * ceil(sqrt(1280 * 720)) = ceil(sqrt(921600)) = 960.
     */
    int maxDimension = (int)Math.ceil(Math.sqrt(1280*720));
    public List<LoadListener> listeners = new ArrayList<>();
    public List<String> urls = new ArrayList<>();
    private Set<String> requestedUrls = new HashSet<>();
    private Set<String> failedUrls = new HashSet<>();
    private Set<com.squareup.picasso.Target> pendingTargets = new HashSet<>();
    final List<com.squareup.picasso.Target> targets = new ArrayList<>();

    public static ImageDownloadManager getInstance(){
        if (instance == null) {
            instance = new ImageDownloadManager();
        }
        return instance;
    }

    public void enqueue(LoadListener listener, String url){
        listeners.add(listener);
        urls.add(url);
    }

    /**
     * Declares no methods, so any class can be queued as a listener.
     */
    public interface LoadListener {
    }
}
