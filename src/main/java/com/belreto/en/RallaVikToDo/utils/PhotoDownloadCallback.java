/*
 * Handles the CloudApi result of a photo download. On success it decodes the whole body into a
 * bitmap, passes it to UtilActivity's showPhotoVisit and dismisses the listener's progress
 * indicator. A failure, null bytes or a read error shows the placeholder photo instead.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.graphics.BitmapFactory;

import java.io.IOException;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import okhttp3.ResponseBody;

class PhotoDownloadCallback implements CloudApi.ResultCallback {

    final ActivityPhotoLoader listener;

    PhotoDownloadCallback(ActivityPhotoLoader activityPhotoLoader) {
        listener = activityPhotoLoader;
    }

    @Override
    public void onFailed(String error) {
        listener.showPlaceholderPhoto();
    }

    @Override
    public void onFinished(Object data) {
        ResponseBody body = (ResponseBody) data;
        byte[] bytes;
        try {
            // Reads the entire response into memory. Bytes that do not decode as an image give a
            // null bitmap, which is passed on unchanged.
            bytes = body.bytes();
            if(bytes != null){
                UtilActivity.INSTANCE.showPhotoVisit(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                listener.dismissProgress();
            }else{
                listener.showPlaceholderPhoto();
            }
        } catch (IOException e) {
            listener.showPlaceholderPhoto();
        }

    }
}
