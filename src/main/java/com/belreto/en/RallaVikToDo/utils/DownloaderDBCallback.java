/*
 * Links a CloudApi call to DownloaderDB. Success passes the ResponseBody to downloadFile. Failure
 * closes the downloader's progress dialog and posts BooleanEvent(false) on the default EventBus.
 */
package com.belreto.en.RallaVikToDo.utils;

import java.io.IOException;

import com.belreto.en.RallaVikToDo.events.BooleanEvent;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;

class DownloaderDBCallback implements CloudApi.ResultCallback {
  final DownloaderDB downloader;

  @Override
  public void onFailed(String msg) {
    downloader.progressDialog.dismiss();
    // BooleanEvent subscribers hear about failures only. The success path here posts no event.
    EventBus.getDefault().post(new BooleanEvent(false));
  }

  @Override
  public void onFinished(Object message) {
    // The result must be the HTTP response object; an I/O error while saving counts as a failure.
    ResponseBody response = (ResponseBody) message;
    try {
      downloader.downloadFile(response);
    } catch (IOException e) {
      e.printStackTrace();
      onFailed(e.getMessage());
    }
  }

  DownloaderDBCallback(DownloaderDB downloader) {
    super();
    this.downloader = downloader;
  }
}
