/*
 * Closes the chooser dialog and opens the system picker over external-storage images.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryPickClickListener implements View.OnClickListener {
    final Dialog dialog;
    final FlowersPhotoChooserListener host;

    GalleryPickClickListener(FlowersPhotoChooserListener host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent photoPick  = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 3 is how the host activity's onActivityResult tells this pick apart from
        // its other results.
        host.activity.startActivityForResult(photoPick, 3);
    }
}
