// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.bridge;

import java.util.HashMap;

/** A map handed to JS; the JS side reads it back as the HashMap it is. */
public class WritableMap extends HashMap<String, Object> {
  public void putString(String key, String value) {
    put(key, value);
  }

  public void putInt(String key, int value) {
    put(key, value);
  }

  public void putDouble(String key, double value) {
    put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    put(key, value);
  }

  public void putNull(String key) {
    put(key, null);
  }

  public void putMap(String key, WritableMap value) {
    put(key, value);
  }
}
