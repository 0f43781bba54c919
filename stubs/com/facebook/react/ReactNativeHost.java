// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react;

import java.util.List;

/**
 * React Native's ReactNativeHost takes the Application in its constructor; this one takes nothing.
 */
public abstract class ReactNativeHost {
  protected abstract List<ReactPackage> getPackages();
}
