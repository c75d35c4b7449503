/*
 * A row click handler in the single-selection student adapter. When clicked, it posts the row's
 * contact, wrapped in a ContactEvent, on the default EventBus. Any subscriber to ContactEvent then
 * receives the selected ContactEntry.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.school.events.ContactEvent;

import org.greenrobot.eventbus.EventBus;

class PostContactEventClickListener implements View.OnClickListener {
  final StudentSingleSelectionAdapter adapter;
  final ContactEntry contact;

  PostContactEventClickListener(StudentSingleSelectionAdapter adapter, ContactEntry contact) {
    this.adapter = adapter;
    this.contact = contact;
  }

  @Override
  public void onClick(View v) {
    // Subscribers get the same ContactEntry object that was bound to this row, not a copy.
    EventBus.getDefault().post(new ContactEvent(contact));
  }
}
