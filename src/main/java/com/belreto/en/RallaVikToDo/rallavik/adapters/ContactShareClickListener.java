/*
 * Shares one contact's details as plain text through the system share sheet: on click it builds
 * the message from a string resource, wraps it in a send intent with a subject, and starts a
 * chooser so the user picks the app.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.contactos.model.Contact;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.cams.R;

class ContactShareClickListener implements View.OnClickListener {
    final Contact contact;
    final AdapterShowTemps.TempViewHolder holder;

    ContactShareClickListener(AdapterShowTemps.TempViewHolder tempViewHolder, Contact contact) {
        this.holder = tempViewHolder;
        this.contact = contact;
    }

    public void onClick(View view) {
        // The message format gets three arguments: contact name, the signed-in user's full name,
        // and phone.
        String string = this.holder.adapter.context.getString(R.string.msgnips, new Object[]{this.contact.getName(), ProfileManager.getInstance().getUser().getFullName(), this.contact.getPhone()});
        // The action and extra keys are the literal values of Intent.ACTION_SEND, EXTRA_SUBJECT
        // and EXTRA_TEXT; the text/plain type limits the chooser to apps that accept plain text.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", this.holder.adapter.context.getResources().getString(R.string.sharewithnip));
        intent.putExtra("android.intent.extra.TEXT", string);
        // Starts through the adapter's stored context, reached via the holder, rather than the
        // clicked view's context.
        this.holder.adapter.context.startActivity(Intent.createChooser(intent, this.holder.adapter.context.getResources().getString(R.string.share_with_app)));
    }
}
