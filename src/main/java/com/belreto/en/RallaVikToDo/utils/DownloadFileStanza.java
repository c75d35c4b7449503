package com.belreto.en.RallaVikToDo.utils;

import android.os.AsyncTask;

import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import common.internal.logging.Logger2;
import okhttp3.ResponseBody;

/**
 * Fetches the stored JSON content of a chat message through CloudApi and hands it to
 * DataLayer.handleMessage as a message of the chat message's subtype. The global downloading flag
 * is cleared when the content is handled or the download fails, so the next queued one can start.
 */
public class DownloadFileStanza extends AsyncTask<String, String, Boolean> {
    private final String fileName;
    private final String payload;
    private final ChatMessage chatMessage;

    public DownloadFileStanza(String fileName, String payload, ChatMessage chatMessage) {
        this.fileName = fileName;
        this.payload = payload;
        this.chatMessage = chatMessage;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            CloudApi.getInstance().downloadFile("qbitsapp-cloud", fileName, new DownloadFileCallback(this));
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            DataLayer.downloading = false;
            return false;
        }
        return true;
    }

    final void dowloadFile(ResponseBody response) throws IOException {
        try {
            JSONObject content = new JSONObject(response.string());
            DataLayer.handleMessage(content, chatMessage.getSubtype(), payload, chatMessage.getSender(), chatMessage.getEncryption());
        } catch (JSONException e) {
            Logger2.error("DownloadFileStanza: " + fileName + ": " + e.getMessage());
        } finally {
            response.close();
            DataLayer.downloading = false;
        }
    }
}
