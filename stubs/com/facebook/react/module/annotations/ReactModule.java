// Stand-in for React Native's Android library (not usable here): only the members this app calls.
package com.facebook.react.module.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReactModule {
  String name();

  boolean needsEagerInit() default false;

  boolean hasConstants() default true;

  boolean isCxxModule() default false;
}
