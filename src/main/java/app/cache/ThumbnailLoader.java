package app.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import com.obvivex.onekeyclean.R;

import java.io.File;

/**
 * Runnable that decodes a bitmap from a given input file and sends the result back to the main thread.
 */
public class ThumbnailLoader implements Runnable {

    public final File file;
    public final Handler handler;

    /**
     * Create a new ThumbnailLoader for the given {@link File} and {@link Handler}.
     *
     * @param file the {@link File} to decode.
     * @param handler the {@link Handler} to send the decoded {@link Bitmap} back to the main thread.
     */
    public ThumbnailLoader(File file, Handler handler) {
        this.file = file;
        this.handler = handler;
    }

    /**
     * Decodes a thumbnail for an image, video or apk file. The decoded bitmap is sent back to the main
     * thread via {@link Message}.
     */
    @Override
    public void run() {
        // Runs on an executor thread. A message is always sent, even when result stays null.
        Message msg = Message.obtain();
        Bitmap result = null;
        File imgFile = this.file;
        boolean isImg = MediaTypes.isImage(imgFile);
        boolean isVideo = MediaTypes.isVideo(imgFile);
        // Case-sensitive suffix match: ".APK" is not treated as an apk.
        boolean isApk = imgFile.getName().endsWith(".apk");
        if (isImg) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            options.inJustDecodeBounds = false;
            // -1 means the bounds could not be read, so inSampleSize keeps its default.
            if (options.outWidth != -1 && options.outHeight != -1) {
                // Samples by the shorter side. For 4000x3000 with thumbnailSize 150, 3000 / 150 =
                // 20, which the decoder rounds down to 16. A shorter side below thumbnailSize
                // gives 0, which acts as 1. thumbnailSize must be non-zero, or this divides by
                // zero.
                final int originalSize = options.outHeight > options.outWidth ? options.outWidth
                        : options.outHeight;
                options.inSampleSize = originalSize / ThumbnailManager.thumbnailSize;
            }

            result = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            ThumbnailManager.cacheBitmap(file.getAbsolutePath(), result);
        } else if (isVideo) {
            // MICRO_KIND asks for the smallest fixed-size video thumbnail.
            result = ThumbnailUtils.createVideoThumbnail(imgFile.getAbsolutePath(),
                    MediaStore.Video.Thumbnails.MICRO_KIND);
            ThumbnailManager.cacheBitmap(file.getAbsolutePath(), result);
        } else if (isApk) {
            // Parses the archive without installing it. null means it could not be parsed.
            PackageInfo pi =
                    ThumbnailManager.packageManager.getPackageArchiveInfo(imgFile.getAbsolutePath(),
                            PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                ApplicationInfo appInfo = pi.applicationInfo;
                if (appInfo != null) {
                    // loadIcon reads resources through these paths, so for an archive they must
                    // point at the file itself.
                    appInfo.sourceDir = imgFile.getAbsolutePath();
                    appInfo.publicSourceDir = imgFile.getAbsolutePath();
                    Drawable icon = appInfo.loadIcon(ThumbnailManager.packageManager);
                    if (icon != null) {
                        // Adaptive icons (API 26+) are not BitmapDrawables, so they are drawn onto
                        // a canvas. Any other drawable type leaves result null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (icon instanceof AdaptiveIconDrawable) {
                                // Render the adaptive icon into a bitmap of its intrinsic size
                                result = Bitmap.createBitmap(icon.getIntrinsicWidth(),
                                        icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(result);
                                icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                icon.draw(canvas);
                            }
                        }
                        if (icon instanceof BitmapDrawable) {
                            result = ((BitmapDrawable) icon).getBitmap();
                        }
                        Log.i("ApkManagerAdapter", "mBitmap=" + result + "  file=" + imgFile.getAbsolutePath());
                    }
                }
            } else {
                // An unparseable archive gets the bundled generic apk icon.
                result =
                        BitmapFactory.decodeResource(ThumbnailManager.context.getResources(), R.mipmap.type_apk);
            }

            ThumbnailManager.cacheBitmap(file.getAbsolutePath(), result);
        }

        msg.obj = result;
        handler.sendMessage(msg);
    }
}
