/*
 * Builds the app's own native modules, all bound to the one React context passed in.
 * MainApplication's host adds this package after the widget picker's, and each module is then
 * found by the name its getName returns.
 */
package com.briroren;

import com.briroren.RNAssetBundle.RNAssetBundle;
import com.briroren.splashscreen.SplashScreenModule;
import com.briroren.widgetmanager.WidgetManagerModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * The app's own native modules: asset packs, the widget manager and the splash screen.
 */
public class BriroRenPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.asList(
                new RNAssetBundle(reactContext),
                new WidgetManagerModule(reactContext),
                new SplashScreenModule(reactContext));
    }
}
