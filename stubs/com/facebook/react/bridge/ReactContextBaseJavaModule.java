// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
  private final ReactApplicationContext reactContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    this.reactContext = reactContext;
  }

  protected final ReactApplicationContext getReactApplicationContext() {
    return reactContext;
  }

  protected final Activity getCurrentActivity() {
    return reactContext.getCurrentActivity();
  }

  /** Called when the React context is torn down; the stand-in never tears one down. */
  public void invalidate() {
  }

  public Map<String, Object> getConstants() {
    return null;
  }
}
