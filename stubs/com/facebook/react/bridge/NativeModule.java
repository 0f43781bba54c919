// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
