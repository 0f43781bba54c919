// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.turbomodule.core.interfaces;

public interface TurboModule {
}
