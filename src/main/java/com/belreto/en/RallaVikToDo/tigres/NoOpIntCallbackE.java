/*
 * A snap listener whose callback does nothing. The single INSTANCE can be reused wherever
 * GravitySnapHelper requires a listener.
 */
package com.belreto.en.RallaVikToDo.tigres;

import com.belreto.en.RallaVikToDo.rallavik.GravitySnapHelper;

final class NoOpIntCallbackE implements GravitySnapHelper.OnSnapPositionListener {
   public static final NoOpIntCallbackE INSTANCE = new NoOpIntCallbackE();

   @Override
   public final void onSnapPositionChanged(int position) {
   }
}
