/*
 * On each click, does the same as OpenUrlClickListener: it passes the stored url string to
 * AppUtils2.callPhone, then prints and swallows any exception it throws.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class OpenUrlSecondaryClickListener implements View.OnClickListener {
    final Context context;
    final String url;

    @Override public final void onClick(View view) {
        try {
            AppUtils2.callPhone(context, url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    OpenUrlSecondaryClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }
}
