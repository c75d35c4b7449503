// Stand-in for rjsv FloatingMenu (rjsv.floatingmenu.floatingmenubutton.FloatingMenuButton; JitPack only): a
// button whose child views are its sub buttons. A tap opens the menu: the shown sub buttons move out on a
// circle of the given radius between the start and end angles (fading/scaling as set); a second tap,
// closeMenu() or collapse() brings them back and hides them. Sub buttons the app set GONE stay GONE.
package rjsv.floatingmenu.floatingmenubutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import rjsv.floatingmenu.animation.enumerators.AnimationType;
import rjsv.floatingmenu.animation.handlers.FloatingMenuAnimationHandler;

import java.util.ArrayList;
import java.util.List;

public class FloatingMenuButton extends FrameLayout {
    private final FloatingMenuAnimationHandler animationHandler = new FloatingMenuAnimationHandler();
    private int startAngle, endAngle = 360, radius = 200;
    private AnimationType animationType = AnimationType.RADIAL;
    private MovementStyle movementStyle = MovementStyle.ANCHORED;
    private boolean open;

    public FloatingMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        super.setOnClickListener(v -> {
            if (open) closeMenu(); else openMenu();
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (View sub : subButtons()) sub.setVisibility(INVISIBLE);
    }

    public FloatingMenuButton setStartAngle(int degrees) { startAngle = degrees; return this; }
    public FloatingMenuButton setEndAngle(int degrees) { endAngle = degrees; return this; }
    public FloatingMenuButton setRadius(int pixels) { radius = pixels; return this; }
    public FloatingMenuButton setAnimationType(AnimationType type) { animationType = type; return this; }
    public FloatingMenuButton setMovementStyle(MovementStyle style) { movementStyle = style; return this; }

    public FloatingMenuAnimationHandler getAnimationHandler() {
        return animationHandler;
    }

    public boolean isMenuOpen() {
        return open;
    }

    private List<View> subButtons() {
        List<View> subs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i).getVisibility() != GONE) subs.add(getChildAt(i));
        return subs;
    }

    public void openMenu() {
        if (open) return;
        open = true;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).setClipChildren(false);
        List<View> subs = subButtons();
        int slots = Math.abs(endAngle - startAngle) >= 360 ? subs.size() : Math.max(1, subs.size() - 1);
        for (int i = 0; i < subs.size(); i++) {
            double angle = Math.toRadians(startAngle + (endAngle - startAngle) * i / (double) slots);
            View sub = subs.get(i);
            sub.setVisibility(VISIBLE);
            if (animationHandler.fade) sub.setAlpha(0f);
            if (animationHandler.scale) { sub.setScaleX(0f); sub.setScaleY(0f); }
            ViewPropertyAnimator a = sub.animate().translationX((float) (radius * Math.cos(angle)))
                    .translationY((float) (radius * Math.sin(angle))).alpha(1f).scaleX(1f).scaleY(1f)
                    .setDuration(animationHandler.openingDuration).setStartDelay(animationHandler.lagBetweenItems * i);
            if (animationHandler.rotate) a.rotationBy(360f);
            if (animationHandler.openingInterpolator != null) a.setInterpolator(animationHandler.openingInterpolator);
        }
    }

    public void closeMenu() {
        if (!open) return;
        open = false;
        for (View sub : subButtons()) {
            ViewPropertyAnimator a = sub.animate().translationX(0).translationY(0)
                    .alpha(animationHandler.fade ? 0f : 1f).scaleX(animationHandler.scale ? 0f : 1f).scaleY(animationHandler.scale ? 0f : 1f)
                    .setDuration(animationHandler.closingDuration).setStartDelay(0)
                    .withEndAction(() -> { if (!open && sub.getVisibility() == VISIBLE) sub.setVisibility(INVISIBLE); });
            if (animationHandler.closingInterpolator != null) a.setInterpolator(animationHandler.closingInterpolator);
        }
    }

    public void collapse() {
        closeMenu();
    }
}
