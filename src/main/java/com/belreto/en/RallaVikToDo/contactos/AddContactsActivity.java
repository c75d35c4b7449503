/*
 * Adds the contacts picked in SearchContactActivity (extra "selectedContactsArray", a
 * SelectedContactsHolder): each one is added to the XMPP roster and stored locally by
 * RosterManager.addContact, off the main thread. Each stored contact is posted as a
 * ContactSelectedEvent so the contacts list shows it; then a toast tells the result and the screen
 * closes.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.RallaVikToDo.contactos.events.ContactSelectedEvent;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.network.ContactApiResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.xmpp.RosterManager;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddContactsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        SelectedContactsHolder holder = (SelectedContactsHolder) getIntent().getSerializableExtra("selectedContactsArray");
        if (holder == null || holder.getSelectedContactsArray() == null) {
            finish();
            return;
        }
        AppUtils.postToStageQueue(new AddContactsTask(holder.getSelectedContactsArray()));
    }

    private class AddContactsTask implements Runnable {
        final ArrayList<ContactApiResponse> contacts;

        AddContactsTask(ArrayList<ContactApiResponse> contacts) {
            this.contacts = contacts;
        }

        @Override
        public void run() {
            int added = 0;
            for (ContactApiResponse contact : contacts) {
                if (RosterManager.getInstance().addContact(contact)) {
                    added++;
                    ContactEntry entry = DatabaseHelper.getContactsTable().get(contact.getJid());
                    if (entry != null) {
                        EventBus.getDefault().post(new ContactSelectedEvent(entry));
                    }
                }
            }
            final boolean anyAdded = added > 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AddContactsActivity.this, anyAdded ? R.string.dialog_msg_success : R.string.checkconection, Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        }
    }
}
