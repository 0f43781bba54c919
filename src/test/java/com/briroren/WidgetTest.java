/*
 * Checks the home-screen widget. Each instance shows one of seven images, kept until a day has
 * passed and stored per widget id in the WidgetPrefs preferences. Tapping opens MainActivity with
 * the widget URI, and placing a widget sends a create event to JS. WidgetManager reports whether
 * any widget is placed.
 */
package com.briroren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import com.briroren.widgetmanager.WidgetManagerModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Arrays;
import java.util.List;

public class WidgetTest extends AppTestBase {
  /**
   * Order matters: the index stored under image plus the widget id points into this list.
   */
  private static final List<Integer> IMAGES = Arrays.asList(R.drawable.widget1, R.drawable.widget2,
      R.drawable.widget3, R.drawable.widget4, R.drawable.widget5, R.drawable.widget6, R.drawable.widget7);

  private final Application app = RuntimeEnvironment.getApplication();
  private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
  private final ShadowAppWidgetManager widgets = shadowOf(manager);

  /**
   * Reads which drawable resource the widget's imageView was last given, from Robolectric's record
   * of where the drawable came from.
   */
  private int imageOf(int widgetId) {
    ImageView image = widgets.getViewFor(widgetId).findViewById(R.id.imageView);
    return shadowOf(image.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void eachWidgetShowsOneImageKeptForADay() {
    // createWidgets runs the provider's update for both new ids, so each already has an image and
    // a lastUpdate time.
    int[] ids = widgets.createWidgets(BriroRenWidget.class, R.layout.logic_app_kids_widget, 2);
    SharedPreferences prefs = app.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE);
    int id = ids[0];
    int image = imageOf(id);
    assertTrue(IMAGES.contains(image));
    assertTrue(IMAGES.contains(imageOf(ids[1])));
    long picked = prefs.getLong("lastUpdate" + id, 0);

    // An update within the same day changes neither the image nor the stored time.
    new BriroRenWidget().onUpdate(app, manager, ids);
    assertEquals(image, imageOf(id));
    assertEquals(picked, prefs.getLong("lastUpdate" + id, 0));

    // 24 * 60 * 60 * 1000 = 86,400,000 ms, so the stored time is now one day before the pick, old
    // enough for the next update to choose again.
    long dayAgo = picked - 24 * 60 * 60 * 1000;
    prefs.edit().putLong("lastUpdate" + id, dayAgo).commit();
    new BriroRenWidget().onUpdate(app, manager, ids);
    // The stored time moves forward; the test checks only that the image shown matches the stored
    // index, not that it differs from before.
    assertTrue(prefs.getLong("lastUpdate" + id, 0) > dayAgo);
    assertEquals(IMAGES.get(prefs.getInt("image" + id, -1)).intValue(), imageOf(id));
  }

  @Test
  public void tapOpensMainActivityWithWidgetUri() {
    int id = widgets.createWidget(BriroRenWidget.class, R.layout.logic_app_kids_widget);

    // The click fires the pending intent that the provider attached to imageView.
    widgets.getViewFor(id).findViewById(R.id.imageView).performClick();

    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals(new ComponentName(app, MainActivity.class), opened.getComponent());
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("logiclike-rukids://widget", opened.getDataString());
  }

  @Test
  public void firstWidgetEmitsCreateEvent() {
    start();

    widgets.createWidget(BriroRenWidget.class, R.layout.logic_app_kids_widget);
    // The create event reaches JS through the main looper, so the looper is idled first.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("create", lastEvent("WidgetEvent"));
  }

  @Test
  public void isWidgetInstalledOnceOneIsPlaced() {
    start();
    WidgetManagerModule module = module("WidgetManager");
    Reply reply = new Reply();

    // The same Reply is reused; the second call overwrites value.
    module.isWidgetInstalled(reply);
    assertEquals(false, reply.value);
    widgets.createWidget(BriroRenWidget.class, R.layout.logic_app_kids_widget);
    module.isWidgetInstalled(reply);
    assertEquals(true, reply.value);
  }
}
