/*
 * Checks the generated view binding classes against their layouts. Each binding inflates a root,
 * the attach form puts the root inside the given parent, and the widget binding's imageView field
 * is the same view as a lookup by that id gives. Binding a layout that lacks imageView fails with
 * a message naming the missing id.
 */
package com.briroren;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.briroren.databinding.BriroRenWidgetBinding;
import com.briroren.databinding.LaunchScreenBinding;
import com.briroren.databinding.LaunchScreenNyBinding;
import com.briroren.databinding.LaunchScreenRuBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final LayoutInflater inflater = LayoutInflater.from(context);

  @Test
  public void bindingsInflateTheirLayouts() {
    assertNotNull(LaunchScreenBinding.inflate(inflater).getRoot());
    assertNotNull(LaunchScreenNyBinding.inflate(inflater).getRoot());
    FrameLayout parent = new FrameLayout(context);
    RelativeLayout ru = LaunchScreenRuBinding.inflate(inflater, parent, true).getRoot();
    // inflate with attachToParent true adds the root to parent, so the root's parent is that
    // FrameLayout.
    assertSame(parent, ru.getParent());

    BriroRenWidgetBinding widget = BriroRenWidgetBinding.inflate(inflater);
    assertSame(widget.getRoot().findViewById(R.id.imageView), widget.imageView);
  }

  @Test
  public void missingImageViewIsNamed() {
    NullPointerException e = assertThrows(NullPointerException.class,
        () -> BriroRenWidgetBinding.bind(new RelativeLayout(context)));
    assertEquals("Missing required view with ID: com.briroren:id/imageView", e.getMessage());
  }
}
