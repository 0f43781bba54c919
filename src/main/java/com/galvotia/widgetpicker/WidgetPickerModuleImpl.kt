/*
 * Keeps a process-wide table of widget provider classes by name and turns a name into a pin
 * request sent through AppWidgetManager.
 */
package com.galvotia.widgetpicker

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context

object WidgetPickerModuleImpl {
  // The app registers its widget providers by name before JS asks for them
  private val widgetClasses = HashMap<String, Class<out AppWidgetProvider>>()

  fun registerWidgetClass(name: String, widgetClass: Class<out AppWidgetProvider>) {
    // Registering a name twice keeps the last class.
    widgetClasses[name] = widgetClass
  }

  /**
   * Asks the home screen to pin the widget registered under [name]. Returns whether the launcher
   * took the request, or null when nothing is registered under that name.
   */
  fun requestPinWidget(context: Context, name: String): Boolean? {
    val widgetClass = widgetClasses[name] ?: return null
    // No configuration extras and no success callback; false comes back when the launcher does not
    // take pin requests.
    return AppWidgetManager.getInstance(context)
      .requestPinAppWidget(ComponentName(context, widgetClass), null, null)
  }
}
