// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public class ReactActivityDelegate {
  private final Activity activity;
  private final String mainComponentName;
  private ReactApplicationContext reactContext;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mainComponentName;
  }

  /**
   * Does the native side of starting the React instance: one context for this activity, holding
   * the native modules of every package that the application names. No JS engine runs here.
   */
  public void onCreate(Bundle savedInstanceState) {
    reactContext = new ReactApplicationContext(activity);
    ReactNativeHost host = ((ReactApplication) activity.getApplication()).getReactNativeHost();
    for (ReactPackage reactPackage : host.getPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
        reactContext.addNativeModule(module);
      }
    }
  }

  /**
   * Set synchronously by onCreate here; in React Native it stays null until the instance has
   * loaded.
   */
  public ReactApplicationContext getCurrentReactContext() {
    return reactContext;
  }
}
