/*
 * Static helpers shared across screens. The only state is one cached thread pool, which
 * runInBackground feeds. The bar helpers rewrite the decor view's system UI flags or the window's
 * bar colours, so they need an activity whose window exists. isNightMode is the switch that both
 * adaptive helpers use.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's static helpers: background work, shell commands, generic type arguments, units, and
 * the styling of the status and navigation bars.
 */
public class CommonUtils {
    /**
     * A cached pool creates threads on demand and reuses idle ones, so submitted tasks do not wait
     * behind each other.
     */
    public static ExecutorService pool = Executors.newCachedThreadPool();

    /** Runs the task on the background pool. */
    public static void runInBackground(Runnable task) {
        pool.execute(task);
    }

    /** Runs a shell command and returns its output lines; empty when it cannot run. */
    public static ArrayList<String> execCommand(String cmd) {
        ArrayList<String> lines = new ArrayList<>();
        try {
            // Runtime.exec splits the command string on whitespace, with no shell quoting, pipes
            // or redirection. Standard output is read to its end before waitFor, and only standard
            // output is collected.
            Process process = Runtime.getRuntime().exec(cmd);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines;
    }

    /** A new instance of the index-th type argument of the object's generic superclass, or null. */
    public static Object newTypeArgument(Object object, int index) {
        try {
            // This works only when the object's class directly extends a parameterized class. For
            // example, class Home extends Base<HomeModel> with index 0 yields a new HomeModel. A
            // raw superclass, an index out of range, a generic or variable type argument, or a
            // missing accessible no-argument constructor all end in the catch and return null.
            Type type = object.getClass().getGenericSuperclass();
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            return ((Class<?>) arguments[index]).newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** dp to px. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5 = 5.0, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether the device is of the given brand. */
    public static boolean isBrand(String brand) {
        // Case is ignored, so any capitalisation of the brand name matches Build.BRAND.
        return brand.equalsIgnoreCase(Build.BRAND);
    }

    /** Whether night mode is on. */
    public static boolean isNightMode(Context context) {
        // Masking keeps only the night bits of uiMode, so the device-type bits don't affect the
        // comparison. UI_MODE_NIGHT_UNDEFINED counts as not night.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Whether the device shows a navigation bar. */
    public static boolean hasNavigationBar(Context context) {
        // Looks up the framework's config_showNavigationBar boolean by name. An id of 0 means the
        // platform does not define it, which is treated as no navigation bar.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && context.getResources().getBoolean(id);
    }

    /** Light icons on the coloured status bar. */
    public static void useLightStatusBarIcons(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Only the light-status-bar bit is cleared, and every other visibility flag already set is
        // kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The navigation bar takes the status bar's colour. */
    public static void matchNavigationBarToStatusBar(Activity activity, Window window) {
        // Copies the status bar colour set at call time, so call this after setStatusBarColor. A
        // later status bar change is not followed.
        window.setNavigationBarColor(window.getStatusBarColor());
    }

    /** Dark status bar icons on a light bar, light ones in night mode. */
    public static void adaptStatusBarIcons(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Like useLightStatusBarIcons, this changes only the light-status-bar bit and keeps the
        // other flags.
        decor.setSystemUiVisibility(isNightMode(activity) ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A navigation bar that matches the day or night background. */
    public static void adaptNavigationBarColor(Activity activity, Window window) {
        window.setNavigationBarColor(isNightMode(activity) ? Color.BLACK : Color.WHITE);
    }

    /** Hides the navigation bar until the user swipes it in. */
    public static void hideNavigationBar(Window window) {
        // This replaces all visibility flags instead of adding to them, so a light status bar flag
        // set earlier is dropped. The sticky immersive flag lets a swipe show the bar for a while
        // before it hides again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
