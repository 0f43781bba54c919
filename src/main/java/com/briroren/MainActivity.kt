package com.briroren

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.briroren.splashscreen.SplashScreen
import com.galvotia.widgetpicker.WidgetPickerModuleImpl

class MainActivity : ReactActivity() {

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Broadcast the new configuration to registered listeners
    val intent = Intent("onConfigurationChanged")
    // Configuration is Parcelable, so it can travel as an extra. Only receivers registered for
    // this action string get it.
    intent.putExtra("newConfig", newConfig)
    this.sendBroadcast(intent)
  }

  /**
    * Returns the name of the main component registered from JavaScript. This is used to schedule
    * rendering of the component.
    */
  override fun getMainComponentName(): String = "BriroRen"

  companion object {
    /**
     * The LAYOUT_* flags lay content out as if the bars were hidden, so it does not jump when they
     * appear. IMMERSIVE_STICKY lets the bars return only briefly after a swipe.
     */
    private const val flags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
  }

  /**
    * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
    * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
    */
  override fun createReactActivityDelegate(): ReactActivityDelegate = DefaultReactActivityDelegate(
      this,
      mainComponentName,
      DefaultNewArchitectureEntryPoint.fabricEnabled
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    // Shown before super.onCreate so the splash covers the window while the React delegate starts
    // up.
    SplashScreen.show(this)
    // Passes null instead of the saved bundle, so no view or fragment state is restored and the
    // React screen always starts fresh.
    super.onCreate(null)
    // Register widget class with the widget picker library
    WidgetPickerModuleImpl.registerWidgetClass("LogicLike", BriroRenWidget::class.java)
    // Let the system choose the orientation
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    // Keeps the screen on
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // Show fullscreen
    window.decorView.systemUiVisibility = flags

    // Re-apply fullscreen whenever the system clears it
    val decorView = window.decorView
    decorView
            .setOnSystemUiVisibilityChangeListener { visibility ->
              if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                // Runs only when the fullscreen bit was cleared, for example when a swipe shows
                // the bars.
                decorView.systemUiVisibility = flags
              }
            }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Without this, getIntent keeps returning the launching intent instead of the latest one.
    setIntent(intent)
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Re-apply fullscreen when the window regains focus
    if (hasFocus) {
      window.decorView.systemUiVisibility = flags
    }
  }
}
