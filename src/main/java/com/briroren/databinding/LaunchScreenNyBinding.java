/*
 * Binds the launch_screen_ny layout, which has no child views with ids, so only the root
 * RelativeLayout is kept. inflate builds the view tree and passes it to bind.
 */
package com.briroren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briroren.R;

public final class LaunchScreenNyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LaunchScreenNyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchScreenNyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchScreenNyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent only on request, so the binding's root
    // is always the inflated layout; requesting attachment with a null parent throws.
    View root = inflater.inflate(R.layout.launch_screen_ny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchScreenNyBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a RelativeLayout; any other type throws
    // ClassCastException.
    return new LaunchScreenNyBinding((RelativeLayout) rootView);
  }
}
