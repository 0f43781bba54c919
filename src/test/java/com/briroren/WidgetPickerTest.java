/*
 * Checks requestPinWidget through the native module: a name the app registers at start gets pinned
 * and adds one widget, and an unregistered name is rejected with no value.
 */
package com.briroren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import com.galvotia.widgetpicker.WidgetPickerModule;

import org.junit.Test;

public class WidgetPickerTest extends AppTestBase {
  @Test
  public void pinsTheWidgetRegisteredAtStart() {
    start();
    AppWidgetManager manager = AppWidgetManager.getInstance(reactContext);
    // Robolectric's AppWidgetManager reports pinning unsupported unless told otherwise, and the
    // request would then resolve false.
    shadowOf(manager).setRequestPinAppWidgetSupported(true);
    WidgetPickerModule module = module("WidgetPickerModule");
    Reply reply = new Reply();

    // LogicLike has to be registered to BriroRenWidget during start, as the id count below checks.
    module.requestPinWidget("LogicLike", reply);

    assertEquals(true, reply.value);
    assertEquals(1, manager.getAppWidgetIds(new ComponentName(reactContext, BriroRenWidget.class)).length);
  }

  @Test
  public void unknownWidgetIsRejected() {
    start();
    WidgetPickerModule module = module("WidgetPickerModule");
    Reply reply = new Reply();

    module.requestPinWidget("Nope", reply);

    assertEquals("E_UNKNOWN_WIDGET", reply.rejectedCode);
    assertNull(reply.value);
  }
}
