package com.belreto.en.RallaVikToDo.cams.presentation.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a tweet's address in the browser (or the Twitter app) when its image, title or link is
 * tapped.
 */
class OpenUriClickListener implements View.OnClickListener {
    final String uri;

    OpenUriClickListener(String uri) {
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
