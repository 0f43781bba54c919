// Stand-in for Play Asset Delivery (a store's delivery service, not served here). The packs on
// offer are the subfolders of the folder named by the system property "assetpacks.dir"; fetch
// copies one into the app's files folder, and the packs copied so far are the installed ones.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetPackManager {
  public static final String OFFER_DIR_PROPERTY = "assetpacks.dir";
  /** errorCode of a pack that is not on offer. */
  private static final int PACK_UNAVAILABLE = -2;
  /** errorCode of a copy that failed. */
  private static final int INTERNAL_ERROR = -100;

  private final File installDir;
  private final File downloadDir;
  private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();

  AssetPackManager(Context context) {
    installDir = new File(context.getFilesDir(), "assetpacks");
    downloadDir = new File(context.getFilesDir(), "assetpacks-download");
  }

  public Map<String, AssetPackLocation> getPackLocations() {
    Map<String, AssetPackLocation> locations = new HashMap<>();
    File[] packs = installDir.listFiles(File::isDirectory);
    if (packs != null) {
      for (File pack : packs) {
        locations.put(pack.getName(), new AssetPackLocation(pack));
      }
    }
    return locations;
  }

  /** Null while the pack is not installed. */
  public AssetPackLocation getPackLocation(String packName) {
    return getPackLocations().get(packName);
  }

  /**
   * Answers at once from local folders, where Play's version queries the store for each pack.
   */
  public Task<AssetPackStates> getPackStates(List<String> packNames) {
    Map<String, AssetPackState> states = new HashMap<>();
    for (String name : packNames) {
      File installed = new File(installDir, name);
      File offered = offered(name);
      AssetPackState state;
      if (installed.isDirectory()) {
        long size = size(installed);
        state = new AssetPackState(name, AssetPackStatus.COMPLETED, 0, size, size);
      } else if (offered != null) {
        state = new AssetPackState(name, AssetPackStatus.NOT_INSTALLED, 0, 0, size(offered));
      } else {
        state = new AssetPackState(name, AssetPackStatus.FAILED, PACK_UNAVAILABLE, 0, 0);
      }
      states.put(name, state);
    }
    return Tasks.forResult(new AssetPackStates(states));
  }

  /**
   * Copies each pack from the offer, telling the listeners DOWNLOADING after each file with the
   * bytes copied so far, then COMPLETED; a pack not on offer, or whose copy fails, ends FAILED.
   */
  public void fetch(List<String> packNames) {
    // Runs on the calling thread and returns nothing, so listeners hear every state before fetch
    // returns; Play's fetch returns a Task and reports progress asynchronously.
    for (String name : packNames) {
      File offered = offered(name);
      if (offered == null) {
        notifyListeners(new AssetPackState(name, AssetPackStatus.FAILED, PACK_UNAVAILABLE, 0, 0));
        continue;
      }
      long total = size(offered);
      File download = new File(downloadDir, name);
      long[] copied = {0};
      try {
        notifyListeners(new AssetPackState(name, AssetPackStatus.DOWNLOADING, 0, 0, total));
        copy(name, offered, new File(download, AssetPackLocation.ASSETS), copied, total);
        installDir.mkdirs();
        if (!download.renameTo(new File(installDir, name))) {
          throw new IOException("cannot install " + download);
        }
        // Goes straight from DOWNLOADING to COMPLETED, whereas Play reports TRANSFERRING in
        // between.
        notifyListeners(new AssetPackState(name, AssetPackStatus.COMPLETED, 0, total, total));
      } catch (IOException e) {
        notifyListeners(new AssetPackState(name, AssetPackStatus.FAILED, INTERNAL_ERROR, copied[0], total));
      }
    }
  }

  public void registerListener(AssetPackStateUpdateListener listener) {
    listeners.add(listener);
  }

  public void unregisterListener(AssetPackStateUpdateListener listener) {
    listeners.remove(listener);
  }

  private void notifyListeners(AssetPackState state) {
    // A copy, since listeners unregister themselves while being told.
    for (AssetPackStateUpdateListener listener : new ArrayList<>(listeners)) {
      listener.onStateUpdate(state);
    }
  }

  private void copy(String name, File from, File to, long[] copied, long total) throws IOException {
    if (from.isDirectory()) {
      Files.createDirectories(to.toPath());
      for (File child : from.listFiles()) {
        copy(name, child, new File(to, child.getName()), copied, total);
      }
    } else {
      Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
      copied[0] += from.length();
      notifyListeners(new AssetPackState(name, AssetPackStatus.DOWNLOADING, 0, copied[0], total));
    }
  }

  private static File offered(String name) {
    String dir = System.getProperty(OFFER_DIR_PROPERTY);
    File pack = dir == null ? null : new File(dir, name);
    return pack != null && pack.isDirectory() ? pack : null;
  }

  private static long size(File file) {
    long size = file.length();
    File[] children = file.listFiles();
    if (children != null) {
      size = 0;
      for (File child : children) {
        size += size(child);
      }
    }
    return size;
  }
}
