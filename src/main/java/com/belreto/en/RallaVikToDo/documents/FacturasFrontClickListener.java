/*
 * Click handler on the invoices and policies screen that marks the front side as the photo target,
 * then starts adding a photo.
 */
package com.belreto.en.RallaVikToDo.documents;

import android.view.View;

final class FacturasFrontClickListener
  implements View.OnClickListener
{
  final FacturasPolizasActivity activity;
  
  FacturasFrontClickListener(FacturasPolizasActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    // The flag is set before addPhoto runs.
    this.activity.photoFront = true;
    this.activity.addPhoto();
  }
}
