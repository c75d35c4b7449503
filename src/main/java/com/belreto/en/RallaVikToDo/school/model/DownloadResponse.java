package com.belreto.en.RallaVikToDo.school.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DownloadResponse {

  @SerializedName("ToDownload")
  @Expose
  private ArrayList<DownloadItem> toDownload;

  public ArrayList<DownloadItem> getToDownload() {
    return toDownload;
  }

  /**
   * A non-static inner class, so each item holds a reference to an enclosing DownloadResponse.
   */
  public class DownloadItem {

    @SerializedName("Content")
    @Expose
    private String content;

    public String getContent() {
      return content;
    }

  }
}
