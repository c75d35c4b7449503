/*
 * Links a CloudApi call to DownloaderDBDocuments. Success passes the ResponseBody to downloadFile.
 * Failure only closes the progress dialog and posts no event.
 */
package com.belreto.en.RallaVikToDo.utils;

import java.io.IOException;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import okhttp3.ResponseBody;

class DownloaderDBDocumentsCallback implements CloudApi.ResultCallback {
  final DownloaderDBDocuments downloader;

  @Override
  public void onFailed(String msg) {
    downloader.progressDialog.dismiss();
  }

  @Override
  public void onFinished(Object message) {
    ResponseBody response = (ResponseBody) message;
    try {
      downloader.downloadFile(response);
    } catch (IOException e) {
      e.printStackTrace();
      // A save error therefore closes the progress dialog exactly as a network failure would.
      onFailed(e.getMessage());
    }
  }

  DownloaderDBDocumentsCallback(DownloaderDBDocuments downloader) {
    super();
    this.downloader = downloader;
  }
}
