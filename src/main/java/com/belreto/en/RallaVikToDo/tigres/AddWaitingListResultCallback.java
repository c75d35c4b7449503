/*
 * Handles the outcome of a CloudApi request for AddWaitingListActivity. On success it dismisses
 * the progress dialog, sets a result and finishes the screen. On failure it dismisses the dialog
 * and shows the message as a toast, leaving the screen open.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class AddWaitingListResultCallback implements CloudApi.ResultCallback {
   final AddWaitingListActivity owner;

   @Override
   public void onFinished(@Nullable Object result) {
      // Both paths dismiss the progress dialog first, so the spinner goes away whether the request
      // succeeds or fails.
      this.owner.getBarProgress().getDialog().dismiss();
      // The Intent is empty, so only the result code reaches the caller.
      Intent intent = new Intent();
      // RESULT_OK, so the opening screen treats the add as done.
      this.owner.setResult(Activity.RESULT_OK, intent);
      this.owner.finish();
   }

   @Override
   public void onFailed(@Nullable String message) {
      this.owner.getBarProgress().getDialog().dismiss();
      // message may be null per its annotation, and the activity is not finished in this path.
      Toast.makeText(this.owner, message, Toast.LENGTH_SHORT).show();
   }

   AddWaitingListResultCallback(AddWaitingListActivity owner) {
      this.owner = owner;
   }
}
