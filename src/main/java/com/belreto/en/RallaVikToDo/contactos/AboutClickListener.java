/*
 * On click, starts AboutActivity through an explicit intent, using the held ContactoInfo both as
 * the intent's context and to launch it.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.AboutActivity;

class AboutClickListener implements View.OnClickListener {
    final ContactoInfo contactoInfo;

    AboutClickListener(ContactoInfo contactoInfo) {
        this.contactoInfo = contactoInfo;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(contactoInfo, AboutActivity.class);
        contactoInfo.startActivity(i);
    }
}
