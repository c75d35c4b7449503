package com.belreto.en.RallaVikToDo.afirme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Tap on the call line of the about screen: opens the dialer with the number the view shows.
 */
class CallClickListener implements View.OnClickListener {
    final AboutAfirmeFragment fragment;

    CallClickListener(AboutAfirmeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((TextView) view).getText()));
        fragment.startActivity(intent);
    }
}
