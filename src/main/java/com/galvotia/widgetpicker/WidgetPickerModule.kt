/*
 * Bridges a JS pin request to WidgetPickerModuleImpl and turns its three-way answer into a
 * promise: true or false resolves, null rejects.
 */
package com.galvotia.widgetpicker

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = WidgetPickerModule.NAME)
class WidgetPickerModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = NAME

  // Resolves with the launcher's answer; rejects a name that the app never registered
  @ReactMethod
  fun requestPinWidget(widgetName: String, promise: Promise) {
    val accepted = WidgetPickerModuleImpl.requestPinWidget(reactApplicationContext, widgetName)
    // Null here means no class under that name, not a refusal; a launcher refusal resolves with
    // false.
    if (accepted == null) {
      promise.reject("E_UNKNOWN_WIDGET", "No widget registered as $widgetName")
    } else {
      promise.resolve(accepted)
    }
  }

  companion object {
    /**
     * Shared by the annotation and getName, so both always report the same module name.
     */
    const val NAME = "WidgetPickerModule"
  }
}
