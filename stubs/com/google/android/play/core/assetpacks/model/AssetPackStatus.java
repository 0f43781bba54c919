// Stand-in for Play Asset Delivery (a store's delivery service, not served here); see AssetPackManager.
package com.google.android.play.core.assetpacks.model;

public final class AssetPackStatus {
  public static final int DOWNLOADING = 2;
  public static final int COMPLETED = 4;
  public static final int FAILED = 5;
  public static final int NOT_INSTALLED = 8;
}
