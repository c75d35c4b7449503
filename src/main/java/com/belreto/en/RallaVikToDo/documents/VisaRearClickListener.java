/*
 * Click handler on the visa screen that marks the rear side as the photo target, then starts
 * adding a photo.
 */
package com.belreto.en.RallaVikToDo.documents;

import android.view.View;

final class VisaRearClickListener
  implements View.OnClickListener
{
  final VisaActivity activity;
  
  VisaRearClickListener(VisaActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The flag is set before addPhoto runs.
    this.activity.photoRear = true;
    this.activity.addPhoto();
  }
}
