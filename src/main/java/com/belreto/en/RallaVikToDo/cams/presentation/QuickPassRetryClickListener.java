package com.belreto.en.RallaVikToDo.cams.presentation;

import android.view.View;

/**
 * Retries the quick pass load with the email the activity used before.
 */
final class QuickPassRetryClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        activity.loadQuickpass(email);
    }

    QuickPassRetryClickListener(final QuickPassActivity activity, final String email) {
        super();
        this.activity = activity;
        this.email = email;
    }

    final QuickPassActivity activity;
    final String email;
}
