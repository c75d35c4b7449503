/*
 * Sends the URL of the license item bound to a row to the adapter's listener when that row is
 * clicked.
 */
package com.rallavik.license.ui.adapter;

import android.view.View;

import app.license.License;

final class VideoItemClickListener implements View.OnClickListener {
    final LicenseAdapter.ViewHolder holder;
    final License video;

    @Override
    public final void onClick(View v) {
        // The adapter's listener is optional; when none is set, the click is ignored. The URL is
        // read at click time, not when the row is bound.
        if (this.holder.adapter.listener != null) {
            LicenseAdapter.LicenseListener licenseListener = this.holder.adapter.listener;
            if (licenseListener != null) {
                licenseListener.onVideoItemClicked(this.video.getUrl());
            }
        }
    }

    VideoItemClickListener(LicenseAdapter.ViewHolder holder, License video) {
        this.holder = holder;
        this.video = video;
    }
}
