/*
 * Runs MainActivity through create, start, resume and visible under Robolectric and records every
 * event native code sends to the JS emitter. start installs the recorder between create and start,
 * so events from the later lifecycle steps are kept. lastEvent reads those records, module fetches
 * a native module by name, and Reply stands in for a JS promise or callback.
 */
package com.briroren;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and plays its JS side, which records what native code emits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  /**
   * Parallel lists: the event at index i of eventNames carries the data at index i of eventData;
   * repeats are kept in order.
   */
  final List<String> eventNames = new ArrayList<>();
  final List<Object> eventData = new ArrayList<>();
  ActivityController<MainActivity> controller;
  ReactApplicationContext reactContext;

  /** The JS side registers its emitter once the modules exist, before the main looper runs on. */
  MainActivity start() {
    controller = Robolectric.buildActivity(MainActivity.class).create();
    // Available right after create, because the React context is built during onCreate.
    reactContext = controller.get().getReactActivityDelegate().getCurrentReactContext();
    reactContext.registerJSModule(RCTDeviceEventEmitter.class, (name, data) -> {
      eventNames.add(name);
      eventData.add(data);
    });
    return controller.start().resume().visible().get();
  }

  /** The data of the last event of that name, or null. */
  Object lastEvent(String name) {
    // lastIndexOf makes the newest event win: with two sync events, the second one's data is
    // returned.
    int i = eventNames.lastIndexOf(name);
    return i < 0 ? null : eventData.get(i);
  }

  @SuppressWarnings("unchecked")
  <T> T module(String name) {
    // The cast is unchecked; a wrong type fails with ClassCastException where the caller assigns
    // the result.
    return (T) reactContext.getNativeModule(name);
  }

  /** What JS gets back through a Promise or a Callback. */
  static final class Reply implements Promise, Callback {
    Object value;
    String rejectedCode;

    @Override
    public void resolve(Object value) {
      this.value = value;
    }

    @Override
    public void reject(String code, String message) {
      // The message is dropped and value is left as it was, so a reused Reply keeps any earlier
      // result.
      rejectedCode = code;
    }

    @Override
    public void invoke(Object... args) {
      // Keeps only the first argument; a call with no arguments throws.
      value = args[0];
    }
  }
}
