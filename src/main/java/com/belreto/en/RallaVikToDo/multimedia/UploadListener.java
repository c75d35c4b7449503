/*
 * Callback reporting either an object id on completion or an error with a message.
 */
package com.belreto.en.RallaVikToDo.multimedia;

public interface UploadListener {

    void onCompletion(String objectId);

    void onError(String error, String message);
}
