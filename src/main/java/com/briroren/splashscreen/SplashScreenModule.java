/*
 * A native module that JS and the tests find under the name SplashScreen.
 */
package com.briroren.splashscreen;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Lets JS hide the splash dialog that MainActivity shows at start.
 */
public class SplashScreenModule extends ReactContextBaseJavaModule {
    public SplashScreenModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SplashScreen";
    }

    @ReactMethod
    public void hide() {
        // Passes whichever activity the context holds at call time; StartTest shows a second call
        // leaves the dialog hidden without error.
        SplashScreen.hide(getCurrentActivity());
    }
}
