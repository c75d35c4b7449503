/*
 * Keeps one boolean, "analytics_launched", in the preference store named "settings". It reads
 * false until b() has stored true.
 */
package com.crashlytics.android.answers;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint(value = {"CommitPrefEdits"}) class l_2 {

  private final io.fabric.sdk.android.services.persistence.c_2 a;

  l_2(io.fabric.sdk.android.services.persistence.c_2 preferenceStore) {
    this.a = preferenceStore;
  }

  public static l_2 a(Context context) {
    io.fabric.sdk.android.services.persistence.c_2 prefStore =
        new io.fabric.sdk.android.services.persistence.d_2(context, "settings");
    return new l_2(prefStore);
  }

  public void b() {
    io.fabric.sdk.android.services.persistence.c_2 pref = this.a;
    // Sets the flag on a new editor and hands that editor to the store's a method.
    pref.a(this.a.edit().putBoolean("analytics_launched", true));
  }

  public boolean a() {
    // Returns false when the flag has never been written.
    return this.a.get().getBoolean("analytics_launched", false);
  }
}
