/*
 * Deferred task that takes a token string to the gift list screen, switching the scanner state off
 * before passing the token on.
 */
package com.belreto.en.RallaVikToDo.documents;

final class ListGiftTokenRunnable
  implements Runnable
{
  final ListGiftActivity activity;
  final String token;
  
  ListGiftTokenRunnable(ListGiftActivity activity, String token)
  {
    this.activity = activity;
    this.token = token;
  }
  
  @Override
  public final void run()
  {
    // The scanner state is turned off first, then getToken receives the token.
    this.activity.setEstadoEscaner(false);
    this.activity.getToken(this.token);
  }
}
