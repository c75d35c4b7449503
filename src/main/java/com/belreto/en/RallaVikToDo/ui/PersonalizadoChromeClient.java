package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

/**
 * Answers file chooser requests with a chooser over the page's types plus a camera capture into
 * createImageFile; onActivityResult (request code 1) hands the result to uploadMessageLollipop.
 */
class PersonalizadoChromeClient extends WebChromeClient {
    final Personalizado_Activity activity;

    PersonalizadoChromeClient(Personalizado_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (activity.uploadMessageLollipop != null) {
            activity.uploadMessageLollipop.onReceiveValue(null);
        }
        activity.uploadMessageLollipop = callback;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File file = activity.createImageFile();
            activity.cameraImagePath = "file:" + file.getAbsolutePath();
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } catch (IOException e) {
            common.internal.logging.Logger2.error(e.getMessage());
            camera = null;
        }
        Intent chooser = Intent.createChooser(params.createIntent(), null);
        if (camera != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        activity.startActivityForResult(chooser, 1);
        return true;
    }
}
