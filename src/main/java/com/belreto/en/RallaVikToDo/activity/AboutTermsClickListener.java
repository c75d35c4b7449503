package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the legal notice PDF, the same document the sign-in screen links to.
 */
class AboutTermsClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutTermsClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/legal/Aviso_Privacidad.pdf")));
    }
}
