package app.cache.clean;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.base.BaseApplication;
import com.obvivex.onekeyclean.bean.GarbageType;
import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;
import com.obvivex.onekeyclean.bean.SecondlevelGarbageInfo;

import app.clean.image.ConfigPrefs;
import app.clean.util.format.AndroidDataUtils;
import app.common.util.text.CachePathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CacheScanner {

    public Context context;
    public PackageManager packageManager;

    public static CacheScanner.CacheListener listener;


    public CacheScanner(Context context) {
        if (context != null) {
            this.context = context;
            packageManager= BaseApplication.cachedPackageManager();
        }
    }

    public List scanCaches() {
        List<OnelevelGarbageInfo> googleVersionAppChildList = new ArrayList<>();
        List<SecondlevelGarbageInfo> cacheChilds = new ArrayList<>();
        ContentResolver resolver = BaseApplication.appContext.getContentResolver();
        File file = Environment.getExternalStorageDirectory();
        File cacheDir = BaseApplication.appContext.getExternalCacheDir();
        String parentPath = cacheDir != null ? cacheDir.getPath() : "";

        String baseDirPath = "";
        if (!TextUtils.isEmpty(parentPath)) {
            baseDirPath = parentPath.substring(0,
                    parentPath.lastIndexOf(File.separator, parentPath.lastIndexOf(File.separator) - 1));
        }
        String myPackageName = BaseApplication.appContext.getPackageName();
        // Android 13 及以上：Android/data 的垃圾项按该 uri 实际占用的大小计算（为 0 时不列出），数量在一分钟内保持不变
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Uri analyzedUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2com.");
            long scanTime = ConfigPrefs.getLongPref(BaseApplication.appContext, "trash_clear_time", 0L);
            long elapsedTime = Math.abs(System.currentTimeMillis() - scanTime);
            // 距上次清理不足一分钟时不生成
            if (elapsedTime >= 60000L) {
                int finalGCount = 100;
                if (elapsedTime >= 1800000L) {
                    finalGCount = 200;
                }
                Random random = new Random();
                int pointDelay = random.nextInt(500);
                finalGCount += pointDelay;

                long timeCurrent = System.currentTimeMillis() - ScanStats.lastCountTime;
                if (!(timeCurrent <= 60000L)) {
                    ScanStats.itemCount = finalGCount;
                    ScanStats.lastCountTime = System.currentTimeMillis();
                } else {
                    finalGCount = ScanStats.itemCount;
                }
                long analyzedSize = AndroidDataUtils.computeDirectorySize(resolver, analyzedUri);
                for(int i = 0; i< finalGCount; i++){
                    OnelevelGarbageInfo garbageInfo = new OnelevelGarbageInfo();
                    garbageInfo.setGarbagetype(GarbageType.TYPE_CACHE);
                    SecondlevelGarbageInfo chileItem = new SecondlevelGarbageInfo();
                    chileItem.setChecked(true);
                    chileItem.setFileUri(analyzedUri);
                    cacheChilds.add(chileItem);
                    garbageInfo.setSubGarbages(cacheChilds);
                    garbageInfo.setAllchecked(true);
                    garbageInfo.setTotalSize(analyzedSize);
                    if (garbageInfo.getTotalSize() > 0)
                        googleVersionAppChildList.add(garbageInfo);
                    if(listener !=null ){
                        listener.onProgress(garbageInfo.getTotalSize());
                        listener.onPath(analyzedUri.toString());
                    }
                }
            }
        }
        // Android 11+ 使用SAF扫描
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            HashMap<String, Uri> androidDataDirs = AndroidDataUtils.listAndroidDataDirs(resolver);
            if (!androidDataDirs.isEmpty()) {
                boolean isAndroidDataVisible = AndroidDataUtils.hasAndroidDataPermission(BaseApplication.appContext);
                if (isAndroidDataVisible) {
                    for (Map.Entry<String, Uri> entry : androidDataDirs.entrySet()) {
                        cacheChilds = new ArrayList<>();
                        Uri uri = entry.getValue();
                        Uri cacheUri = AndroidDataUtils.findCacheUri(resolver, entry.getValue());
                        if (cacheUri == null) {
                            continue;
                        }
                        OnelevelGarbageInfo appgarbageInfo = new OnelevelGarbageInfo();
                        appgarbageInfo.setAppPackageName(entry.getKey());
                        appgarbageInfo.setGarbagetype(GarbageType.TYPE_CACHE);
                        appgarbageInfo.setAllchecked(true);
                        String packageName = entry.getKey();
                        if (myPackageName.equals(packageName)) {
                            continue;
                        }
                        String filesPath = buildFilesPath(baseDirPath, packageName);
                        String dirPath = buildPackagePath(baseDirPath, packageName);
                        long cacheSize = 0;
                        if ("com.tencent.mm".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }
                            String xlogsPath = file.getAbsolutePath() + "/Tencent/MicroMsg/xlog";
                            cacheSize += getDirSize(new File(xlogsPath), cacheChilds);
                            String checkResUpdate = file.getAbsolutePath() + "/Tencent/MicroMsg/CheckResUpdate";
                            cacheSize += getDirSize(new File(checkResUpdate), cacheChilds);
                            String snsAdLandingpages = file.getAbsolutePath() + "/Tencent/MicroMsg/sns_ad_landingpages";
                            cacheSize += getDirSize(new File(snsAdLandingpages), cacheChilds);
                        }
                        if ("com.tencent.mobileqq".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }
                            String qwalletPath = file.getAbsolutePath() + "/Tencent/QWallet";
                            cacheSize += getDirSize(new File(qwalletPath), cacheChilds);
                            String mfcachePath = file.getAbsolutePath() + "/mfcache";
                            cacheSize += getDirSize(new File(mfcachePath), cacheChilds);
                        }
                        if ("com.netease.cloudmusic".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }
                            String netseaseCloudmusicPath = file.getAbsolutePath() + "/netease/cloudmusic/Cache/ImageCache";
                            cacheSize += getDirSize(new File(netseaseCloudmusicPath), cacheChilds);
                        }
                        if ("com.sohu.inputmethod.sogou".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }
                            String sogoupath_news = file.getAbsolutePath() + "/sogou/.news";
                            cacheSize += getDirSize(new File(sogoupath_news), cacheChilds);
                            String sogoupath_thumb = file.getAbsolutePath() + "/sogou/thumb";
                            cacheSize += getDirSize(new File(sogoupath_thumb), cacheChilds);
                            String sogoupath_theme = file.getAbsolutePath() + "/sogou/sga/.theme_net";
                            cacheSize += getDirSize(new File(sogoupath_theme), cacheChilds);
                            String sogoupath_hotexp = file.getAbsolutePath() + "/sogou/.hotexp";
                            cacheSize += getDirSize(new File(sogoupath_hotexp), cacheChilds);
                        }
                        if ("com.moji.mjweather".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }
                            String cache_path = file.getAbsolutePath() + "/moji/cache";
                            cacheSize += getDirSize(new File(cache_path), cacheChilds);
                            String avatar_path = file.getAbsolutePath() + "/moji/avatar";
                            cacheSize += getDirSize(new File(avatar_path), cacheChilds);
                            String crash_path = file.getAbsolutePath() + "/moji/crash";
                            cacheSize += getDirSize(new File(crash_path), cacheChilds);
                            String scene_path = file.getAbsolutePath() + "/moji/scene";
                            cacheSize += getDirSize(new File(scene_path), cacheChilds);
                            String splash_path = file.getAbsolutePath() + "/moji/splash";
                            cacheSize += getDirSize(new File(splash_path), cacheChilds);
                            String video_path = file.getAbsolutePath() + "/moji/mojiDownload";
                            cacheSize += getDirSize(new File(video_path), cacheChilds);
                        }
                        if ("com.pplive.androidphone".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }
                            String pptv_vast_ad = file.getAbsolutePath() + "/pptv/.vast_ad";
                            cacheSize += getDirSize(new File(pptv_vast_ad), cacheChilds);
                        }
                        if ("com.qihoo.cleandroid_cn".equals(packageName)) {
                            String qihooPath = file.getAbsolutePath() + "/360/splashsdk/com.qihoo.cleandroid_cn/cache_v0/file_cache";
                            cacheSize += getDirSize(new File(qihooPath), cacheChilds);

                        }
                        if ("com.tencent.android.qqdownloader".equals(packageName)) {
                            if (file != null && file.exists()) {
                                String mediaCahcePath = file.getAbsolutePath() + "/Tencent/tassistant/mediaCache";
                                cacheSize += getDirSize(new File(mediaCahcePath), cacheChilds);
                                String cloudkit = file.getAbsolutePath() + "/Tencent/tassistant/cloudkit";
                                cacheSize += getDirSize(new File(cloudkit), cacheChilds);
                            }
                        }
                        if ("com.tencent.mtt".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }
                            String cacheFoPath = new StringBuilder()
                                    .append(file.getAbsolutePath())
                                    .append(File.separator)
                                    .append("QQBrowser")
                                    .append(File.separator)
                                    .append(".cache")
                                    .toString();
                            cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                        }
                        if ("com.kugou.android".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }

                            StringBuilder kugouSb=new StringBuilder();
                            kugouSb.append(file.getAbsolutePath());
                            kugouSb.append(File.separator);
                            kugouSb.append("kugou");
                            kugouSb.append(File.separator);

                            String cacheFoPath = CachePathHelper.appendAndBuild(kugouSb, ".ads");

                            cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                            String cacheFoPath_splash = CachePathHelper.appendAndBuild(kugouSb, ".splash");

                            cacheSize += getDirSize(new File(cacheFoPath_splash), cacheChilds);
                            String cacheFoPath_fanxing = CachePathHelper.appendAndBuild(kugouSb, "fanxing");
                            cacheSize += getDirSize(new File(cacheFoPath_fanxing), cacheChilds);


                            String cacheFoPath_discovery = CachePathHelper.appendAndBuild(kugouSb, ".discovery");

                            cacheSize += getDirSize(new File(cacheFoPath_discovery), cacheChilds);
                            String cacheFoPath_mv = CachePathHelper.appendAndBuild(kugouSb, "mv/down_c");

                            cacheSize += getDirSize(new File(cacheFoPath_mv), cacheChilds);
                        }
                        if ("com.youku.phone".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }

                            StringBuilder youkuSb=new StringBuilder();
                            youkuSb.append(file.getAbsolutePath());
                            youkuSb.append(File.separator);
                            youkuSb.append("youku");
                            youkuSb.append(File.separator);
                            String cacheFoPath = CachePathHelper.appendAndBuild(youkuSb, "cacheData");

                            cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                        }
                        if ("com.snda.wifilocating".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }
                            StringBuilder wifilocatingSb=new StringBuilder();
                            wifilocatingSb.append(file.getAbsolutePath());
                            wifilocatingSb.append(File.separator);
                            wifilocatingSb.append("WifiMasterKey");
                            wifilocatingSb.append(File.separator);
                            String cacheFoPath = CachePathHelper.appendAndBuild(wifilocatingSb, "splash");

                            cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);

                        }

                        if ("com.aikan".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }

                            StringBuilder aikanSb=new StringBuilder();
                            aikanSb.append(file.getAbsolutePath());
                            aikanSb.append(File.separator);
                            aikanSb.append(".ishugui");
                            aikanSb.append(File.separator);
                            String cacheFoPath = CachePathHelper.appendAndBuild(aikanSb, "cover");

                            cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);

                        }
                        if ("com.qihoo.video".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }
                            StringBuilder qdSb=new StringBuilder();
                            qdSb.append(file.getAbsolutePath());
                            qdSb.append(File.separator);
                            qdSb.append("360Video");
                            qdSb.append(File.separator);
                            String cacheFoPath = CachePathHelper.appendAndBuild(qdSb, "imageCache");

                            cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                        }

                        if ("cn.kuwo.player".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }
                            StringBuilder ksb = new StringBuilder();
                            ksb.append(file.getAbsolutePath());
                            ksb.append(File.separator);
                            ksb.append("KuwoMusic");
                            ksb.append(File.separator);
                            String cacheFoPath = CachePathHelper.appendAndBuild(ksb, ".fresco/image_cache");
                            cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                            String pathPicture = CachePathHelper.appendAndBuild(ksb,"picture");

                            cacheSize += getDirSize(new File(pathPicture), cacheChilds);
                            String pathNetSkin = CachePathHelper.appendAndBuild(ksb,".data/net_skin");

                            cacheSize += getDirSize(new File(pathNetSkin), cacheChilds);
                            String pathShield = CachePathHelper.appendAndBuild(ksb,".data/shield_cache");

                            cacheSize += getDirSize(new File(pathShield), cacheChilds);
                            String pathSetting = CachePathHelper.appendAndBuild(ksb,".setting");

                            cacheSize += getDirSize(new File(pathSetting), cacheChilds);

                        }
                        if ("cn.etouch.ecalendar".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }

                            StringBuilder sb = new StringBuilder();
                            sb.append(file.getAbsolutePath());
                            sb.append(File.separator);
                            sb.append("etouch");
                            sb.append(File.separator);
                            String cacheFoPath = CachePathHelper.appendAndBuild(sb, ".ecalendar/exitpage/.icon");

                            cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                            String pathTemp = CachePathHelper.appendAndBuild(sb, ".ecalendar/.temp");

                            cacheSize += getDirSize(new File(pathTemp), cacheChilds);
                        }
                        if ("com.cainiao.wireless".equals(packageName)) {
                            if (file == null) {
                                continue;
                            }

                            StringBuilder sb = new StringBuilder();
                            sb.append(file.getAbsolutePath());
                            sb.append(File.separator);
                            sb.append("cainiao");
                            sb.append(File.separator);
                            String cacheFoPath = CachePathHelper.appendAndBuild(sb, "images");

                            cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                            if (!CachePathHelper.pathExists(packageName, "/files", resolver, filesPath)) {
                                continue;
                            }
                            StringBuilder relativePathTnetSb=new StringBuilder();
                            relativePathTnetSb.append(File.separator);
                            relativePathTnetSb.append("files");
                            if (CachePathHelper.pathExists(packageName, "/files/tnetlogs", resolver, filesPath + "/tnetlogs")) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        relativePathTnetSb, "/tnetlogs", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/logs", resolver, CachePathHelper.concat(filesPath, "/logs"))) {
                                String relativePath = new StringBuilder(relativePathTnetSb).append("/logs").toString();
                                Uri subUri = AndroidDataUtils.buildSubUri(uri, relativePath);
                                SecondlevelGarbageInfo garbageInfo = AndroidDataUtils.scanGarbageInfo(resolver, subUri);
                                cacheChilds.add(garbageInfo);
                                cacheSize += garbageInfo.getGarbageSize();
                            }
                        }
                        if ("com.sankuai.meituan".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (!CachePathHelper.pathExists(packageName, "/files", resolver, filesPath)) {
                                continue;
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/sw_cache", resolver, CachePathHelper.concat(filesPath, "/sw_cache"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/sw_cache", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/pushlog", resolver, CachePathHelper.concat(filesPath, "/pushlog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/pushlog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/sdklog", resolver, CachePathHelper.concat(filesPath, "/sdklog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/sdklog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }

                        if ("com.sohu.sohuvideo".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (!CachePathHelper.pathExists(packageName, "/files", resolver, filesPath)) {
                                continue;
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/pushlog", resolver, CachePathHelper.concat(filesPath, "/pushlog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/pushlog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/sdklog", resolver, CachePathHelper.concat(filesPath, "/sdklog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/sdklog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);

                            }
                        }

                        if ("com.kuaikan.comic".equals(packageName)) {

                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (!CachePathHelper.pathExists(packageName, "/files", resolver, filesPath)) {
                                continue;
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/tbslog", resolver, CachePathHelper.concat(filesPath, "/tbslog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tbslog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/KuaiKan/txvodcache", resolver, CachePathHelper.concat(filesPath, "/KuaiKan/txvodcache"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/KuaiKan/txvodcache", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/KuaiKan/fresco-cache", resolver, CachePathHelper.concat(filesPath, "/KuaiKan/fresco-cache"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/KuaiKan/fresco-cache", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/KuaiKan/picasso-cache", resolver, CachePathHelper.concat(filesPath, "/KuaiKan/picasso-cache"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/KuaiKan/picasso-cache", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }
                        if ("com.ss.android.ugc.live".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (!CachePathHelper.pathExists(packageName, "/files", resolver, filesPath)) {
                                continue;
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/mipushlog", resolver, CachePathHelper.concat(filesPath, "/mipushlog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/mipushlog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/offline/live_inapp/res/static/image/logo",
                                    resolver, CachePathHelper.concat(filesPath, "/offline/live_inapp/res/static/image/logo"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/offline/live_inapp/res/static/image/logo", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/bytedance", resolver, CachePathHelper.concat(filesPath, "/bytedance"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/bytedance", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }

                        if ("me.ele".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (!CachePathHelper.pathExists(packageName, "/files", resolver, filesPath)) {
                                continue;
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/tbslog", resolver, CachePathHelper.concat(filesPath, "/tbslog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tbslog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/logs", resolver, CachePathHelper.concat(filesPath, "/logs"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/logs", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/tnetlogs", resolver, CachePathHelper.concat(filesPath, "/tnetlogs"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tnetlogs", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }
                        if ("com.tmall.wireless".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (!CachePathHelper.pathExists(packageName, "/files", resolver, filesPath)) {
                                continue;
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/AVFSCache", resolver, CachePathHelper.concat(filesPath, "/AVFSCache"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/AVFSCache", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/tnetlogs", resolver, CachePathHelper.concat(filesPath, "/tnetlogs"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tnetlogs", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }
                        if ("com.ss.android.article.news".equals(packageName)) {
                            if (!AndroidDataUtils.hasSubUri(resolver,dirPath,packageName)) {
                                continue;
                            }
                            if (CachePathHelper.pathExists(packageName, "/splashCache", resolver, CachePathHelper.concat(dirPath, "/splashCache"))) {
                                String relativePath = new StringBuilder().append("splashCache").toString();
                                Uri subUri = AndroidDataUtils.buildSubUri(uri, relativePath);
                                SecondlevelGarbageInfo garbageInfo = AndroidDataUtils.scanGarbageInfo(resolver, subUri);
                                cacheSize = CachePathHelper.addGarbage(garbageInfo,
                                        cacheSize, cacheChilds, garbageInfo);
                            }

                        }
                        if ("com.tencent.qqlive".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (!CachePathHelper.pathExists(packageName, "/files", resolver, filesPath)) {
                                continue;
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/ad", resolver, CachePathHelper.concat(filesPath, "/ad"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/ad", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/.webapp", resolver, CachePathHelper.concat(filesPath, "/.webapp"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/.webapp", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/.tab", resolver, CachePathHelper.concat(filesPath, "/.tab"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/.tab", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/p_image", resolver, CachePathHelper.concat(filesPath, "/p_image"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/p_image", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/cache", resolver, CachePathHelper.concat(filesPath, "/cache"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/cache", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/log", resolver, CachePathHelper.concat(filesPath, "/log"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/log", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }
                        if ("com.tencent.qqmusic".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (CachePathHelper.pathExists(packageName, "/files/tbslog", resolver, CachePathHelper.concat(filesPath, "/tbslog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tbslog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "-ext/cache", resolver, CachePathHelper.concat(dirPath, "-ext/cache"))) {
                                String relativePath = new StringBuilder(packageName).append("-ext").append("/cache").toString();
                                Uri subUri = AndroidDataUtils.buildSubUri(AndroidDataUtils.ANDROID_DATA_CHILDREN_URI, relativePath);
                                SecondlevelGarbageInfo secondlevelGarbageInfo = AndroidDataUtils.scanGarbageInfo(resolver, subUri);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (file == null) {
                                continue;
                            }
                            StringBuilder gmsc = new StringBuilder(file.getAbsolutePath());
                            gmsc.append(File.separator);
                            gmsc.append("qqmusic");
                            gmsc.append(File.separator);
                            String networkPath = CachePathHelper.appendAndBuild(gmsc,"network");
                            cacheSize += getDirSize(new File(networkPath), cacheChilds);
                        }
                        if ("com.jingdong.app.mall".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (CachePathHelper.pathExists(packageName, "/files/tbslog", resolver, CachePathHelper.concat(filesPath, "/tbslog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tbslog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/image", resolver, CachePathHelper.concat(filesPath, "/image"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/image", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }
                        if ("com.huawei.gamebox".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (CachePathHelper.pathExists(packageName, "/files/FestivalImage", resolver, CachePathHelper.concat(filesPath, "/FestivalImage"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/FestivalImage", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/Data", resolver, CachePathHelper.concat(filesPath, "/Data"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/Data", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }

                        if ("com.cleanmaster.mguard_cn".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (CachePathHelper.pathExists(packageName, "/files/Download", resolver, CachePathHelper.concat(filesPath, "/Download"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/Download", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/logs", resolver, CachePathHelper.concat(filesPath, "/logs"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/logs", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/iconcache", resolver, CachePathHelper.concat(filesPath, "/iconcache"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/iconcache", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }

                        if ("com.oppo.market".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");

                            if (CachePathHelper.pathExists(packageName, "/files/cache/uil-images", resolver, CachePathHelper.concat(filesPath, "/cache/uil-images"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/cache/uil-images", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }
                        if ("com.xunmeng.pinduoduo".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");

                            if (CachePathHelper.pathExists(packageName, "/files/tbslog", resolver, CachePathHelper.concat(filesPath, "/tbslog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tbslog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }
                        if ("com.mogujie".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (CachePathHelper.pathExists(packageName, "/files/tbslog", resolver, CachePathHelper.concat(filesPath, "/tbslog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tbslog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }

                        if ("com.huawei.appmarket".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (CachePathHelper.pathExists(packageName, "/files/FestivalImage", resolver, CachePathHelper.concat(filesPath, "/FestivalImage"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/FestivalImage", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }

                        if ("com.taobao.taobao".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (CachePathHelper.pathExists(packageName, "/files/acds", resolver, CachePathHelper.concat(filesPath, "/acds"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/acds", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/AVFScache", resolver, CachePathHelper.concat(filesPath, "/AVFScache"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/AVFScache", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/logs", resolver, CachePathHelper.concat(filesPath, "/logs"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/logs", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }

                        if ("com.tencent.karaoke".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");

                            if (CachePathHelper.pathExists(packageName, "/files/opus/tmp_cache", resolver, CachePathHelper.concat(filesPath, "/opus/tmp_cache"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/opus/tmp_cache", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/splash", resolver, CachePathHelper.concat(filesPath, "/splash"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/splash", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/speedmeasure", resolver, CachePathHelper.concat(filesPath, "/speedmeasure"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/speedmeasure", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/tbslog", resolver, CachePathHelper.concat(filesPath, "/tbslog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tbslog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }

                        if ("com.ss.android.article.video".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (CachePathHelper.pathExists(packageName, "/files/MiPushLog", resolver, CachePathHelper.concat(filesPath, "/MiPushLog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/MiPushLog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/splash", resolver, CachePathHelper.concat(filesPath, "/splash"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/splash", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/speedmeasure", resolver, CachePathHelper.concat(filesPath, "/speedmeasure"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/speedmeasure", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/tbslog", resolver, CachePathHelper.concat(filesPath, "/tbslog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tbslog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }

                        if ("com.lemon.faceu".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (CachePathHelper.pathExists(packageName, "/files/MiPushLog", resolver, CachePathHelper.concat(filesPath, "/MiPushLog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/MiPushLog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/files/tbslog", resolver, CachePathHelper.concat(filesPath, "/tbslog"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/tbslog", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                            if (CachePathHelper.pathExists(packageName, "/splashCache", resolver, CachePathHelper.concat(dirPath, "/splashCache"))) {
                                String relativePath = new StringBuilder().append("splashCache").toString();
                                Uri subUri = AndroidDataUtils.buildSubUri(uri, relativePath);
                                SecondlevelGarbageInfo garbageInfo = AndroidDataUtils.scanGarbageInfo(resolver, subUri);
                                cacheSize = CachePathHelper.addGarbage(garbageInfo,
                                        cacheSize, cacheChilds, garbageInfo);
                            }
                        }
                        if ("com.baidu.homework".equals(packageName)) {
                            StringBuilder sb = CachePathHelper.newPathBuilder("files");
                            if (CachePathHelper.pathExists(packageName, "/files/awcn_strategy", resolver, CachePathHelper.concat(filesPath, "/awcn_strategy"))) {
                                SecondlevelGarbageInfo secondlevelGarbageInfo = CachePathHelper.scanSubPath(
                                        sb, "/awcn_strategy", uri, resolver);
                                cacheSize = CachePathHelper.addGarbage(secondlevelGarbageInfo,
                                        cacheSize, cacheChilds, secondlevelGarbageInfo);
                            }
                        }


                        long temp = AndroidDataUtils.computeDirectorySize(resolver, cacheUri);
                        SecondlevelGarbageInfo chileItem = new SecondlevelGarbageInfo();
                        chileItem.setGarbageSize(temp);
                        chileItem.setFileUri(cacheUri);
                        cacheChilds.add(chileItem);
                        cacheSize += temp;
                        appgarbageInfo.setSubGarbages(cacheChilds);
                        appgarbageInfo.setTotalSize(cacheSize);
                        if (appgarbageInfo.getTotalSize() > 0)
                            googleVersionAppChildList.add(appgarbageInfo);
                        if(listener !=null ){
                            listener.onProgress(appgarbageInfo.getTotalSize());
                            listener.onPath(cacheUri.toString());
                        } else {
                            // 没有监听者时只返回第一个应用的结果
                            return googleVersionAppChildList;
                        }
                    }
                    return googleVersionAppChildList;
                } else {
                    return googleVersionAppChildList;
                }
            } else {
                return googleVersionAppChildList;
            }

        }
        List<ApplicationInfo> appList = BaseApplication.cachedPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        PackageManager pm = BaseApplication.cachedPackageManager();
        int size = null != appList ? appList.size() : 0;
        if (null != appList) {

            for (int appIndex = 0; appIndex < size; appIndex++) {
                cacheChilds = new ArrayList<>();
                ApplicationInfo applicationInfo = appList.get(appIndex);
                String packageName = applicationInfo.packageName;
                if (myPackageName.equals(packageName)) {
                    continue;
                }
                if (!applicationInfo.packageName.contains("com.android") || applicationInfo.packageName.contains("com.android.gallery3d")) {

                    StringBuilder gmcSb=new StringBuilder(baseDirPath);
                    gmcSb.append(File.separator);
                    gmcSb.append(applicationInfo.packageName);
                    gmcSb.append(File.separator);
                    gmcSb.append("cache");
                    String packageCache = gmcSb.toString();
                    long cacheSize = 0;
                    if ("com.tencent.mm".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        String xlogsPath = file.getAbsolutePath() + "/Tencent/MicroMsg/xlog";
                        cacheSize += getDirSize(new File(xlogsPath), cacheChilds);
                        String checkResUpdate = file.getAbsolutePath() + "/Tencent/MicroMsg/CheckResUpdate";
                        cacheSize += getDirSize(new File(checkResUpdate), cacheChilds);
                        String snsAdLandingpages = file.getAbsolutePath() + "/Tencent/MicroMsg/sns_ad_landingpages";
                        cacheSize += getDirSize(new File(snsAdLandingpages), cacheChilds);
                    }
                    if ("com.tencent.mobileqq".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        String qwalletPath = file.getAbsolutePath() + "/Tencent/QWallet";
                        cacheSize += getDirSize(new File(qwalletPath), cacheChilds);
                        String mfcachePath = file.getAbsolutePath() + "/mfcache";
                        cacheSize += getDirSize(new File(mfcachePath), cacheChilds);
                    }
                    if ("com.netease.cloudmusic".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        String netseaseCloudmusicPath = file.getAbsolutePath() + "/netease/cloudmusic/Cache/ImageCache";
                        cacheSize += getDirSize(new File(netseaseCloudmusicPath), cacheChilds);
                    }
                    if ("com.sohu.inputmethod.sogou".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        String sogoupath_news = file.getAbsolutePath() + "/sogou/.news";
                        cacheSize += getDirSize(new File(sogoupath_news), cacheChilds);
                        String sogoupath_thumb = file.getAbsolutePath() + "/sogou/thumb";
                        cacheSize += getDirSize(new File(sogoupath_thumb), cacheChilds);
                        String sogoupath_theme = file.getAbsolutePath() + "/sogou/sga/.theme_net";
                        cacheSize += getDirSize(new File(sogoupath_theme), cacheChilds);
                        String sogoupath_hotexp = file.getAbsolutePath() + "/sogou/.hotexp";
                        cacheSize += getDirSize(new File(sogoupath_hotexp), cacheChilds);
                    }
                    if ("com.moji.mjweather".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        String cache_path = file.getAbsolutePath() + "/moji/cache";
                        cacheSize += getDirSize(new File(cache_path), cacheChilds);
                        String avatar_path = file.getAbsolutePath() + "/moji/avatar";
                        cacheSize += getDirSize(new File(avatar_path), cacheChilds);
                        String crash_path = file.getAbsolutePath() + "/moji/crash";
                        cacheSize += getDirSize(new File(crash_path), cacheChilds);
                        String scene_path = file.getAbsolutePath() + "/moji/scene";
                        cacheSize += getDirSize(new File(scene_path), cacheChilds);
                        String splash_path = file.getAbsolutePath() + "/moji/splash";
                        cacheSize += getDirSize(new File(splash_path), cacheChilds);
                        String video_path = file.getAbsolutePath() + "/moji/mojiDownload";
                        cacheSize += getDirSize(new File(video_path), cacheChilds);
                    }
                    if ("com.pplive.androidphone".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        String pptv_vast_ad = file.getAbsolutePath() + "/pptv/.vast_ad";
                        cacheSize += getDirSize(new File(pptv_vast_ad), cacheChilds);
                    }
                    if ("com.qihoo.cleandroid_cn".equals(applicationInfo.packageName)) {
                        String qihooPath = file.getAbsolutePath() + "/360/splashsdk/com.qihoo.cleandroid_cn/cache_v0/file_cache";
                        cacheSize += getDirSize(new File(qihooPath), cacheChilds);
                    }
                    if ("com.tencent.android.qqdownloader".equals(applicationInfo.packageName)) {
                        if (file != null && file.exists()) {
                            String mediaCahcePath = file.getAbsolutePath() + "/Tencent/tassistant/mediaCache";
                            cacheSize += getDirSize(new File(mediaCahcePath), cacheChilds);
                            String cloudkit = file.getAbsolutePath() + "/Tencent/tassistant/cloudkit";
                            cacheSize += getDirSize(new File(cloudkit), cacheChilds);
                        }
                    }
                    if ("com.tencent.mtt".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        String cacheFoPath = new StringBuilder()
                                .append(file.getAbsolutePath())
                                .append(File.separator)
                                .append("QQBrowser")
                                .append(File.separator)
                                .append(".cache")
                                .toString();
                        cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                    }
                    if ("com.kugou.android".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        StringBuilder kugouSb=new StringBuilder();
                        kugouSb.append(file.getAbsolutePath());
                        kugouSb.append(File.separator);
                        kugouSb.append("kugou");
                        kugouSb.append(File.separator);
                        String cacheFoPath = CachePathHelper.appendAndBuild(kugouSb, ".ads");
                        cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                        String cacheFoPath_splash = CachePathHelper.appendAndBuild(kugouSb, ".splash");
                        cacheSize += getDirSize(new File(cacheFoPath_splash), cacheChilds);
                        String cacheFoPath_fanxing = CachePathHelper.appendAndBuild(kugouSb, "fanxing");
                        cacheSize += getDirSize(new File(cacheFoPath_fanxing), cacheChilds);
                        String cacheFoPath_discovery = CachePathHelper.appendAndBuild(kugouSb, ".discovery");
                        cacheSize += getDirSize(new File(cacheFoPath_discovery), cacheChilds);
                        String cacheFoPath_mv = CachePathHelper.appendAndBuild(kugouSb, "mv/down_c");
                        cacheSize += getDirSize(new File(cacheFoPath_mv), cacheChilds);
                    }
                    if ("com.youku.phone".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        StringBuilder youkuSb=new StringBuilder();
                        youkuSb.append(file.getAbsolutePath());
                        youkuSb.append(File.separator);
                        youkuSb.append("youku");
                        youkuSb.append(File.separator);

                        String cacheFoPath = CachePathHelper.appendAndBuild(youkuSb, "cacheData");
                        cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                    }
                    if ("com.snda.wifilocating".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        StringBuilder wifilocatingSb=new StringBuilder();
                        wifilocatingSb.append(file.getAbsolutePath());
                        wifilocatingSb.append(File.separator);
                        wifilocatingSb.append("WifiMasterKey");
                        wifilocatingSb.append(File.separator);
                        String cacheFoPath = CachePathHelper.appendAndBuild(wifilocatingSb, "splash");
                        cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                    }
                    if ("com.aikan".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        StringBuilder aikanSb=new StringBuilder();
                        aikanSb.append(file.getAbsolutePath());
                        aikanSb.append(File.separator);
                        aikanSb.append(".ishugui");
                        aikanSb.append(File.separator);
                        String cacheFoPath = CachePathHelper.appendAndBuild(aikanSb, "cover");
                        cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                    }
                    if ("com.qihoo.video".equals(applicationInfo.packageName)) {
                        if (file == null){
                            continue;
                        }
                        StringBuilder qdSb=new StringBuilder();
                        qdSb.append(file.getAbsolutePath());
                        qdSb.append(File.separator);
                        qdSb.append("360Video");
                        qdSb.append(File.separator);
                        String cacheFoPath = CachePathHelper.appendAndBuild(qdSb, "imageCache");
                        cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                    }
                    if ("cn.kuwo.player".equals(applicationInfo.packageName)) {
                        if (file == null){
                            continue;
                        }
                        StringBuilder ksb=new StringBuilder();
                        ksb.append(file.getAbsolutePath());
                        ksb.append(File.separator);
                        ksb.append("KuwoMusic");
                        ksb.append(File.separator);
                        String cacheFoPath = CachePathHelper.appendAndBuild(ksb, ".fresco/image_cache");
                        cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                        String pathPicture = CachePathHelper.appendAndBuild(ksb, "picture");
                        cacheSize += getDirSize(new File(pathPicture), cacheChilds);
                        String pathNetSkin = CachePathHelper.appendAndBuild(ksb, ".data/net_skin");
                        cacheSize += getDirSize(new File(pathNetSkin), cacheChilds);
                        String pathShield = CachePathHelper.appendAndBuild(ksb, ".data/shield_cache");
                        cacheSize += getDirSize(new File(pathShield), cacheChilds);
                        String pathSetting = CachePathHelper.appendAndBuild(ksb, ".setting");
                        cacheSize += getDirSize(new File(pathSetting), cacheChilds);
                    }
                    if ("cn.etouch.ecalendar".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        StringBuilder sb= new StringBuilder();
                        sb.append(file.getAbsolutePath());
                        sb.append(File.separator);
                        sb.append("etouch");
                        sb.append(File.separator);

                        String cacheFoPath = CachePathHelper.appendAndBuild(sb, ".ecalendar/exitpage/.icon");
                        cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);
                        String pathTemp = CachePathHelper.appendAndBuild(sb, ".ecalendar/.temp");
                        cacheSize += getDirSize(new File(pathTemp), cacheChilds);
                    }
                    if ("com.cainiao.wireless".equals(applicationInfo.packageName)) {
                        if (file == null) {
                            continue;
                        }
                        StringBuilder sb= new StringBuilder();
                        sb.append(file.getAbsolutePath());
                        sb.append(File.separator);
                        sb.append("cainiao");
                        sb.append(File.separator);
                        String cacheFoPath = CachePathHelper.appendAndBuild(sb, "images");
                        cacheSize += getDirSize(new File(cacheFoPath), cacheChilds);

                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String tnetlogsPath = CachePathHelper.appendAndBuild(filesSb, "/tnetlogs");
                        cacheSize += getDirSize(new File(tnetlogsPath), cacheChilds);

                        String logsPath = CachePathHelper.appendAndBuild(filesSb, "/logs");
                        cacheSize += getDirSize(new File(logsPath), cacheChilds);
                    }
                    if ("com.sankuai.meituan".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/sw_cache");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/pushlog");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                        String sdkLogPath = CachePathHelper.appendAndBuild(filesSb, "/sdklog");
                        cacheSize += getDirSize(new File(sdkLogPath), cacheChilds);
                    }
                    if ("com.sohu.sohuvideo".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/pushlog");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                        String sdkLogPath = CachePathHelper.appendAndBuild(filesSb, "/sdklog");
                        cacheSize += getDirSize(new File(sdkLogPath), cacheChilds);
                    }
                    if ("com.kuaikan.comic".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/tbslog");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/KuaiKan/txvodcache");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                        String sdkLogPath = CachePathHelper.appendAndBuild(filesSb, "/KuaiKan/fresco-cache");
                        cacheSize += getDirSize(new File(sdkLogPath), cacheChilds);
                        String picassoCachePath = CachePathHelper.appendAndBuild(filesSb, "/KuaiKan/picasso-cache");
                        cacheSize += getDirSize(new File(picassoCachePath), cacheChilds);
                    }
                    if ("com.ss.android.ugc.live".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String bytedancePath = CachePathHelper.appendPairAndBuild(
                                new StringBuilder(baseDirPath).append(File.separator),
                                applicationInfo.packageName, "/bytedance");
                        cacheSize += getDirSize(new File(bytedancePath), cacheChilds);

                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/mipushlog");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                        String inapppath = CachePathHelper.appendPairAndBuild(
                                new StringBuilder(baseDirPath).append(File.separator),
                                applicationInfo.packageName, "/offline/live_inapp/res/static/image/logo");

                        cacheSize += getDirSize(new File(inapppath), cacheChilds);
                    }
                    if ("me.ele".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/tbslog");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/logs");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                        String sdkLogPath = CachePathHelper.appendAndBuild(filesSb, "/tnetlogs");
                        cacheSize += getDirSize(new File(sdkLogPath), cacheChilds);
                    }

                    if ("com.tmall.wireless".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/AVFSCache");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/tnetlogs");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                    }
                    if ("com.ss.android.article.news".equals(applicationInfo.packageName)) {
                        StringBuilder gmc = new StringBuilder(baseDirPath);
                        gmc.append(File.separator);
                        gmc.append(applicationInfo.packageName);
                        gmc.append(File.separator);
                        gmc.append("splashCache");
                        String splashCache = gmc.toString();
                        cacheSize += getDirSize(new File(splashCache), cacheChilds);
                    }
                    if ("com.tencent.qqlive".equals(applicationInfo.packageName)) {
                        StringBuilder gsb = new StringBuilder(baseDirPath);
                        gsb.append(File.separator);
                        gsb.append(applicationInfo.packageName);
                        gsb.append(File.separator);
                        gsb.append("files");
                        gsb.append(File.separator);

                        String gmwebapp = CachePathHelper.appendAndBuild(gsb, ".webapp");
                        cacheSize += getDirSize(new File(gmwebapp), cacheChilds);
                        String gmtab = CachePathHelper.appendAndBuild(gsb, ".tab");
                        cacheSize += getDirSize(new File(gmtab), cacheChilds);
                        String gmad = CachePathHelper.appendAndBuild(gsb, "ad");
                        cacheSize += getDirSize(new File(gmad), cacheChilds);
                        String gmimage = CachePathHelper.appendAndBuild(gsb, "p_image");
                        cacheSize += getDirSize(new File(gmimage), cacheChilds);
                        String gmcache = CachePathHelper.appendAndBuild(gsb, "cache");
                        cacheSize += getDirSize(new File(gmcache), cacheChilds);
                        String gmlog = CachePathHelper.appendAndBuild(gsb, "log");
                        cacheSize += getDirSize(new File(gmlog), cacheChilds);
                    }
                    if ("com.tencent.qqmusic".equals(applicationInfo.packageName)) {
                        StringBuilder gmp = new StringBuilder(baseDirPath);
                        gmp.append(File.separator);
                        gmp.append(applicationInfo.packageName);
                        gmp.append(File.separator);
                        gmp.append("files");
                        String swCachePath = gmp.append("/tbslog").toString();
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        StringBuilder gsb = new StringBuilder(baseDirPath);
                        gsb.append(File.separator);
                        gsb.append(applicationInfo.packageName);
                        gsb.append("-ext");
                        gsb.append(File.separator);
                        gsb.append("cache");
                        gsb.append(File.separator);
                        String qqcache = gsb.toString();
                        cacheSize += getDirSize(new File(qqcache), cacheChilds);
                        if (file == null) {
                            continue;
                        }

                        StringBuilder gmc = new StringBuilder(file.getAbsolutePath());
                        gmc.append(File.separator);
                        gmc.append("qqmusic");
                        gmc.append(File.separator);
                        String networkPath = CachePathHelper.appendAndBuild(gmc, "network");
                        cacheSize += getDirSize(new File(networkPath), cacheChilds);
                    }
                    if ("com.jingdong.app.mall".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/tbslog");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/image");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                    }
                    if ("com.huawei.gamebox".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/FestivalImage");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/Data");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                    }

                    if ("com.cleanmaster.mguard_cn".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");

                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/Download");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/logs");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                        String sdkLogPath = CachePathHelper.appendAndBuild(filesSb, "/iconcache");
                        cacheSize += getDirSize(new File(sdkLogPath), cacheChilds);
                    }

                    if ("com.oppo.market".equals(applicationInfo.packageName)) {

                        StringBuilder filesSb = new StringBuilder(baseDirPath).append(File.separator)
                                .append(applicationInfo.packageName).append(File.separator).append("files")
                                .append(File.separator).append("cache");
                        String swCachePath = filesSb.append("/uil-images").toString();
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                    }

                    if ("com.xunmeng.pinduoduo".equals(applicationInfo.packageName)) {

                        StringBuilder filesSb = new StringBuilder(baseDirPath).append(File.separator)
                                .append(applicationInfo.packageName).append(File.separator).append("files");
                        String swCachePath = filesSb.append("/tbslog").toString();
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                    }

                    if ("com.mogujie".equals(applicationInfo.packageName)) {

                        StringBuilder filesSb = new StringBuilder(baseDirPath).append(File.separator)
                                .append(applicationInfo.packageName).append(File.separator).append("files");
                        String swCachePath = filesSb.append("/tbslog").toString();
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                    }
                    if ("com.huawei.appmarket".equals(applicationInfo.packageName)) {

                        StringBuilder filesSb = new StringBuilder(baseDirPath).append(File.separator)
                                .append(applicationInfo.packageName).append(File.separator).append("files");
                        String gbc = filesSb.append("/FestivalImage").toString();

                        cacheSize += getDirSize(new File(gbc), cacheChilds);
                    }

                    if ("com.taobao.taobao".equals(applicationInfo.packageName)) {

                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/acds");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/AVFScache");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                        String sdkLogPath = CachePathHelper.appendAndBuild(filesSb, "/logs");
                        cacheSize += getDirSize(new File(sdkLogPath), cacheChilds);

                    }
                    if ("com.tencent.karaoke".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/opus/tmp_cache");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/splash");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                        String sdkLogPath = CachePathHelper.appendAndBuild(filesSb, "/speedmeasure");
                        cacheSize += getDirSize(new File(sdkLogPath), cacheChilds);
                        String tbslogPath = CachePathHelper.appendAndBuild(filesSb, "/tbslog");
                        cacheSize += getDirSize(new File(tbslogPath), cacheChilds);

                    }
                    if ("com.ss.android.article.video".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/MiPushLog");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String pushLogPaht = CachePathHelper.appendAndBuild(filesSb, "/splash");
                        cacheSize += getDirSize(new File(pushLogPaht), cacheChilds);
                        String sdkLogPath = CachePathHelper.appendAndBuild(filesSb, "/speedmeasure");
                        cacheSize += getDirSize(new File(sdkLogPath), cacheChilds);
                        String tbslogPath = CachePathHelper.appendAndBuild(filesSb, "/tbslog");
                        cacheSize += getDirSize(new File(tbslogPath), cacheChilds);
                    }
                    if ("com.lemon.faceu".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath);
                        filesSb.append(File.separator);
                        filesSb.append(applicationInfo.packageName);
                        filesSb.append(File.separator);
                        filesSb.append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/MiPushLog");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                        String gmPt = CachePathHelper.appendPairAndBuild(
                                new StringBuilder(baseDirPath).append(File.separator),
                                applicationInfo.packageName, "/splashCache");

                        cacheSize += getDirSize(new File(gmPt), cacheChilds);
                        String tbslogPath = CachePathHelper.appendAndBuild(filesSb, "/tbslog");
                        cacheSize += getDirSize(new File(tbslogPath), cacheChilds);
                    }
                    if ("com.baidu.homework".equals(applicationInfo.packageName)) {
                        StringBuilder filesSb = new StringBuilder(baseDirPath).append(File.separator)
                                .append(applicationInfo.packageName).append(File.separator).append("files");
                        String swCachePath = CachePathHelper.appendAndBuild(filesSb, "/awcn_strategy");
                        cacheSize += getDirSize(new File(swCachePath), cacheChilds);
                    }
                    cacheSize += getDirSize(new File(packageCache), cacheChilds);
                    if (cacheSize > 0) {
                        OnelevelGarbageInfo appgarbageInfo = new OnelevelGarbageInfo();
                        appgarbageInfo.setAppPackageName(applicationInfo.packageName);
                        appgarbageInfo.setGarbagetype(GarbageType.TYPE_CACHE);
                        appgarbageInfo.setAllchecked(true);
                        appgarbageInfo.setTotalSize(cacheSize);

                        appgarbageInfo.setSubGarbages(cacheChilds);

                        ApplicationInfo appInfo;
                        try {
                            appInfo = pm.getApplicationInfo(applicationInfo.packageName,
                                    PackageManager.GET_META_DATA);
                            String appName = pm.getApplicationLabel(appInfo).toString();
                            appgarbageInfo.setAppGarbageName(appName);
                        } catch (PackageManager.NameNotFoundException e) {
                            appgarbageInfo.setAppGarbageName(BaseApplication.appContext.getString(R.string.unkown));
                        }
                        appgarbageInfo.setAllchecked(true);
                        if(listener!=null){
                            listener.onProgress(appgarbageInfo.getTotalSize());
                            listener.onPath(packageCache);
                        }
                        if(listener!=null){
                            listener.onFinished(appgarbageInfo.getTotalSize());
                        }
                        googleVersionAppChildList.add(appgarbageInfo);
                    }

                }
            }
        }

        return googleVersionAppChildList;
    }

    public final String buildPackagePath(String cacheDirPath, String packageName) {
        return CachePathHelper.appendPairAndBuild(new StringBuilder(cacheDirPath), File.separator, packageName);
    }

    public final String buildFilesPath(String cacheDirPath, String packageName) {
        StringBuilder gm = new StringBuilder(cacheDirPath);
        gm.append(File.separator);
        gm.append(packageName);
        String current = CachePathHelper.appendPairAndBuild(gm, File.separator, "files");
        return current;
    }

    public interface CacheListener {
        void onPath(String path);
        void onProgress(long size);
        void onFinished(long size);
    }

    public static long getDirSize(File file, List<SecondlevelGarbageInfo> cacheChilds) {
        if (file == null) return 0;
        if (!file.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = file.listFiles();
        if (files == null || files.length == 0) return 0;

        for (File item : files) {
            if (item.isFile()) {
                dirSize += item.length();
                SecondlevelGarbageInfo chileItem = new SecondlevelGarbageInfo();
                chileItem.setGarbageSize(item.length());
                chileItem.setFilecatalog(item.getAbsolutePath());
                cacheChilds.add(chileItem);
            } else if (item.isDirectory()) {
                dirSize += getDirSize(item, cacheChilds);
            }

        }

        return dirSize;
    }

}
