// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.module.model;

/** Only its key in the provider's map, the module's name, is read here. */
public class ReactModuleInfo {
  public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
      boolean needsEagerInit, boolean hasConstants, boolean isCxxModule, boolean isTurboModule) {
  }
}
