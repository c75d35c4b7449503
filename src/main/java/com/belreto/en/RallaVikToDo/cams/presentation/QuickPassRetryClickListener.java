package com.belreto.en.RallaVikToDo.cams.presentation;

import android.view.View;

/**
 * Retries the quick pass load with the email the loader used before.
 */
final class QuickPassRetryClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        QuickPassLoader loader = parent.loader;
        loader.activity.loadQuickpass(loader.email);
    }

    QuickPassRetryClickListener(final QuickPassRetryListener parent) {
        super();
        this.parent = parent;
    }

    final QuickPassRetryListener parent;
}
