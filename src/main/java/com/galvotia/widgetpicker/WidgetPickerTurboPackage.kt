/*
 * Exposes a single native module to React Native: getModule builds a WidgetPickerModule only for
 * the name "WidgetPickerModule", and getReactModuleInfoProvider describes that class from its
 * ReactModule annotation.
 */
package com.galvotia.widgetpicker

import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.turbomodule.core.interfaces.TurboModule

class WidgetPickerTurboPackage : TurboReactPackage() {

  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
    return if (name == "WidgetPickerModule") {
      WidgetPickerModule(reactContext)
    } else {
      null
    }
  }

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
    val annotated = arrayOf(WidgetPickerModule::class.java)
    val info = HashMap<String, ReactModuleInfo>()
    for (cls in annotated) {
      // A class without the ReactModule annotation gets no entry and is skipped.
      val m = cls.getAnnotation(ReactModule::class.java) ?: continue
      // The last argument marks it a turbo module only when the class implements TurboModule.
      info[m.name] = ReactModuleInfo(
        m.name,
        cls.name,
        true,
        m.needsEagerInit,
        m.hasConstants,
        m.isCxxModule,
        TurboModule::class.java.isAssignableFrom(cls)
      )
    }
    // The map is built once here, so every call to the provider returns that same map.
    return ReactModuleInfoProvider {
      info
    }
  }
}
