/*
 * Click listener that hands its captured context, bitmap and path to UtilActivity's showPhoto,
 * with no other effect.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

final class ShowPhotoListener implements View.OnClickListener {
  final Context context;
  final Bitmap bitmap;
  final String path;

  @Override
  public final void onClick(View it) {
    UtilActivity.INSTANCE.showPhoto(this.context, this.bitmap, this.path);
  }

  ShowPhotoListener(Context context, Bitmap bitmap, String path) {
    super();
    this.context = context;
    this.bitmap = bitmap;
    this.path = path;
  }
}
