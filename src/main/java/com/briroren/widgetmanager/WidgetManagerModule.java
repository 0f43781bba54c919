/*
 * React Native module named `WidgetManager` that links the app's home-screen widget to JavaScript.
 * Its constructor registers a `WidgetEventReceiver` for the widget-create broadcast, and
 * `invalidate` unregisters it when the context is torn down. Broadcasts therefore reach JavaScript
 * as events through that receiver. `isWidgetInstalled` lets JavaScript ask whether any widget
 * instance is placed.
 */
package com.briroren.widgetmanager;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.briroren.BriroRenWidget;

public class WidgetManagerModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;
    private WidgetEventReceiver widgetEventReceiver;

    public WidgetManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        this.widgetEventReceiver = new WidgetEventReceiver(reactContext);
        IntentFilter filter = new IntentFilter("com.briroren.WIDGET_CREATE");
        // From API 33, a runtime receiver must state whether it is exported; exported means other
        // apps may also send this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            reactContext.registerReceiver(this.widgetEventReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            reactContext.registerReceiver(this.widgetEventReceiver, filter);
        }
    }

    /** React Native calls this when it tears the context down, on every JS reload. */
    @Override
    public void invalidate() {
        // Matches the single registration in the constructor; a second call would find the
        // receiver no longer registered.
        reactContext.unregisterReceiver(this.widgetEventReceiver);
    }

    @Override
    public String getName() {
        return "WidgetManager";
    }

    @ReactMethod
    public void isWidgetInstalled(Callback callback) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(reactContext);
        ComponentName widgetComponent = new ComponentName(reactContext, BriroRenWidget.class);

        // The ids of every placed instance of this widget provider.
        int[] widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
        // True when at least one BriroRenWidget instance is placed on a home screen. Zero ids
        // gives false, and the callback gets this boolean once.
        boolean isWidgetInstalled = widgetIds.length > 0;

        Log.d("Widget Check", "Widget Installed: " + isWidgetInstalled);
        callback.invoke(isWidgetInstalled);
    }
}
