// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.defaults;

public final class DefaultNewArchitectureEntryPoint {
  /** No Fabric renderer here. */
  public static final boolean fabricEnabled = false;
}
