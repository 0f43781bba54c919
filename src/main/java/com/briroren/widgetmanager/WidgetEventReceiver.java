/*
 * Forwards the `com.briroren.WIDGET_CREATE` broadcast to JavaScript as a `WidgetEvent` device
 * event carrying the string `create`.
 */
package com.briroren.widgetmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class WidgetEventReceiver extends BroadcastReceiver {
    private ReactApplicationContext reactContext;

    public WidgetEventReceiver(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored.
        if (intent != null && "com.briroren.WIDGET_CREATE".equals(intent.getAction())) {
            if (reactContext != null) {
                reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("WidgetEvent", "create");
            }
        }
    }
}
