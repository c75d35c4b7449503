/*
 * Adapts a CloudApi result callback to DownloadFileStanza. Success casts the result to an OkHttp
 * ResponseBody and hands it to dowloadFile, where an IOException is only printed.
 */
package com.belreto.en.RallaVikToDo.utils;

import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.io.IOException;

import com.orhanobut.logger.Logger;
import okhttp3.ResponseBody;

class DownloadFileCallback implements CloudApi.ResultCallback {
  final DownloadFileStanza stanza;

  @Override
  public void onFailed(String msg) {
    // Failure resets the shared static DataLayer.downloading flag to false and then logs the
    // message.
    DataLayer.downloading = false;
    Logger.d("DownloaderFile: " + msg);
  }

  @Override
  public void onFinished(Object message) {
    ResponseBody response = (ResponseBody) message;
    try {
      stanza.dowloadFile(response);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  DownloadFileCallback(DownloadFileStanza stanza) {
    super();
    this.stanza = stanza;
  }
}
