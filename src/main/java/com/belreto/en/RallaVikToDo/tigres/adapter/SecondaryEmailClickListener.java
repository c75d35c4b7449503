/*
 * Opens a chooser titled "Enviar email" to write to one address, but only after
 * AppUtils2.isValidEmail accepts it. Otherwise it shows "Email no valido." in a short toast.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class SecondaryEmailClickListener implements View.OnClickListener {
    final String email;
    final Context context;

    @Override public final void onClick(View view) {
        try {
            // Mirrors EmailClickListener, including the toast for an invalid address.
            if (AppUtils2.isValidEmail(email)){
                // SENDTO with a mailto URI limits the chooser to apps that handle that scheme.
                // Exceptions anywhere in the click are printed and swallowed.
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                emailIntent.setData(Uri.parse("mailto:" + this.email));
                this.context.startActivity(Intent.createChooser(emailIntent, "Enviar email"));
            }else
                Toast.makeText(this.context, "Email no valido.", Toast.LENGTH_SHORT).show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    SecondaryEmailClickListener(String email, Context context) {
        this.email = email;
        this.context = context;
    }
}
