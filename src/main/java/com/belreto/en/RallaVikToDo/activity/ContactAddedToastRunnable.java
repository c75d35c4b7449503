/*
 * Shows a short fixed toast on the activity reached through the parent callback's thread, callback
 * and handler chain whenever it runs.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

class ContactAddedToastRunnable implements Runnable{
 final LicenseContactCallback parent;

 ContactAddedToastRunnable(LicenseContactCallback parent) {
  this.parent = parent;
 }

 @Override
 public void run() {
  Toast.makeText(parent.addContactThread.callback.handler.activity,"Contacto agregado",Toast.LENGTH_SHORT).show();
 }
}
