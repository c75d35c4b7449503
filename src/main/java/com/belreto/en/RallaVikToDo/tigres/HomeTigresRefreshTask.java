package com.belreto.en.RallaVikToDo.tigres;

import android.os.Handler;

/**
 * Repeating refresh that stops once the fragment is no longer live.
 */
public final class HomeTigresRefreshTask implements Runnable {
   final HomeTigresFragment fragment;
   final Handler handler;

   @Override
   public void run() {
      // Se vuelve a programar cada 30 segundos mientras el fragmento siga activo
      if (this.fragment.getIslive()) {
         this.fragment.requestLambda();
         // Schedules itself again only after a request, so a non-live fragment ends the loop.
         this.handler.postDelayed(this, 30000L);
      }

   }

   HomeTigresRefreshTask(HomeTigresFragment fragment, Handler handler) {
      this.fragment = fragment;
      this.handler = handler;
   }
}
