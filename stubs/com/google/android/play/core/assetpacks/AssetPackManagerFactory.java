// Stand-in for Play Asset Delivery (a store's delivery service, not served here); see AssetPackManager.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class AssetPackManagerFactory {
  public static AssetPackManager getInstance(Context context) {
    return new AssetPackManager(context);
  }
}
