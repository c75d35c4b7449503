package com.belreto.en.RallaVikToDo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import common.internal.logging.Logger2;
import okhttp3.ResponseBody;

/**
 * Receives the visit photo that ActivityPhotoLoader asked for, shows it and closes the loader's
 * progress dialog. A failed download or an undecodable image shows the placeholder instead.
 */
final class LogoPrintTask implements CloudApi.ResultCallback {
    final ActivityPhotoLoader loader;

    LogoPrintTask(ActivityPhotoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFinished(Object result) {
        ResponseBody body = (ResponseBody) result;
        Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
        body.close();
        if (bitmap == null) {
            loader.showPlaceholderPhoto();
            return;
        }
        UtilActivity.INSTANCE.showPhotoVisit(bitmap);
        loader.dismissProgress();
    }

    @Override
    public void onFailed(String msg) {
        Logger2.error("ActivityPhotoLoader: " + msg);
        loader.showPlaceholderPhoto();
    }
}
