/*
 * Click handler that opens the contact picker for the AddMoneyToContact screen. It passes the
 * screen's current contacts, amounts and selected card id, unless ten or more contacts are already
 * present.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.content.Intent;
import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

class AddContactClickListener implements View.OnClickListener {
    final AddMoneyToContact activity;

    AddContactClickListener(AddMoneyToContact activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The limit of ten matches MontosAdapter, which shows only the first ten rows.
        if (this.activity.contacts.size() >= 10) {
            this.activity.showMsg(this.activity.getResources().getString(R.string.minimoten));
        } else {
            Intent intent = new Intent(this.activity.getApplicationContext(), SelectContacts.class);
            intent.putExtra("contactos", this.activity.contacts);
            intent.putExtra("mounts", this.activity.montos);
            intent.putExtra("id", this.activity.selectedCardId);
            this.activity.startActivityForResult(intent, 100);
        }
    }
}
