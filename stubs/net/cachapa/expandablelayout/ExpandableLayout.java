// Stand-in for cachapa ExpandableLayout (net.cachapa.expandablelayout.ExpandableLayout; not served): a
// FrameLayout whose height animates between 0 (collapsed) and its content's height (expanded).
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    public static final int COLLAPSED = 0, COLLAPSING = 1, EXPANDING = 2, EXPANDED = 3;

    private float expansion;
    private int state = COLLAPSED;
    private Interpolator interpolator;
    private OnExpansionUpdateListener listener;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) return;
        if (animator != null) animator.cancel();
        float target = expand ? 1f : 0f;
        if (!animate) {
            setExpansion(target, expand ? EXPANDED : COLLAPSED);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            setExpansion(f, f == target ? (expand ? EXPANDED : COLLAPSED) : (expand ? EXPANDING : COLLAPSING));
        });
        state = expand ? EXPANDING : COLLAPSING;
        animator.start();
    }

    private void setExpansion(float expansion, int state) {
        this.expansion = expansion;
        this.state = state;
        setVisibility(expansion == 0f ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) listener.onExpansionUpdate(expansion, state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
