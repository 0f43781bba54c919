// Stand-in for Play Asset Delivery (a store's delivery service, not served here); see AssetPackManager.
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
  void onStateUpdate(AssetPackState state);
}
