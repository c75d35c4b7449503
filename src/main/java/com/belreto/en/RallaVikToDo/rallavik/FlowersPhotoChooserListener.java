/*
 * Builds and shows a new photo chooser dialog from the changefotos layout each time its view is
 * clicked, wiring its two images and its camera and gallery buttons.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belreto.qbitsapp.todo.cams.R;

class FlowersPhotoChooserListener implements View.OnClickListener {
    final FlowersCardActivity activity;

     FlowersPhotoChooserListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Dialog dialog = new Dialog(this.activity);
        dialog.setContentView(R.layout.changefotos);
        dialog.setTitle(R.string.select_foto);
        // A new dialog is built on each click, so these activity fields are overwritten with the
        // newest dialog's layouts every time.
        this.activity.escogeLayout = (LinearLayout) dialog.findViewById(R.id.escoge);
        this.activity.dedondeLayout = (LinearLayout) dialog.findViewById(R.id.dedonde);
        ((ImageView) dialog.findViewById(R.id.from)).setOnClickListener(new ShowMapClickListener(this));
        ((ImageView) dialog.findViewById(R.id.para)).setOnClickListener(new ViewSwitchClickListener(this));
        // The camera button's label and icon are set in code, and its listener receives the dialog
        // as well as this object.
        Button photoButton2 = (Button) dialog.findViewById(R.id.camera);
        photoButton2.setText(this.activity.getString(R.string.takeimage));
        // setCompoundDrawablesWithIntrinsicBounds puts the icon above the text at its own size;
        // the null arguments leave the other three sides empty.
        photoButton2.setCompoundDrawablesWithIntrinsicBounds(null, this.activity.getResources().getDrawable(R.drawable.ic_photo_camera_black_24dp), null, null);
        photoButton2.setOnClickListener(new DialogDismissClickListener(this, dialog));
        Button photoButton = (Button) dialog.findViewById(R.id.galeria);
        photoButton.setText(this.activity.getString(R.string.imagengaleria));
        photoButton.setCompoundDrawablesWithIntrinsicBounds(null, this.activity.getResources().getDrawable(R.drawable.ic_camera_black_24px), null, null);
        // The gallery button is set up the same way, with its own icon and a listener that also
        // receives the dialog.
        photoButton.setOnClickListener(new GalleryPickClickListener(this, dialog));
        dialog.show();
    }
}
