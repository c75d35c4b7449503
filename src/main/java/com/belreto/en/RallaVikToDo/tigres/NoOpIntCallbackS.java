/*
 * Ignores every snap position change. The shared INSTANCE serves as a GravitySnapHelper listener
 * that has nothing to react to.
 */
package com.belreto.en.RallaVikToDo.tigres;

import com.belreto.en.RallaVikToDo.rallavik.GravitySnapHelper;

final class NoOpIntCallbackS implements GravitySnapHelper.OnSnapPositionListener {
   public static final NoOpIntCallbackS INSTANCE = new NoOpIntCallbackS();

   @Override
   public final void onSnapPositionChanged(int position) {
   }
}
