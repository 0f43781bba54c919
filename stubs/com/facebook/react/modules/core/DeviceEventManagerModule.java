// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.modules.core;

public interface DeviceEventManagerModule {
  /** The JS side's event emitter; native code reaches it through ReactApplicationContext.getJSModule. */
  interface RCTDeviceEventEmitter {
    void emit(String eventName, Object data);
  }
}
