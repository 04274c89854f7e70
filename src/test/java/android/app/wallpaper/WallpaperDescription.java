// Host stand-in. Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 (API 36) class,
// which the SDK 35 android-all the app runs on lacks: without it WallpaperManager cannot load
// (NoClassDefFoundError) and the app's wallpaper buttons fail. Only the name is needed.

package android.app.wallpaper;

/**
 * Empty and final: nothing here builds one or calls into it.
 */
public final class WallpaperDescription {
}
