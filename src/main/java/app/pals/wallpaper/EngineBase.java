package app.pals.wallpaper;

import android.service.wallpaper.WallpaperService;

/**
 * WallpaperService.Engine is an inner class: a Kotlin class outside the service can't name the
 * service its engine belongs to, Java can (service.super()). PalWallpaperEngine extends this.
 */
public abstract class EngineBase extends WallpaperService.Engine {
    protected EngineBase(WallpaperService service) {
        service.super();
    }
}
