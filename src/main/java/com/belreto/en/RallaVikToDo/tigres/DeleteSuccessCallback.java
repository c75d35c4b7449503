/*
 * Handles a CloudApi request outcome for the activity reached through AbonoHostHolder. On success
 * it shows the localized delete-success toast and calls init on that activity. On failure it
 * dismisses the progress dialog and shows the returned message.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.qbitsapp.todo.cams.R;

import org.jetbrains.annotations.Nullable;

public final class DeleteSuccessCallback implements CloudApi.ResultCallback {
   final AbonoHostHolder pageHost;

   @Override
   public void onFinished(@Nullable Object result) {
      // The result object is ignored, and only the fact of success matters.
      Toast.makeText(this.pageHost.getActivity(), pageHost.getActivity().getResources().getString(R.string.deletesuccess), Toast.LENGTH_SHORT).show();
      this.pageHost.getActivity().init();
   }

   @Override
   public void onFailed(@Nullable String message) {
      // message may be null per its annotation and is shown as is.
      this.pageHost.getActivity().getBarProgress().getDialog().dismiss();
      Toast.makeText(this.pageHost.getActivity(), message, Toast.LENGTH_SHORT).show();
   }

   DeleteSuccessCallback(AbonoHostHolder pageHost) {
      this.pageHost = pageHost;
   }
}
