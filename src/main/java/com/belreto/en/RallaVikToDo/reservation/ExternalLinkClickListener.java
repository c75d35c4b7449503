/*
 * Click handler that passes its stored url string and the fragment's context to
 * AppUtils2.dialPhoneNumber. The string is therefore treated as a number to dial.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class ExternalLinkClickListener implements View.OnClickListener {

    final ReservarFragment fragment;
    final String url;

    ExternalLinkClickListener(ReservarFragment fragment,
                              String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        AppUtils2.dialPhoneNumber(fragment.getContext(), url);
    }
}
