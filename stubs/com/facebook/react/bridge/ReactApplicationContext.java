// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

/** The application context of one React instance: its native modules and the JS modules it calls. */
public class ReactApplicationContext extends ContextWrapper {
  private final Activity currentActivity;
  private final Map<String, NativeModule> nativeModules = new HashMap<>();
  private final Map<Class<?>, Object> jsModules = new HashMap<>();

  public ReactApplicationContext(Activity currentActivity) {
    super(currentActivity.getApplicationContext());
    this.currentActivity = currentActivity;
  }

  public Activity getCurrentActivity() {
    // Fixed at construction here; React Native tracks the resumed activity and gives null when
    // none is resumed.
    return currentActivity;
  }

  public void addNativeModule(NativeModule module) {
    nativeModules.put(module.getName(), module);
  }

  /** How the JS side reaches a native module: by its name. */
  public NativeModule getNativeModule(String name) {
    return nativeModules.get(name);
  }

  /** Called by the JS side once it runs, for each interface that native code may call. */
  public <T> void registerJSModule(Class<T> jsInterface, T module) {
    jsModules.put(jsInterface, module);
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    Object module = jsModules.get(jsInterface);
    if (module == null) {
      throw new IllegalStateException("JS module not available yet: " + jsInterface.getName());
    }
    return jsInterface.cast(module);
  }
}
