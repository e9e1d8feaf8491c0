/*
 * Lazily created singleton holding a mutable list of OnelevelGarbageInfo. getInstance is
 * synchronized, so two threads calling it first still get one shared instance, and callers use
 * cacheList directly.
 */
package app.cache.clean;

import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the last scan's results from the scan screen to the clean screen.
 */
public class ScanResultStore {
    public static ScanResultStore instance;
    public List<OnelevelGarbageInfo> cacheList = new ArrayList<>();

    public static synchronized ScanResultStore getInstance() {
        if (instance == null) {
            instance = new ScanResultStore();
        }
        return instance;
    }
}
