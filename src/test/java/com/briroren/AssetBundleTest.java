/*
 * Checks RNAssetBundle against asset packs offered from a temporary folder: the sync event after
 * start, fetching with progress events, a second request made mid-download, installed versus
 * unknown packs, and the status JSON. offerPacks runs before every test and installs packA ahead
 * of start, so only packB ever has to be fetched.
 */
package com.briroren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briroren.RNAssetBundle.RNAssetBundle;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

@SuppressWarnings("unchecked")
public class AssetBundleTest extends AppTestBase {
  @Rule
  public final TemporaryFolder offer = new TemporaryFolder();

  /** Offers packA (5 bytes) and packB (7 bytes in two folders); packA is installed before the app starts. */
  @Before
  public void offerPacks() throws Exception {
    // packA holds one 5-byte file; packB holds 3 + 4 = 7 bytes across b.txt and sub/c.txt, the
    // total its progress events must report.
    Files.write(offer.newFolder("packA").toPath().resolve("a.txt"), "hello".getBytes());
    File packB = offer.newFolder("packB");
    Files.write(packB.toPath().resolve("b.txt"), "abc".getBytes());
    Files.write(offer.newFolder("packB", "sub").toPath().resolve("c.txt"), "defg".getBytes());
    // Set before fetching packA, so the manager finds packA, and later packB, in this folder.
    System.setProperty(AssetPackManager.OFFER_DIR_PROPERTY, offer.getRoot().getPath());
    AssetPackManagerFactory.getInstance(RuntimeEnvironment.getApplication())
        .fetch(Collections.singletonList("packA"));
  }

  /**
   * Picks one pack's map out of a payload keyed by asset id; null when that pack is absent.
   */
  private static Map<String, Object> pack(Object constants, String assetId) {
    return (Map<String, Object>) ((Map<String, Object>) constants).get(assetId);
  }

  @Test
  public void syncAfterStartHasInstalledPack() {
    start();

    Map<String, Object> packA = pack(lastEvent("sync"), "packA");
    assertEquals(0, packA.get("packStorageMethod"));
    assertEquals(4, packA.get("status")); // COMPLETED
    assertTrue(new File((String) packA.get("assetsPath"), "a.txt").isFile());
    // packB is only on offer, not installed, so the sync payload has no entry for it.
    assertNull(pack(lastEvent("sync"), "packB"));
  }

  @Test
  public void packOnOfferIsFetched() {
    start();
    RNAssetBundle module = module("RNAssetBundle");

    // The fetch completes within this call: the progress and success events are already recorded
    // when it returns, while the sync update needs the main looper idled.
    module.getAssetBundlePath("packB");

    // indexOf takes the first onProgress event, current 0 of total 7; lastEvent takes the last,
    // where current has reached 7. Both numbers arrive as strings.
    Map<String, Object> first = (Map<String, Object>) eventData.get(eventNames.indexOf("onProgress"));
    assertEquals("7", first.get("total"));
    assertEquals("0", first.get("current"));
    assertEquals("packB", first.get("assetId"));
    assertEquals("7", ((Map<String, Object>) lastEvent("onProgress")).get("current"));
    Map<String, Object> packB = pack(lastEvent("onSuccess"), "packB");
    assertTrue(new File((String) packB.get("assetsPath"), "sub/c.txt").isFile());
    // Fetched packs are stored under the app's files directory.
    assertTrue(((String) packB.get("path")).startsWith(reactContext.getFilesDir().getPath()));
    // The sync event for packB is posted to the main looper, so it appears only after idling.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(4, pack(lastEvent("sync"), "packB").get("status"));
  }

  @Test
  public void packRequestedWhileAnotherDownloadsKeepsItsOwnEvents() {
    start();
    RNAssetBundle module = module("RNAssetBundle");
    // A one-element array so the lambda can flip it; the nested request is made on the first
    // onProgress only.
    boolean[] asked = {false};
    // Replaces the recorder start installed, recording the same way and adding the nested request.
    reactContext.registerJSModule(RCTDeviceEventEmitter.class, (name, data) -> {
      eventNames.add(name);
      eventData.add(data);
      if (name.equals("onProgress") && !asked[0]) {
        asked[0] = true;
        // An unknown pack requested mid-download; its error must not stop or relabel packB's
        // events.
        module.getAssetBundlePath("nope");
      }
    });

    module.getAssetBundlePath("packB");

    // Exactly one onError, from nope; the last progress event still names packB, and packB still
    // succeeds.
    assertEquals(1, Collections.frequency(eventNames, "onError"));
    assertEquals("packB", ((Map<String, Object>) lastEvent("onProgress")).get("assetId"));
    assertNotNull(pack(lastEvent("onSuccess"), "packB"));
  }

  @Test
  public void installedPackSucceedsAndUnknownPackFails() {
    start();
    RNAssetBundle module = module("RNAssetBundle");

    module.getAssetBundlePath("packA");
    assertNotNull(pack(lastEvent("onSuccess"), "packA"));
    // An installed pack succeeds at once, with no progress events.
    assertFalse(eventNames.contains("onProgress"));

    module.getAssetBundlePath("nope");
    // errorCode arrives as a string; -2 is the value this test expects for a name never offered.
    assertEquals("-2", ((Map<String, Object>) lastEvent("onError")).get("errorCode"));
    assertNull(pack(lastEvent("onSuccess"), "nope"));
  }

  @Test
  public void assetsStatusIsJsonOfInstalledPacks() throws Exception {
    start();
    Reply reply = new Reply();

    ((RNAssetBundle) module("RNAssetBundle")).getAssetsStatus(reply);

    // The callback gets a JSON string, not a map; it has one key because only packA is installed.
    JSONObject status = new JSONObject((String) reply.value);
    assertEquals(1, status.length());
    JSONObject packA = status.getJSONObject("packA");
    assertEquals(0, packA.getInt("packStorageMethod"));
    // assetsPath is path plus an assets folder: a path of /x/packA gives /x/packA/assets.
    assertEquals(new File(packA.getString("path"), "assets").getPath(), packA.getString("assetsPath"));
  }
}
