// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.bridge;

public interface Callback {
  void invoke(Object... args);
}
