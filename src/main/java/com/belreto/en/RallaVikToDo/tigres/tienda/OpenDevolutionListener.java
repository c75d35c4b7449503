package com.belreto.en.RallaVikToDo.tigres.tienda;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

/**
 * File chooser of the store pages (e.g. a return form asking for a photo): offers the camera and
 * the gallery; BrowserActivity.onActivityResult hands the picked file, or the camera picture kept
 * in cameraImagePath, back to the page.
 */
final class OpenDevolutionListener extends WebChromeClient {
    final BrowserActivity activity;

    OpenDevolutionListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still open is cancelled so the page is not left waiting.
        if (activity.uploadMessageArray != null) {
            activity.uploadMessageArray.onReceiveValue(null);
        }
        activity.uploadMessageArray = filePathCallback;

        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePicture.resolveActivity(activity.getPackageManager()) != null) {
            try {
                File photoFile = activity.createImageFile();
                activity.cameraImagePath = "file:" + photoFile.getAbsolutePath();
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } catch (IOException e) {
                e.printStackTrace();
                takePicture = null;
            }
        } else {
            takePicture = null;
        }

        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        gallery.setType("image/*");

        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, gallery);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, takePicture != null ? new Intent[]{takePicture} : new Intent[0]);
        activity.startActivityForResult(chooser, BrowserActivity.FILE_CHOOSER_RESULT_CODE);
        return true;
    }
}
