/*
 * Opens the note's video in an external viewer when its play button is tapped.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.Note;

import common.internal.logging.Logger2;

class PlayVideoClickListener implements View.OnClickListener {
    final FullScreenImagePagerAdapter pagerAdapter;
    final Note item;

    PlayVideoClickListener(FullScreenImagePagerAdapter pagerAdapter, Note item) {
        this.pagerAdapter = pagerAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null or empty content path makes the tap do nothing.
        if(item.getContentPath()!= null && !item.getContentPath().equals("")) {
            try {
                if(item.getContentPath()!= null) {
                    Intent vv = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getContentPath()));
                    // Replaces the data set in the constructor and adds the video/mp4 type so
                    // viewer apps can match on it.
                    vv.setDataAndType(Uri.parse(item.getContentPath()), "video/mp4");
                    pagerAdapter.activity.startActivity(vv);
                } else Logger2.warn("F:Empty: " + item.getContentPath());
            } catch (Exception e) {
                Logger2.error(e.getMessage());
                e.getMessage();
            }
        }
    }
}
