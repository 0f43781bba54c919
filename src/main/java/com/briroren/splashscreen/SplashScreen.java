/*
 * Shows a full-screen, non-cancelable dialog over an activity and later removes it. The dialog and
 * a weak reference to the activity are kept in static fields, so `hide` can find the activity that
 * `show` used even when it is passed null. Both methods post their work to the activity's UI
 * thread. `hide` does nothing until `show` has created a dialog that is showing.
 */
package com.briroren.splashscreen;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.briroren.R;

import java.lang.ref.WeakReference;

public class SplashScreen {
    private static Dialog mSplashDialog;
    private static WeakReference<Activity> mActivity;

    /**
     * Show the splash screen's content
     *
     * @param activity Your React Activity
     */
    public static void show(final Activity activity) {
        if (activity == null) return;

        // Saved weakly so this class does not keep the activity alive; `hide(null)` reads it back.
        mActivity = new WeakReference<Activity>(activity);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A finishing activity gets no dialog, so `mSplashDialog` stays as it was.
                if (!activity.isFinishing()) {
                    mSplashDialog = new Dialog(activity, R.style.SplashScreen_Fullscreen);
                    mSplashDialog.setContentView(R.layout.launch_screen_ru);
                    mSplashDialog.setCancelable(false);

                    if (!mSplashDialog.isShowing()) {
                        mSplashDialog.show();
                    }

                    // Set after `show()` so the dialog's window exists; it hides the status and
                    // navigation bars, and the sticky immersive flag lets a swipe reveal them only
                    // briefly.
                    mSplashDialog.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        });
    }


    /**
     * Hide the splash screen's content
     *
     * @param activity Your React Activity
     */
    public static void hide(Activity activity) {
        // A null argument falls back to the activity saved by `show`; if that has been collected,
        // `get()` returns null and the check below returns.
        if (activity == null) {
            if (mActivity == null) {
                return;
            }
            activity = mActivity.get();
        }

        if (activity == null) {
            return;
        }

        final Activity _activity = activity;

        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mSplashDialog != null && mSplashDialog.isShowing()) {
                    boolean isDestroyed = _activity.isDestroyed();

                    // Dismisses only while the activity is alive, but the field is cleared either
                    // way, so repeated `hide` calls do nothing and the next `show` builds a new
                    // dialog.
                    if (!_activity.isFinishing() && !isDestroyed) {
                        mSplashDialog.dismiss();
                    }

                    mSplashDialog = null;
                }
            }
        });
    }
}
