/*
 * Collects event attributes in a thread-safe map, checking each key and value with the b_2
 * validator, and renders the map as a JSON object string in toString.
 */
package com.crashlytics.android.answers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class a_2 {
  final b_2 a;
  final Map<String, Object> b = new ConcurrentHashMap<>();

  public a_2(b_2 validator) {
    this.a = validator;
  }

  void a(String key, String value) {
    // The entry is stored only when both checks return false. Key and value are then passed
    // through a.a(String) before storing.
    if (!a.a(key, "key") && !a.a(value, "value")) {
      key = a.a(key);
      value = a.a(value);
      a(key, (Object) value);
    }
  }

  void a(String key, Number value) {
    // Only the key goes through a.a(String); the number is stored as given.
    if (!a.a(key, "key") && !a.a(value, "value")) {
      key = a.a(key);
      a(key, (Object) value);
    }
  }

  void a(String key, Object value) {
    // This last check sees the current map, and put overwrites any existing value for the key.
    if (!a.a(b, key)) {
      b.put(key, value);
    }
  }

  @Override
  public String toString() {
    return (new JSONObject(b)).toString();
  }
}
