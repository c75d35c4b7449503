/*
 * Queued download entry that keeps a link back to the click listener that created it.
 */
package com.belreto.en.RallaVikToDo.multimedia;

class DownloadListener implements ImageDownloadManager.LoadListener {
    final DownloadClickListener owner;

    DownloadListener(DownloadClickListener owner) {
        this.owner = owner;
    }
}
