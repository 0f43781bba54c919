/*
 * Gives React Native its host, whose package list decides which native modules each activity's
 * React context gets.
 */
package com.briroren

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.galvotia.widgetpicker.WidgetPickerTurboPackage

class MainApplication : Application(), ReactApplication {

  private val host = object : ReactNativeHost() {
    // The widget picker's package and the app's own modules
    override fun getPackages(): List<ReactPackage> = listOf(WidgetPickerTurboPackage(), BriroRenPackage())
  }

  /**
   * Returns the one host built with the application, so every activity reads the same package
   * list.
   */
  override fun getReactNativeHost(): ReactNativeHost = host
}
