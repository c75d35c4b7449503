/*
 * Handles the choice made in a photo-source dialog for ContactoInfo. The positive button starts
 * the camera, which writes into a newly created picture file; the negative button opens the
 * gallery picker; and the neutral button does nothing. Both launches use startActivityForResult,
 * with request code 1 for the camera and 3 for the gallery, so the activity's result handler can
 * tell them apart. The created file is stored in contactoInfo.photoFile for that handler to read.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.io.IOException;
import java.util.List;

class PhotoSourceClickListener implements android.content.DialogInterface.OnClickListener {

    final ContactoInfo contactoInfo;

    PhotoSourceClickListener(ContactoInfo contactoInfo) {
        this.contactoInfo = contactoInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera branch runs only when some app can handle the capture intent;
                // otherwise the tap does nothing.
                if (cameraIntent.resolveActivity(contactoInfo.getPackageManager()) != null) {
                    // The field is cleared first so that a failed file creation leaves it null and
                    // the launch below is skipped.
                    contactoInfo.photoFile = null;
                    try {

                        contactoInfo.photoFile = AppUtils.CreatePicturesFile(AppUtils.randomUuid());
                    } catch (IOException e) {
                        Log.e("PhotoSourceClickListener", "Could not create picture file", e);
                        Toast.makeText(contactoInfo, "No se pudo crear el archivo de la foto", Toast.LENGTH_SHORT).show();
                    }
                    if (contactoInfo.photoFile != null) {
                        cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The file is exposed through this FileProvider authority, which must
                        // match the provider declared for the app. Write and read permission is
                        // granted to every activity that can handle the intent so the camera can
                        // save into the file.
                        Uri photoURI = FileProvider.getUriForFile(contactoInfo, "com.belreto.qbitsapp.todo.cams.fileprovider", contactoInfo.photoFile);
                        List<ResolveInfo> resInfoList = contactoInfo.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        String packageName;
                        for (ResolveInfo resolveInfo : resInfoList) {
                            packageName = resolveInfo.activityInfo.packageName;
                            contactoInfo.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |  Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            cameraIntent.putExtra(
                                    MediaStore.EXTRA_OUTPUT, Uri.fromFile(contactoInfo.photoFile));
                        }



                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        cameraIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 960);
                        contactoInfo.startActivityForResult(cameraIntent, 1);

                    }
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                cameraIntent = new Intent(android.content.Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                contactoInfo.startActivityForResult(cameraIntent, 3);

                break;
            case DialogInterface.BUTTON_NEUTRAL:
                break;
        }
    }
}
