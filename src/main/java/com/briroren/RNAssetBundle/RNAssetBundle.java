/*
 * Exposes Play Asset Delivery packs to React Native JavaScript. The constructor takes the
 * AssetPackManager, keeps a snapshot of pack locations and starts an asynchronous state query.
 * getConstants merges these cached locations and states into one map per pack, and that map is
 * emitted as "sync" or "onSuccess". getAssetBundlePath reports success at once for an installed
 * pack; otherwise it starts a download whose listener emits "onProgress" and then "onSuccess" or
 * "onError". getAssetsStatus instead resolves a promise with a JSON string built from freshly
 * queried locations.
 */
package com.briroren.RNAssetBundle;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;
import com.google.android.play.core.assetpacks.model.AssetPackStorageMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RNAssetBundle extends ReactContextBaseJavaModule {
    private static final String TAG = "RNAssetBundle";
    private final ReactApplicationContext reactContext;
    private final AssetPackManager assetPackManager;
    /**
     * Stays null until the first getPackStates task succeeds; until then getConstants leaves out
     * the status keys.
     */
    private Map<String, AssetPackState> states = null;
    /**
     * Refreshed only in the constructor and when a download completes; getConstants and
     * fetchStates read this cached copy.
     */
    private Map<String, AssetPackLocation> locations;
    /**
     * Adjusted by addListener and removeListeners but not read anywhere in this class.
     */
    private int listenerCount = 0;
    /** Packs that have a listener registered by downloadAsset. */
    private final Set<String> downloadingAssetIds = ConcurrentHashMap.newKeySet();
    public RNAssetBundle(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;

        this.assetPackManager = AssetPackManagerFactory.getInstance(reactContext);
        this.locations = assetPackManager.getPackLocations();
        fetchStates();
    }

    /**
     * Registers a listener for the pack unless one already waits for it, and fetches the pack.
     * The listener handles only this pack's updates and removes itself on COMPLETED or FAILED.
     * Other states only produce "onProgress".
     */
    private void downloadAsset(String assetId) {
        // add() returns false when the id is already present, and on a concurrent key set this
        // check-and-insert is atomic, so two calls cannot both register a listener for one pack.
        if (!downloadingAssetIds.add(assetId)) {
            // A listener already waits for this pack, so the pack is only asked for again.
            this.assetPackManager.fetch(Collections.singletonList(assetId));
            return;
        }
        this.assetPackManager.registerListener(new AssetPackStateUpdateListener() {
            @Override
            public void onStateUpdate(@NonNull AssetPackState assetPackState) {
                // The manager delivers updates for every pack to each registered listener, so
                // updates for other packs are ignored here.
                if (!assetId.equals(assetPackState.name())) {
                    return;
                }
                Log.println(Log.INFO,TAG,"state" + assetPackState.toString());
                long totalBytes = assetPackState.totalBytesToDownload();
                long current = assetPackState.bytesDownloaded();

                WritableMap params = Arguments.createMap();
                // Byte counts travel as strings, e.g. total "1048576" and current "524288" at the
                // halfway point.
                params.putString("total", Long.toString(totalBytes));
                params.putString("current", Long.toString(current));
                params.putString("assetId", assetId);

                sendEvent("onProgress", params);

                if (assetPackState.status() == AssetPackStatus.COMPLETED) {
                    // Locations are refreshed before sendOnSuccessCb so the onSuccess payload
                    // contains the new pack's path; fetchStates then queries states for the new
                    // set and later emits "sync".
                    locations = assetPackManager.getPackLocations();
                    sendOnSuccessCb();
                    fetchStates();

                    // Removing the id lets a later request for this pack register a fresh
                    // listener.
                    downloadingAssetIds.remove(assetId);
                    assetPackManager.unregisterListener(this);
                }
                else if (assetPackState.status() == AssetPackStatus.FAILED) {
                    int errorCode = assetPackState.errorCode();
                    WritableMap errorParams = Arguments.createMap();
                    // Only the numeric error code is sent, as a string, and the payload carries no
                    // assetId.
                    errorParams.putString("errorCode", Integer.toString(errorCode));
                    sendEvent("onError", errorParams);
                    downloadingAssetIds.remove(assetId);
                    assetPackManager.unregisterListener(this);
                }
            }
        });
        Log.println(Log.INFO,TAG,"fetch");
        this.assetPackManager.fetch(Collections.singletonList(assetId));
    }

    private void sendEvent(String eventName, @Nullable Object params) {
        // An IllegalStateException from the emitter is swallowed, so the event is dropped instead
        // of failing the callback.
        try {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Copies only String, Integer, Double, Boolean, null and nested Map values; any other type,
     * such as Long, is skipped without notice, and nested maps are assumed to have String keys.
     */
    private WritableMap castHashMapToWritableMap(Map<String, Object> map) {
        WritableMap writableMap = Arguments.createMap();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value instanceof String) {
                writableMap.putString(key, (String) value);
            } else if (value instanceof Integer) {
                writableMap.putInt(key, (Integer) value);
            } else if (value instanceof Double) {
                writableMap.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                writableMap.putBoolean(key, (Boolean) value);
            } else if (value == null) {
                writableMap.putNull(key);
            } else if (value instanceof Map) {
                // Рекурсивно обрабатываем вложенные hashmap
                writableMap.putMap(key, castHashMapToWritableMap((Map<String, Object>) value));
            }
        }

        return writableMap;
    }

    private void sendOnSuccessCb() {
        WritableMap params = castHashMapToWritableMap(Objects.requireNonNull(getConstants()));
        sendEvent("onSuccess", params);
    }

    private void fetchStates() {
        List<String> loadedPackNames = new ArrayList<>();
        for (Map.Entry<String, AssetPackLocation> entry : this.locations.entrySet()) {
            String packName = entry.getKey();
            AssetPackLocation packLocation = entry.getValue();

            // Only packs stored as plain files are queried for state; packs of other storage
            // methods appear in getConstants without status fields.
            if (packLocation.packStorageMethod() == AssetPackStorageMethod.STORAGE_FILES){
                loadedPackNames.add(packName);
            }
        }

        // The query runs asynchronously, so states can still be null or stale right after this
        // returns.
        assetPackManager.getPackStates(loadedPackNames)
                .addOnCompleteListener(task -> {
                    try {
                        // If the task failed, getResult throws, states keep their previous value
                        // and no "sync" event is sent.
                        this.states = task.getResult().packStates();
                        WritableMap params = castHashMapToWritableMap(Objects.requireNonNull(getConstants()));
                        sendEvent("sync", params);
                    } catch (RuntimeExecutionException ignore) {
                    }
                });

    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void getAssetBundlePath(String assetId) {
        Log.println(Log.INFO,TAG,"getAssetBundlePath");
        // A non-null location means the pack is already on the device, and the success event then
        // carries every pack's constants, not only this one's path.
        AssetPackLocation packLocation = assetPackManager.getPackLocation(assetId);
        if(packLocation != null){
            Log.println(Log.INFO,TAG,"asset found");
            sendOnSuccessCb();
        } else{
            Log.println(Log.INFO,TAG,"downloadAsset");
            downloadAsset(assetId);
        }
    }

    private static String convertLocationsToJson(Map<String, AssetPackLocation> locations) {
        JSONObject locationsJson = new JSONObject();

        for (Map.Entry<String, AssetPackLocation> entry : locations.entrySet()) {
            String assetId = entry.getKey();
            AssetPackLocation location = entry.getValue();

            try {
                Map<String, Object> locationMap = new HashMap<>();
                locationMap.put("packStorageMethod", location.packStorageMethod());
                locationMap.put("assetsPath", location.assetsPath());
                locationMap.put("path", location.path());

                JSONObject locationJson = new JSONObject(locationMap);
                locationsJson.put(assetId, locationJson);
            } catch (JSONException e) {
                // A JSON failure on one pack leaves that pack out of the result while the other
                // packs are still added.
                e.printStackTrace();
            }
        }

        return locationsJson.toString();
    }


    @ReactMethod
    public void getAssetsStatus(Promise promise) {
        // Queries the manager directly instead of using the cached field, so packs installed since
        // the last completed download are included, though without any status.
        Map<String, AssetPackLocation> locations = assetPackManager.getPackLocations();

        String jsonString = convertLocationsToJson(locations);

        promise.resolve(jsonString);
    }


    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Each pack maps to packStorageMethod, assetsPath and path; when a cached state exists it
        // also gets status, availableVersionTag, installedVersionTag and updateAvailability, seven
        // keys in all.
        Map<String, Object> result = new HashMap<>();

        for (Map.Entry<String, AssetPackLocation> entry : locations.entrySet()) {
            String assetId = entry.getKey();
            AssetPackLocation location = entry.getValue();

            Map<String, Object> locationMap = new HashMap<>();
            locationMap.put("packStorageMethod", location.packStorageMethod());
            locationMap.put("assetsPath", location.assetsPath());
            locationMap.put("path", location.path());

            if(this.states != null && this.states.containsKey(assetId)){
                AssetPackState state = this.states.get(assetId);
                if(state != null){
                    locationMap.put("status", state.status());
                    locationMap.put("availableVersionTag", state.availableVersionTag());
                    locationMap.put("installedVersionTag", state.installedVersionTag());
                    locationMap.put("updateAvailability", state.updateAvailability());
                }
            }

            result.put(assetId, locationMap);
        }

        return result;
    }

    @SuppressWarnings("unused")
    @ReactMethod
    public void addListener(String eventName) {
        // React Native's event emitter calls this and removeListeners, and the module must define
        // both even though the count is not used here.
        listenerCount += 1;
    }

    @SuppressWarnings("unused")
    @ReactMethod
    public void removeListeners(Integer count) {
        listenerCount -= count;
    }
}
