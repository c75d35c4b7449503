/*
 * Gathers device and app identifiers into an F metadata object. The IdManager supplies the install
 * id, advertising id and tracking flag, the device identifier map, a second Android id and a
 * version code. CommonUtils supplies another Android id from the Context. The app version code and
 * name given to the constructor are added unchanged. Nothing is cached, so every call to a()
 * queries the IdManager again.
 */
package com.crashlytics.android.answers;

import android.content.Context;

import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.common.IdManager;

import java.util.Map;
import java.util.UUID;

class G {

  private final Context a;
  private final IdManager b;
  private final String c;
  private final String d;

  public G(Context context, IdManager idManager, String appVersionCode,
                                String appVersionName) {
    this.a = context;
    this.b = idManager;
    this.c = appVersionCode;
    this.d = appVersionName;
  }

  /**
   * Each call draws a fresh random UUID as the session id, so two calls return F objects whose
   * session ids differ, even on the same device.
   */
  public F a() {
    final Map<IdManager.DeviceIdentifierType, String> deviceIdentifiers = b.e();
    final String installUuid = b.c();
    final String advertisingId = b.d();
    final Boolean advertisingTrackingEnabled = b.k();
    // Map.get yields null when the map has no FONT_TOKEN entry, so the token can reach F as null.
    final String fontToken = deviceIdentifiers.get(IdManager.DeviceIdentifierType.FONT_TOKEN);
    final String androidId = CommonUtils.n(a);
    final String devAndroidId = b.j();
    final String versionCode = b.g();
    final String sessionId = UUID.randomUUID().toString();

    // F takes its arguments by position, so this order must match its constructor. The IdManager's
    // version code comes before the constructor's code c and name d.
    return new F(installUuid, sessionId, advertisingId, advertisingTrackingEnabled,
        fontToken, androidId, devAndroidId, versionCode, c, d);
  }
}
