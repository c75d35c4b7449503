package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Closes the photo source dialog and picks an image from the gallery; the result comes back to
 * the activity as PICK_FROM_GALLERY (3).
 */
class PhotoSourceGalleryListener implements View.OnClickListener {
    final DecorationCardActivity activity;
    final Dialog dialog;

    PhotoSourceGalleryListener(DecorationCardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent photoPick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(photoPick, 3);
    }
}
