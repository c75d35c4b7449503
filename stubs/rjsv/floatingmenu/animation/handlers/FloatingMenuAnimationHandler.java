// Stand-in for rjsv FloatingMenu (the menu button's animation settings; JitPack only).
package rjsv.floatingmenu.animation.handlers;

import android.animation.TimeInterpolator;

public class FloatingMenuAnimationHandler {
    public long openingDuration = 500, closingDuration = 500, lagBetweenItems;
    public TimeInterpolator openingInterpolator, closingInterpolator;
    public boolean fade = true, scale = true, rotate;

    public FloatingMenuAnimationHandler setOpeningAnimationDuration(long ms) { openingDuration = ms; return this; }
    public FloatingMenuAnimationHandler setClosingAnimationDuration(long ms) { closingDuration = ms; return this; }
    public FloatingMenuAnimationHandler setLagBetweenItems(long ms) { lagBetweenItems = ms; return this; }
    public FloatingMenuAnimationHandler setOpeningInterpolator(TimeInterpolator i) { openingInterpolator = i; return this; }
    public FloatingMenuAnimationHandler setClosingInterpolator(TimeInterpolator i) { closingInterpolator = i; return this; }
    public FloatingMenuAnimationHandler shouldFade(boolean fade) { this.fade = fade; return this; }
    public FloatingMenuAnimationHandler shouldScale(boolean scale) { this.scale = scale; return this; }
    public FloatingMenuAnimationHandler shouldRotate(boolean rotate) { this.rotate = rotate; return this; }
}
