package com.belreto.en.RallaVikToDo.utils;

import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.io.IOException;

import c.i.a.f_2;
import okhttp3.Q;

/**
 * Bridges a cloud download to the stanza; a failure clears the global downloading flag so a new
 * download can start.
 */
class DownloadFileCallback implements CloudApi.ResultCallback {
  final DownloadFileStanza stanza;

  @Override
  public void onFailed(String msg) {
    DataLayer.downloading = false;
    f_2.a("DownloaderFile: " + msg);
  }

  @Override
  public void onFinished(Object message) {
    // The result is expected to be the HTTP response; any other type throws ClassCastException
    // here.
    Q response = (Q) message;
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
