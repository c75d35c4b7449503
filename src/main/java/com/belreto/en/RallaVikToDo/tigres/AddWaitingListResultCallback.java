package com.belreto.en.RallaVikToDo.tigres;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

/**
 * On success ends the add screen and gives the result to the screen that opened it.
 */
public final class AddWaitingListResultCallback implements CloudApi.ResultCallback {
   final AddWaitingListActivity$onCreate$2 owner;

   @Override
   public void onFinished(@Nullable Object result) {
      this.owner.this$0.getBarProgress().getDialog().dismiss();
      Intent intent = new Intent();
      // -1 is Activity.RESULT_OK, so the opening screen treats the add as done.
      this.owner.this$0.setResult(-1, intent);
      this.owner.this$0.finish();
   }

   @Override
   public void onFailed(@Nullable String message) {
      // On failure the screen stays open with the message shown.
      this.owner.this$0.getBarProgress().getDialog().dismiss();
      Toast.makeText(this.owner.this$0, message, Toast.LENGTH_SHORT).show();
   }

   AddWaitingListResultCallback(AddWaitingListActivity$onCreate$2 owner) {
      this.owner = owner;
   }
}
