/*
 * Starts a download for one pager page. On click it replaces the download button with the progress
 * bar and queues a DownloadListener with the ImageDownloadManager singleton, using the note id as
 * the key. The adapter, position and image view held here stay reachable from that listener
 * through its owner field.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.belreto.en.RallaVikToDo.model.Note;

class DownloadClickListener implements View.OnClickListener {
    final FullScreenImagePagerAdapter adapter;
    final ImageButton downloadButton;
    final ProgressBar progressBar;
    final Note item;
    final int position;
    final TouchImageView imageView;

    DownloadClickListener(FullScreenImagePagerAdapter adapter, ImageButton downloadButton, ProgressBar progressBar, Note item, int position, TouchImageView imageView) {
        this.adapter = adapter;
        this.downloadButton = downloadButton;
        this.progressBar = progressBar;
        this.item = item;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        downloadButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ImageDownloadManager.getInstance().enqueue(new DownloadListener(this), item.getNoteId());
    }
}
