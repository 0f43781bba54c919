// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class TurboReactPackage implements ReactPackage {
  public abstract NativeModule getModule(String name, ReactApplicationContext reactContext);

  public abstract ReactModuleInfoProvider getReactModuleInfoProvider();

  /** Creates the modules that the info provider names, skipping those getModule leaves null. */
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // React Native's TurboReactPackage throws UnsupportedOperationException from this method
    // instead of building a list.
    List<NativeModule> modules = new ArrayList<>();
    for (String name : getReactModuleInfoProvider().getReactModuleInfos().keySet()) {
      NativeModule module = getModule(name, reactContext);
      if (module != null) {
        modules.add(module);
      }
    }
    return modules;
  }
}
