// Stand-in for Play Asset Delivery (a store's delivery service, not served here); see AssetPackManager.
package com.google.android.play.core.assetpacks;

import com.google.android.play.core.assetpacks.model.AssetPackStorageMethod;

import java.io.File;

/** A pack stored as files: its folder, and the folder of its assets inside it. */
public class AssetPackLocation {
  static final String ASSETS = "assets";
  private final File path;

  AssetPackLocation(File path) {
    this.path = path;
  }

  /**
   * Always STORAGE_FILES in this stub, whereas Play may also report APK_ASSETS storage.
   */
  public int packStorageMethod() {
    return AssetPackStorageMethod.STORAGE_FILES;
  }

  public String path() {
    return path.getPath();
  }

  public String assetsPath() {
    return new File(path, ASSETS).getPath();
  }
}
