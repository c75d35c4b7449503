/*
 * Ignores media scan completion. The shared INSTANCE lets MediaScannerConnection be given a
 * listener that does nothing with the path or URI.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
   public static final NoOpScanListener INSTANCE = new NoOpScanListener();

   @Override
   public final void onScanCompleted(String path, Uri uri) {
   }
}
