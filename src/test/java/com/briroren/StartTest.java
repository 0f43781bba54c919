/*
 * Checks what MainActivity does at start and later. At start it shows the splash dialog, creates
 * all four native modules, and keeps the screen on in immersive fullscreen. It sets fullscreen
 * again when the system clears it or focus returns, and lets JS hide the splash. A configuration
 * change is broadcast without recreating the activity, and a new intent replaces the old one.
 */
package com.briroren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.briroren.splashscreen.SplashScreenModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {
  /**
   * All six flags are expected together; the tests compare the whole value, so one extra or
   * missing flag fails.
   */
  private static final int FULLSCREEN = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

  @Test
  public void startShowsSplashAndCreatesModules() {
    MainActivity activity = start();

    Dialog splash = ShadowDialog.getLatestDialog();
    assertTrue(splash.isShowing());
    // The dialog's content frame holds the splash layout as its first child, and that layout's
    // background colour shows which launch screen was chosen.
    View content = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(0xFFE53935, ((ColorDrawable) content.getBackground()).getColor()); // launch_screen_ru
    assertEquals("BriroRen", activity.getReactActivityDelegate().getMainComponentName());
    // Each name is the one its module's getName returns; WidgetPickerModule comes from the
    // picker's package, the other three from BriroRenPackage.
    for (String name : new String[] {"RNAssetBundle", "WidgetManager", "SplashScreen", "WidgetPickerModule"}) {
      assertNotNull(name, reactContext.getNativeModule(name));
    }
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    assertEquals(FULLSCREEN, activity.getWindow().getDecorView().getSystemUiVisibility());
  }

  @Test
  public void fullscreenComesBackWhenClearedAndOnFocus() {
    MainActivity activity = start();
    View decor = activity.getWindow().getDecorView();

    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    // A change that still has FULLSCREEN set leaves the flags exactly as they were.
    decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN); // still fullscreen: left alone
    assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
    decor.setSystemUiVisibility(0);
    // A visibility of 0 means the system cleared fullscreen, so the listener sets all six flags
    // again.
    decor.dispatchSystemUiVisibilityChanged(0);
    assertEquals(FULLSCREEN, decor.getSystemUiVisibility());

    decor.setSystemUiVisibility(0);
    // Losing focus leaves the flags alone; only gaining focus restores them, as the next call
    // shows.
    activity.onWindowFocusChanged(false);
    assertEquals(0, decor.getSystemUiVisibility());
    activity.onWindowFocusChanged(true);
    assertEquals(FULLSCREEN, decor.getSystemUiVisibility());
  }

  @Test
  public void jsHideDismissesSplashOnce() {
    start();
    Dialog splash = ShadowDialog.getLatestDialog();
    SplashScreenModule module = module("SplashScreen");

    module.hide();
    assertFalse(splash.isShowing());
    // A second hide on a dialog already dismissed leaves it dismissed and does not throw.
    module.hide();
    assertFalse(splash.isShowing());
  }

  @Test
  public void configurationChangeIsBroadcast() {
    MainActivity activity = start();
    Configuration config = new Configuration(activity.getResources().getConfiguration());
    config.orientation = Configuration.ORIENTATION_LANDSCAPE;

    controller.configurationChange(config);

    assertSame(activity, controller.get()); // handled in place, not recreated
    // The activity sends a broadcast with the action onConfigurationChanged whose newConfig extra
    // carries the new configuration.
    Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
        .filter(intent -> "onConfigurationChanged".equals(intent.getAction())).findFirst().get();
    Configuration sent = broadcast.getParcelableExtra("newConfig", Configuration.class);
    assertEquals(Configuration.ORIENTATION_LANDSCAPE, sent.orientation);
  }

  @Test
  public void newIntentBecomesTheIntent() {
    MainActivity activity = start();
    Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("logiclike-rukids://widget"));

    controller.newIntent(tap);

    // The same Intent object passed in, not a copy, is what getIntent returns afterwards.
    assertSame(tap, activity.getIntent());
  }
}
