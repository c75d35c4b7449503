/*
 * Handles a CloudApi request outcome for the activity reached through RegistrarAbonoHolder's
 * owner. On success it shows the localized registration toast and calls init on that activity. On
 * failure it dismisses the progress dialog and shows the returned message.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.qbitsapp.todo.cams.R;

import org.jetbrains.annotations.Nullable;

public final class RegisterSuccessCallback implements CloudApi.ResultCallback {
   final RegistrarAbonoHolder holder;

   @Override
   public void onFinished(@Nullable Object result) {
      // The result object is ignored, and only the fact of success matters here.
      Toast.makeText(this.holder.getOwner().activity, holder.getOwner().activity.getResources().getString(R.string.successregister), Toast.LENGTH_SHORT).show();
      this.holder.getOwner().activity.init();
   }

   @Override
   public void onFailed(@Nullable String message) {
      // message may be null per its annotation and is passed to the toast unchanged.
      this.holder.getOwner().activity.getBarProgress().getDialog().dismiss();
      Toast.makeText(this.holder.getOwner().activity, message, Toast.LENGTH_SHORT).show();
   }

   RegisterSuccessCallback(RegistrarAbonoHolder holder) {
      this.holder = holder;
   }
}
