/*
 * Handler that does nothing: every method ignores its arguments, and rollFileOver returns false
 * without throwing. d_2 installs it when events are disabled.
 */
package com.crashlytics.android.answers;

import java.io.IOException;

class q implements D {
  @Override
  public void a(io.fabric.sdk.android.services.settings.b_2 analyticsSettingsData, String protocolsAndVersion) {
    //NO-OP
  }

  @Override
  public void a(SessionEvent.a_2 eventBuilder) {
    //NO-OP
  }

  @Override
  public void deleteAllEvents() {
    //NO-OP
  }

  @Override
  public void sendEvents() {
    //NO-OP
  }

  @Override
  public boolean rollFileOver() throws IOException {
    return false;
  }

  @Override
  public void cancelTimeBasedFileRollOver() {
    //NO-OP
  }
}
