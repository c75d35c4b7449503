/*
 * A snap listener that ignores every position change. The shared INSTANCE fits wherever
 * GravitySnapHelper needs a listener but no reaction is wanted.
 */
package com.belreto.en.RallaVikToDo.tigres;

import com.belreto.en.RallaVikToDo.rallavik.GravitySnapHelper;

final class NoOpIntCallbackC implements GravitySnapHelper.OnSnapPositionListener {
   public static final NoOpIntCallbackC INSTANCE = new NoOpIntCallbackC();

   @Override
   public final void onSnapPositionChanged(int position) {
   }
}
