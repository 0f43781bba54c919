// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);
}
