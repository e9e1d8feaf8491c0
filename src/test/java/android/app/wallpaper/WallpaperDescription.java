// Test-only stand-in for the Android 16 class android.app.wallpaper.WallpaperDescription, which
// the SDK 35 android-all jar lacks: Robolectric 4.18.1's ShadowWallpaperManager names it in its
// method signatures, so without it WallpaperManager (and everything that asks for it, such as
// app.clean.util.format.SystemServiceHelper) fails with NoClassDefFoundError under Robolectric.
package android.app.wallpaper;

/**
 * Has no members. Resolving the type by name is what lets the classes whose signatures mention it
 * load.
 */
public final class WallpaperDescription {
}
