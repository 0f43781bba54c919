// Stand-in for Play Asset Delivery (a store's delivery service, not served here); see AssetPackManager.
package com.google.android.play.core.assetpacks;

/**
 * Holds one pack's name, status code, error code and downloaded and total byte counts, fixed at
 * construction and returned unchanged by the accessors and toString.
 */
public class AssetPackState {
  private final String name;
  private final int status;
  private final int errorCode;
  private final long bytesDownloaded;
  private final long totalBytesToDownload;

  AssetPackState(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload) {
    this.name = name;
    this.status = status;
    this.errorCode = errorCode;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
  }

  public String name() {
    return name;
  }

  public int status() {
    return status;
  }

  public int errorCode() {
    return errorCode;
  }

  public long bytesDownloaded() {
    return bytesDownloaded;
  }

  public long totalBytesToDownload() {
    return totalBytesToDownload;
  }

  /** The stand-in keeps no versions: no tags, and update availability unknown (0). */
  public String availableVersionTag() {
    return "";
  }

  public String installedVersionTag() {
    return "";
  }

  public int updateAvailability() {
    return 0;
  }

  @Override
  public String toString() {
    return "AssetPackState{name=" + name + ", status=" + status + ", errorCode=" + errorCode
        + ", bytesDownloaded=" + bytesDownloaded + ", totalBytesToDownload=" + totalBytesToDownload + "}";
  }
}
