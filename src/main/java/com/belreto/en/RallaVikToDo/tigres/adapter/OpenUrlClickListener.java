/*
 * Hands its stored url string and context to AppUtils2.callPhone on each click. Any exception from
 * that call is printed and dropped rather than leaving the click handler.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class OpenUrlClickListener implements View.OnClickListener {
    final Context context;
    final String url;

    @Override public final void onClick(View view) {
        try {
            AppUtils2.callPhone(context, url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    OpenUrlClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }
}
