/*
 * Collects junk candidates of four kinds: APK archives and log files found through MediaStore,
 * leftover app folders in external storage matched against a local path database, and app caches
 * from CacheScanner. A fifth task sets an empty residual list. Each scan builds
 * OnelevelGarbageInfo items, marks which ones start checked, streams sizes to
 * CacheScanner.listener and posts its message code to control.handler. That handler must therefore
 * be set on the controller before run is called.
 */
package app.cache.clean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.common.util.CommonUtils;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.base.BaseApplication;
import com.obvivex.onekeyclean.bean.APPPath;
import com.obvivex.onekeyclean.bean.GarbageType;
import com.obvivex.onekeyclean.bean.OnelevelGarbageInfo;
import com.obvivex.onekeyclean.bean.SecondlevelGarbageInfo;

import app.clean.db.GlobalHolder;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.x;
import app.clean.image.AppUtils;
import app.clean.image.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts five independent scans through CommonUtils.runInBackground. Each one stores its list on the controller before
 * sending its message, so the handler always reads a finished list.
 */
public class GarbageScanTask implements Runnable {
	public final GarbageScanController control;

	public GarbageScanTask(final GarbageScanController control) {
		this.control = control;
	}

	@Override
	public void run() {
		// 扫描潜在的 APK 文件
		CommonUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				// Without storage permission the scan still posts its message with an empty list,
				// so the all-done check can complete.
				if (!PermissionUtils.hasStoragePermission(control.activity)) {
					control.apkResults = new ArrayList<OnelevelGarbageInfo>();
				} else {
					CacheScanner scanner = control.scanner;
					ArrayList<OnelevelGarbageInfo> list = new ArrayList<>();
					// The pattern matches ".apk" anywhere in the path, not only as a suffix. Rows
					// whose file is gone or whose size is 0 are dropped below.
					String[] projection = {"_data", "_size"};
					Cursor cursor = BaseApplication.appContext.getContentResolver()
							.query(MediaStore.Files.getContentUri("external"), projection, "_data like ?",
									new String[]{"%.apk%"}, null);
					boolean sdCardAvailable = AppUtils.isExternalStorageMounted();
					if (cursor != null) {
						String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
						while (cursor.moveToNext()) {
							String path = cursor.getString(0);
							long size = cursor.getLong(1);
							if (new File(path).exists() && size != 0L) {
								OnelevelGarbageInfo info = new OnelevelGarbageInfo();
								info.setAllchecked(false);
								info.setGarbagetype(GarbageType.TYPE_APK);
								info.setTotalSize(size);
								info.setGarbageCatalog(path);
								// Only archives under the primary storage path, or on a path
								// containing sdcard0 or sdcard1, are parsed and added; other rows
								// are dropped.
								if (sdCardAvailable && (path.contains(storagePath) || path.contains("sdcard0")
										|| path.contains("sdcard1"))) {
									// A null result means the archive could not be parsed, and the
									// row is skipped.
									PackageInfo archiveInfo = scanner.packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
									if (archiveInfo == null) {
										continue;
									}
									ApplicationInfo appInfo = archiveInfo.applicationInfo;
									// Pointing both source fields at the archive lets
									// getApplicationLabel read the label from the file itself.
									appInfo.sourceDir = path;
									appInfo.publicSourceDir = path;
									info.setAppPackageName(archiveInfo.packageName);
									info.setVerionName(archiveInfo.versionName);
									info.setVerionCode(archiveInfo.versionCode);
									info.setAppGarbageName(scanner.packageManager.getApplicationLabel(appInfo).toString());
									// getApplicationInfo throws for a package that is not
									// installed, so installed becomes true only when the lookup
									// succeeds.
									boolean installed = false;
									try {
										scanner.context.getPackageManager().getApplicationInfo(archiveInfo.packageName, 0);
										installed = true;
									} catch (Exception e) {
									}
									if (installed) {
										// Stays 0 if the lookup fails. For example, installed 12
										// against archive 10 preselects the archive, while
										// installed 9 against archive 10 leaves it unchecked as a
										// newer version.
										int installedVersion = 0;
										if (archiveInfo.packageName != null) {
											try {
												PackageInfo packageInfo = BaseApplication.appContext.getPackageManager()
														.getPackageInfo(archiveInfo.packageName, PackageManager.GET_META_DATA);
												if (packageInfo != null) {
													installedVersion = packageInfo.versionCode;
												}
											} catch (PackageManager.NameNotFoundException e) {
												installedVersion = 0;
											}
										}
										// the installed version is not older than the archive
										if (installedVersion >= archiveInfo.versionCode) {
											info.setDescp(scanner.context.getString(R.string.clean_apk_file_install)
													+ archiveInfo.versionName);
											info.setAllchecked(true);
											// Each preselected item reports onProgress, onPath,
											// then onFinished, all with the same size.
											CacheScanner.CacheListener listener = CacheScanner.listener;
											if (listener != null) {
												listener.onProgress(size);
												CacheScanner.listener.onPath(path);
											}
											CacheScanner.CacheListener addedListener = CacheScanner.listener;
											if (addedListener != null) {
												addedListener.onFinished(size);
											}
											list.add(info);
											continue;
										}
										// The archive is newer than the installed app, so it is
										// listed but left unchecked.
										info.setDescp(scanner.context.getString(R.string.clean_apk_file_newversion)
												+ archiveInfo.versionName);
										info.setAllchecked(false);
										list.add(info);
										continue;
									}
									// The package is not installed, so the archive is listed but
									// left unchecked.
									info.setDescp(scanner.context.getString(R.string.clean_apk_file_uninstall)
											+ archiveInfo.versionName);
									info.setAllchecked(false);
									list.add(info);
								}
							}
						}
						cursor.close();
					}
					control.apkResults = list;
				}
				control.handler.sendEmptyMessage(control.apkMessage);
			}
		});

		// 残留数据：返回空列表
		CommonUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				// This list is always empty; the message is still sent so that residualScanDone
				// gets set.
				control.residualResults = new ArrayList<OnelevelGarbageInfo>();
				control.handler.sendEmptyMessage(control.residualMessage);
			}
		});

		// 日志文件
		CommonUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				if (!PermissionUtils.hasStoragePermission(control.activity)) {
					control.logResults = new ArrayList<OnelevelGarbageInfo>();
				} else {
					CacheScanner scanner = control.scanner;
					ArrayList<OnelevelGarbageInfo> list = new ArrayList<>();
					Uri contentUri = MediaStore.Files.getContentUri("external");
					String[] projection = {"_data"};
					StringBuilder selection = new StringBuilder();
					selection.append("_data like ");
					// appendEscapedSQLString quotes each pattern, so the selection reads: _data
					// like '%.log%' or _data like '%log.txt%'.
					DatabaseUtils.appendEscapedSQLString(selection, "%.log%");
					selection.append(" or ");
					selection.append("_data like ");
					DatabaseUtils.appendEscapedSQLString(selection, "%log.txt%");
					Cursor cursor = scanner.context.getContentResolver()
							.query(contentUri, projection, selection.toString(), null, null);
					while (cursor != null && cursor.moveToNext()) {
						File file = new File(cursor.getString(0));
						if (!file.exists()) {
							continue;
						}
						OnelevelGarbageInfo info = new OnelevelGarbageInfo();
						// Log files start checked and are typed TYPE_APP_CACHE_IN_SYSTEM, so the
						// clean task deletes each one as a single file.
						info.setAllchecked(true);
						info.setGarbageCatalog(file.getAbsolutePath());
						info.setGarbagetype(GarbageType.TYPE_APP_CACHE_IN_SYSTEM);
						long length = file.length();
						info.setTotalSize(length);
						CacheScanner.CacheListener listener = CacheScanner.listener;
						if (listener != null) {
							listener.onProgress(length);
							CacheScanner.listener.onPath(file.getAbsolutePath());
						}
						String absolutePath = file.getAbsolutePath();
						// Keeps the name after the last '/', so "/sdcard/a/b.log" gives "b.log".
						// The name is empty when there is no slash.
						int lastSlash = absolutePath.lastIndexOf('/');
						String fileName;
						if (lastSlash != -1) {
							fileName = absolutePath.substring(lastSlash + 1);
						} else {
							fileName = "";
						}
						info.setAppGarbageName(fileName);
						CacheScanner.CacheListener addedListener = CacheScanner.listener;
						if (addedListener != null) {
							addedListener.onFinished(length);
						}
						list.add(info);
					}
					if (cursor != null) {
						cursor.close();
					}
					control.logResults = list;
				}
				control.handler.sendEmptyMessage(control.logMessage);
			}
		});

		// 扫描残留文件
		CommonUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				ArrayList<OnelevelGarbageInfo> list = new ArrayList<>();
				// Lists the top-level names in external storage through a shell command; each name
				// then becomes a LIKE query against the path database.
				ArrayList<String> names = CommonUtils.execCommand("ls -a  /"
						+ Environment.getExternalStorageDirectory() + File.separator);
				int size = names.size();
				String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
				ArrayList<APPPath> residuals = new ArrayList<>();
				for (int i = 0; i < size; i++) {
					String name = names.get(i);
					// Empty lines and the "." and ".." entries from ls -a are skipped.
					if (TextUtils.isEmpty(name) || name.equals(".") || name.equals("..")) {
						continue;
					}
					try {
						// Opens the "clean" database at version 1 on first use and keeps it in
						// GlobalHolder for later scans.
						if (GlobalHolder.dbManager == null) {
							DbManager.DaoConfig config = new DbManager.DaoConfig();
							config.setDbName("clean");
							config.setDbVersion(1);
							GlobalHolder.dbManager = x.getDb(config);
						}
						DbManager db = GlobalHolder.dbManager;
						Selector selector = db.selector(APPPath.class);
						// The LIKE match is broad, so the loop below keeps only rows whose first
						// path segment equals the name, ignoring case. For example, name "Foo"
						// matches a stored "foo/cache" but not "foobar/x".
						selector.where("_cahe_path", "like", "%" + name + "%");
						List paths = selector.findAll();
						if (paths == null || paths.size() == 0) {
							continue;
						}
						int pathCount = paths.size();
						for (int j = 0; j < pathCount; j++) {
							String packages = ((APPPath) paths.get(j)).packages;
							String path = ((APPPath) paths.get(j)).path;
							// the first segment of the stored path must match the folder name
							boolean matches;
							if (path.contains(File.separator)) {
								matches = name.equalsIgnoreCase(path.substring(0, path.indexOf(File.separator)));
							} else {
								matches = name.equalsIgnoreCase(path);
							}
							if (!matches) {
								continue;
							}
							// "#" separates several owner packages. noneInstalled is set only
							// after the last name fails its lookup, so for "a#b" with b installed,
							// the loop breaks with the flag still false.
							if (packages.contains("#")) {
								// residual only if none of the owning packages is installed
								String[] packageNames = packages.split("#");
								boolean noneInstalled = false;
								int index = 0;
								while (index < packageNames.length) {
									boolean installed = false;
									try {
										BaseApplication.appContext.getPackageManager().getApplicationInfo(packageNames[index], 0);
										installed = true;
									} catch (Exception e) {
									}
									if (installed) {
										break;
									}
									if (++index == packageNames.length) {
										noneInstalled = true;
									}
								}
								if (noneInstalled) {
									residuals.add((APPPath) paths.get(j));
								}
							} else {
								// With a single owner package, the row is a leftover when that
								// package's lookup throws.
								boolean installed = false;
								try {
									BaseApplication.appContext.getPackageManager().getApplicationInfo(packages, 0);
									installed = true;
								} catch (Exception e) {
								}
								if (!installed) {
									residuals.add((APPPath) paths.get(j));
								}
							}
						}
					} catch (DbException e) {
						// A database error abandons only the current name's matches; the loop
						// moves on to the next name.
						Log.e("QueryFileUtil", "Residual-DbException=" + e.getMessage());
					}
				}
				int residualCount = residuals.size();
				for (int i = 0; i < residualCount; i++) {
					String packages = residuals.get(i).packages;
					String path = residuals.get(i).path;
					OnelevelGarbageInfo info = new OnelevelGarbageInfo();
					info.setGarbagetype(GarbageType.TYPE_REMAIN_DATA);
					info.setAllchecked(true);
					info.setAppGarbageName(residuals.get(i).names);
					info.setAppPackageName(packages);
					info.setGarbageCatalog(path);
					// Stored paths are relative to external storage. du -a prints one line per
					// file and folder beneath this folder.
					File dir = new File(storagePath + path);
					ArrayList<String> lines = CommonUtils.execCommand("du -a " + dir.getAbsolutePath());
					int lineCount = lines.size();
					// If du prints nothing, the folder is not listed at all.
					if (lineCount > 0) {
						ArrayList<SecondlevelGarbageInfo> subGarbages = new ArrayList<>();
						long total = 0L;
						for (int j = 0; j < lineCount; j++) {
							// Takes each line from its first '/', dropping du's size column, so
							// "8\t/storage/x/a.txt" gives "/storage/x/a.txt". Folders are skipped,
							// so the total counts only file lengths.
							int separatorIndex = lines.get(j).indexOf(File.separator);
							if (separatorIndex >= 0) {
								File file = new File(lines.get(j).substring(separatorIndex));
								if (!file.isDirectory()) {
									SecondlevelGarbageInfo subGarbage = new SecondlevelGarbageInfo();
									subGarbage.setFilecatalog(file.getAbsolutePath());
									subGarbage.setGarbageSize(file.length());
									total = file.length() + total;
									CacheScanner.CacheListener listener = CacheScanner.listener;
									if (listener != null) {
										listener.onProgress(file.length());
										CacheScanner.listener.onPath(file.getAbsolutePath());
									}
									CacheScanner.CacheListener addedListener = CacheScanner.listener;
									if (addedListener != null) {
										addedListener.onFinished(file.length());
									}
									subGarbage.setChecked(true);
									subGarbages.add(subGarbage);
								}
							}
						}
						// When no file bytes were counted, the total falls back to dir.length(),
						// the folder entry's own size, and that amount is reported to the
						// listener.
						if (total <= 0L) {
							total = dir.length();
							CacheScanner.CacheListener listener = CacheScanner.listener;
							if (listener != null) {
								listener.onProgress(total);
							}
							CacheScanner.CacheListener addedListener = CacheScanner.listener;
							if (addedListener != null) {
								addedListener.onFinished(total);
							}
						}
						// contains and indexOf rely on OnelevelGarbageInfo.equals. A matching item
						// absorbs this folder's size and sub-items instead of the folder being
						// listed twice.
						if (!list.contains(info)) {
							info.setTotalSize(total);
							info.setSubGarbages(subGarbages);
							list.add(info);
						} else {
							OnelevelGarbageInfo existing = list.get(list.indexOf(info));
							existing.setTotalSize(existing.getTotalSize() + total);
							existing.getSubGarbages().addAll(subGarbages);
						}
					}
				}
				control.remainResults = list;
				control.handler.sendEmptyMessage(control.remainMessage);
			}
		});
		// 系统应用缓存：扫描系统缓存文件
		CommonUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				// CacheScanner performs this scan, and its list is stored as returned.
				control.systemCacheResults = control.scanner.scanCaches();
				control.handler.sendEmptyMessage(control.systemCacheMessage);
			}
		});
	}
}
