/*
 * Runs a junk scan from start to result list. onCreate wires the views, registers with EventBus
 * and as the static CacheScanner listener, and starts a background job that fills the APPPath
 * table and then runs GarbageScanTask. onProgress and onPath arrive on worker threads and post
 * their updates to the UI thread. When the scans end, onScanComplete builds the grouped list,
 * "select" events keep the clear button's total current, and onDestroy undoes both registrations.
 */
package com.obvivex.onekeyclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.cache.clean.CacheScanner;
import app.cache.clean.CleanCallback;
import app.cache.clean.GarbageScanController;
import app.cache.clean.GarbageScanTask;
import app.cache.clean.ScanHandler;
import app.clean.adapter.ExpandableGarbageAdapter;
import app.clean.adapter.ScanListAdapter;
import app.clean.db.GlobalHolder;
import app.clean.util.format.SizeFormatter;

import app.common.util.CommonUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.bean.APPPath;
import com.obvivex.onekeyclean.bean.GarbageType;
import com.obvivex.onekeyclean.bean.MessageEvent;
import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;
import com.obvivex.onekeyclean.bean.SubItem;
import com.obvivex.onekeyclean.view.RadarView;
import com.obvivex.onekeyclean.view.ScrollListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Junk scan screen: runs GarbageScanTask's five scans with the radar spinning and the found size
 * and scanned path shown, then lists the results grouped by garbage type. The clear button shows
 * the checked total and opens TrashClearActivity.
 */
public class ScanRubbishActivity extends FragmentActivity implements View.OnClickListener, CleanCallback, CacheScanner.CacheListener {
    /**
     * Created in onCreate with this activity as both of its callbacks. Its allResults and
     * checkedResults are read once scanning completes.
     */
    public GarbageScanController controller;
    public RadarView radarView;
    public TextView sizeText;
    public TextView pathText;
    public TextView clearButton;
    public ScrollListView scanListView;
    public ScanListAdapter scanListAdapter;
    public FloatingGroupExpandableListView garbageListView;
    public ExpandableGarbageAdapter adapter;
    /**
     * Rebuilt from scratch in onScanComplete and handed to the adapter.
     */
    public List<MultiItemEntity> groups = new ArrayList<>();
    /**
     * Running byte total summed from onProgress deltas; it changes only on the UI thread.
     */
    public long foundSize;
    /**
     * The checked byte total last shown on the clear button, later sent to TrashClearActivity as
     * the "size" extra.
     */
    public long checkedSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_rubbish);
        getWindow().setStatusBarColor(getColor(R.color.Color_4ADDBB));
        radarView = (RadarView) findViewById(R.id.radar_view);
        sizeText = (TextView) findViewById(R.id.scan_size_Tv);
        pathText = (TextView) findViewById(R.id.scan_path_Tv);
        clearButton = (TextView) findViewById(R.id.clear_Btn);
        scanListView = (ScrollListView) findViewById(R.id.scan_list);
        garbageListView = (FloatingGroupExpandableListView) findViewById(R.id.garbage_list);
        findViewById(R.id.back_Tv).setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // One row per scan of GarbageScanTask.
        scanListAdapter = new ScanListAdapter(this);
        addScanRow(R.string.scan_item_apk, R.mipmap.icon_apkcache);
        addScanRow(R.string.scan_item_log, R.mipmap.icon_syscache);
        addScanRow(R.string.scan_item_remain, R.mipmap.icon_uninstallcache);
        addScanRow(R.string.scan_item_cache, R.mipmap.icon_appcache);
        addScanRow(R.string.scan_item_residual, R.mipmap.icon_appcache);
        scanListView.setAdapter(scanListAdapter);

        EventBus.getDefault().register(this);
        // CacheScanner reports through a static field. It is set here before the scan thread
        // starts and cleared in onDestroy, so a destroyed screen gets no more callbacks.
        CacheScanner.listener = this;
        controller = new GarbageScanController(this, this);
        // Binding the handler to the main looper lets the completion callback touch views, even
        // though the scan itself runs on a pool thread.
        controller.handler = new ScanHandler(controller, Looper.getMainLooper());
        CommonUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The residual scan reads the APPPath table, so it is filled before the scans start.
                loadAppPaths();
                // run is called directly, so the scans execute on this same pool thread right
                // after the table load.
                new GarbageScanTask(controller).run();
            }
        });
    }

    /**
     * titles and iconIds are parallel lists, so each row must add to both to keep title and icon
     * at the same position.
     */
    public void addScanRow(int titleId, int iconId) {
        scanListAdapter.titles.add(getString(titleId));
        scanListAdapter.iconIds.add(iconId);
    }

    /**
     * Fills the APPPath table once from the shipped data file: one folder a line, as
     * "path TAB packages (joined by #) TAB app name".
     */
    public void loadAppPaths() {
        try {
            DbManager db = GlobalHolder.dbManager;
            // A non-empty table counts as already loaded, so the asset is read only while the
            // table is empty.
            if (db.selector(APPPath.class).count() > 0) {
                return;
            }
            // The asset is decoded as UTF-8 explicitly, so non-ASCII app names read the same on
            // every device.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("app_path.txt"), "UTF-8"));
            List<APPPath> paths = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines without exactly three tab-separated fields are skipped. The constructor
                // takes fields 0, 2 and 1, so "a/b\tp1#p2\tName" becomes APPPath("a/b", "Name",
                // "p1#p2").
                String[] parts = line.split("\t");
                if (parts.length == 3) {
                    paths.add(new APPPath(parts[0], parts[2], parts[1]));
                }
            }
            reader.close();
            // All rows are saved in one call, only after the whole file has been read.
            db.save(paths);
        } catch (Exception e) {
            Log.e("ScanRubbishActivity", "loadAppPaths " + e.getMessage());
        }
    }

    @Override
    public void onProgress(final long size) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // size is a delta, not a total. Summing it on the UI thread applies the increments
                // one at a time: reports of 1024 and 2048 give 3072.
                foundSize += size;
                sizeText.setText(SizeFormatter.formatBytesWithUnit(foundSize));
            }
        });
    }

    @Override
    public void onPath(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pathText.setText(path);
            }
        });
    }

    /**
     * Per-scan completion is not used here; the finished list is built in onScanComplete.
     */
    @Override
    public void onFinished(long size) {
    }

    /**
     * Runs on the main looper through ScanHandler once all five scans are done: one group per
     * garbage type found, in the type's order, every group expanded.
     */
    @Override
    public void onScanComplete() {
        // selected sums the sizes of checked entries across all groups and feeds both the adapter
        // and the clear button. For example, two checked 10 MB cache entries and one unchecked 5
        // MB entry give totalSize 25 MB, checkSize 2, isCheckAll false and selected 20 MB.
        long selected = 0;
        groups.clear();
        // The outer loop over GarbageType.values() fixes the group order to the enum's declaration
        // order, whatever order the results arrived in. Each type passes over all results once.
        for (GarbageType type : GarbageType.values()) {
            SubItem group = new SubItem(type.toString());
            group.type = type.ordinal();
            for (OnelevelGarbageInfo info : controller.allResults) {
                if (info.getGarbagetype() == type) {
                    group.addSubItem(info);
                    group.totalSize += info.getTotalSize();
                    if (info.isAllchecked()) {
                        // checkSize counts checked entries, not bytes, and isCheckAll compares
                        // that count with the number of entries.
                        group.checkSize++;
                        selected += info.getTotalSize();
                    }
                }
            }
            // Groups whose getSubItems is still null are left out of the list.
            if (group.getSubItems() != null) {
                group.isCheckAll = group.checkSize == group.getSubItems().size();
                groups.add(group);
            }
        }
        adapter = new ExpandableGarbageAdapter(this, groups, controller.checkedResults, selected);
        garbageListView.setAdapter(new WrapperExpandableListAdapter(adapter));
        for (int i = 0; i < groups.size(); i++) {
            garbageListView.expandGroup(i);
        }
        radarView.setVisibility(View.GONE);
        scanListView.setVisibility(View.GONE);
        pathText.setVisibility(View.GONE);
        garbageListView.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
        updateClearButton(selected);
    }

    public void updateClearButton(long size) {
        // Keeping checkedSize in step with the button text means the clean screen receives exactly
        // the size the button shows.
        checkedSize = size;
        clearButton.setText(getString(R.string.clean_junk_size, SizeFormatter.formatBytesWithUnit(size)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other messages are ignored. A "select" event's value must be a decimal byte count, such
        // as "1048576".
        if ("select".equals(event.message)) {
            updateClearButton(Long.parseLong(event.value));
        }
    }

    /**
     * The clean callbacks of CleanCallback are left empty on this screen.
     */
    @Override
    public void onCleanComplete() {
    }

    @Override
    public void onBytesCleaned(long bytes) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_Tv:
                finish();
                break;
            case R.id.clear_Btn:
                // The checked size goes as a long extra named "size", and finishing here means
                // going back from the clean screen does not return to these results.
                startActivity(new Intent(this, TrashClearActivity.class).putExtra("size", checkedSize));
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations hold a reference to this activity, so they are removed here to keep
        // events and scanner callbacks away from a destroyed screen.
        EventBus.getDefault().unregister(this);
        CacheScanner.listener = null;
    }
}
