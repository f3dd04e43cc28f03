/*
 * Test-only placeholder for a class that Android 16 adds. Robolectric 4.18.1's shadow of
 * WallpaperManager names it in some method signatures, so on SDK 35, where android-all lacks it,
 * WallpaperManager cannot be used under Robolectric without it. Nothing calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
