/*
 * Callbacks for a transfer's progress, completion or failure, each naming the file; errors arrive
 * as text.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

@Keep
public interface ServerTransferListener {

    void onProgressChanged(int newProgress, String file);

    void onCompletion(String file);

    void onError(String file, String exception);
}
