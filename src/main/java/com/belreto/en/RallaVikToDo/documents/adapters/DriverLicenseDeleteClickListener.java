/*
 * Shows a confirmation dialog before a driver licence row is deleted. The deletion itself runs in
 * DriverLicenseDeleteConfirmListener, which receives this object and reads its holder and licence
 * fields to reach the adapter, its list and the database record.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.DriverLicense;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

final class DriverLicenseDeleteClickListener implements View.OnClickListener {
   final AdapterListDriverLicense.DriverLicenseViewHolder adapterListener;
   final Context context;
   final DriverLicense driverLicense;
   final int position;

   DriverLicenseDeleteClickListener(AdapterListDriverLicense.DriverLicenseViewHolder adapterListener, Context context, DriverLicense driverLicense, int position) {
      this.adapterListener = adapterListener;
      this.context = context;
      this.driverLicense = driverLicense;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      try {
         // lets the IOException handler compile
         if (false) {
            throw (IOException) null;
         }
         // Nothing is removed here. The dialog's answer goes to the new confirm listener, which
         // holds this instance so it can read the fields above.
         AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new DriverLicenseDeleteConfirmListener(this), true);
      } catch (IOException e) {
      }

   }
}
