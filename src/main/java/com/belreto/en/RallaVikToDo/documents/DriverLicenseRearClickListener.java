/*
 * Click handler on the driver license screen that marks the rear side as the photo target and then
 * starts adding a photo.
 */
package com.belreto.en.RallaVikToDo.documents;

import android.view.View;

final class DriverLicenseRearClickListener
  implements View.OnClickListener
{
  final DriverLicenseActivity activity;
  
  DriverLicenseRearClickListener(DriverLicenseActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The flag is set first, so addPhoto runs with it already true.
    this.activity.photoRear = true;
    this.activity.addPhoto();
  }
}
