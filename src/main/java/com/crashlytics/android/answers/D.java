/*
 * Contract for an events handler that takes analytics settings, records session events, and
 * deletes or sends stored events, on top of the roll-over operations it inherits.
 */
package com.crashlytics.android.answers;

interface D extends io.fabric.sdk.android.services.events.g_2 {
  void a(io.fabric.sdk.android.services.settings.b_2 analyticsSettingsData, String protocolsAndVersion);

  void a(SessionEvent.a_2 eventBuilder);

  void deleteAllEvents();

  void sendEvents();
}
