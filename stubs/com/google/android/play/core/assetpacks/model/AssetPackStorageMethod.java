// Stand-in for Play Asset Delivery (a store's delivery service, not served here); see AssetPackManager.
package com.google.android.play.core.assetpacks.model;

public final class AssetPackStorageMethod {
  public static final int STORAGE_FILES = 0;
}
