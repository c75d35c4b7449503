/*
 * Click handler that asks Android to open a navigation app toward one fixed destination, by firing
 * an ACTION_VIEW intent with a navigation query URI from the held About screen.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutNavigationClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutNavigationClickListener(AboutActivity activity){
        this.activity = activity;
    }
    public void onClick(View view) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("google.navigation:q=Example Office, 100 Sample Street, Springfield"));
        activity.startActivity(intent);
    }
}
