/*
 * Bottom-sheet camera action that creates a picture file named with a random UUID and stores it on
 * the fragment. It then asks a camera app to write the photo into that file. The fragment gets the
 * result under request code 1 and finds the photo through its photoFile field.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.io.IOException;

class BottomSheetCameraListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    BottomSheetCameraListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shortcutsDialog.cancel();
        try {
            fragment.photoFile = AppUtils.createPicturesFile (AppUtils.randomUuid());
        } catch (IOException e) {}
        // If file creation throws, the exception is dropped and photoFile keeps its earlier value;
        // the camera starts only when that value is non-null.
        if (fragment.photoFile != null) {
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From Android M up, the file is shared through a FileProvider content URI, whose
            // authority must match the provider declared in the manifest; older versions get a
            // plain file URI.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(fragment.getActivity(), "com.belreto.qbitsapp.todo.cams.fileprovider", fragment.photoFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile (fragment.photoFile));
            }
            // Lets the camera app read the URI it was given.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivityForResult(intent, 1);
        }
    }
}
