/*
 * Opens WebVideoActivity for the bottom sheet's media, passing the fragment's mediaUrl as P_URL
 * and the fixed title "URL" as P_TITLE.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.multimedia.WebVideoActivity;

class OpenVideoClickListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    OpenVideoClickListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getContext() is non-null only while the fragment is attached.
        Intent intent = new Intent(fragment.getContext(), WebVideoActivity.class);
        intent.putExtra("P_URL", fragment.mediaUrl);
        intent.putExtra("P_TITLE", "URL");
        fragment.startActivity(intent);
    }
}
