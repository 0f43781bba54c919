// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
