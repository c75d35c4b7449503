/*
 * Lays out a row or column of dot views, one per item, and draws one dot as selected. setItemCount
 * rebuilds the dots through refreshDots and drawDots, but only when the number of child views
 * differs from the item count. setCurrentPosition moves the selection through updateSelection,
 * which restyles the old and the new dot. A selected and an unselected animator play on those
 * changes, and a zero-duration pair is used while redrawing. Subclasses can override getItemCount
 * and getCurrentPosition, and they share previousPosition.
 */
package com.belreto.en.RallaVikToDo.businessplaces.util;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.belreto.qbitsapp.todo.cams.R;

public class DotIndicator extends LinearLayout {
    private Animator selectedAnimator;
    private Animator selectedImmediateAnimator;
    private Animator unselectedAnimator;
    private Animator unselectedImmediateAnimator;
    /**
     * Backs the base getCurrentPosition; subclasses that override that getter do not read it.
     */
    private int currentPosition;
    /**
     * Animator resource used for selection; 0 falls back to scale_with_alpha.
     */
    private int defaultAnimatorId;
    /**
     * Dot size and margin in pixels; -1 means unset until initialize fills in 5dp.
     */
    private int dotHeight;
    private int dotWidth;
    private int itemCount;
    private int margin;
    /**
     * Index of the dot currently styled as selected, or -1 for none.
     */
    protected int previousPosition;
    private int selectedDrawableId;
    private boolean animate;
    /**
     * 0 means deselection plays the default animator reversed.
     */
    private int unselectedAnimatorId;
    private int unselectedDrawableId;

    @SuppressLint({"ResourceType"})
    private Animator loadAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, defaultAnimatorId);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5dp at density 2.75 gives 13.75
     * + 0.5 = 14.25, which becomes 14.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    @SuppressLint({"ResourceType"})
    private Animator loadUnselectedAnimator(Context context) {
        Animator animator;

        if (unselectedAnimatorId == 0) {
            // Without a dedicated animator, the default one is played backwards
            animator = AnimatorInflater.loadAnimator(context, defaultAnimatorId);
            // Maps each fraction f to |1 - f|, so the animation runs from its end state back to
            // its start.
            animator.setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(context, unselectedAnimatorId);
        }

        return animator;
    }

    /**
     * Appends one dot of dotWidth by dotHeight, with the margin on both sides along the layout
     * axis, then animates it if animation is on.
     */
    private void addDot(int orientation, @DrawableRes int drawableId, Animator animator) {
        // One animator instance is shared by all dots, so a run still going on an earlier dot is
        // ended before it is retargeted.
        if (animate && animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        final DotIndicator dotIndicator = this;

        View dot = new View(dotIndicator.getContext());
        dot.setBackgroundResource(drawableId);

        // addView with a width and height creates LinearLayout params, which makes the cast below
        // valid.
        addView(dot, this.dotWidth, this.dotHeight);
        LayoutParams params = (LayoutParams) dot.getLayoutParams();

        // Orientation 0 is horizontal, so the margins go left and right; otherwise they go top and
        // bottom.
        if (orientation == 0) {
            params.rightMargin = params.leftMargin = margin;
        } else {
            params.bottomMargin = params.topMargin = margin;
        }

        dot.setLayoutParams(params);

        if (animate) {
            animator.setTarget(dot);
            animator.start();
        }
    }

    /**
     * Rebuilds every dot from scratch; with zero or fewer items the row is left empty.
     */
    private void drawDots() {
        removeAllViews();
        int itemCount = getItemCount();
        if (itemCount <= 0) {
            return;
        }
        int currentPosition = getCurrentPosition();
        int orientation = getOrientation();
        // A position of -1 falls back to the first dot: with 4 items and position -1, dot 0 is
        // drawn selected and dots 1 to 3 unselected.
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        for (int i = 0; i < itemCount; i++) {
            if (currentPosition == i) {
                // Zero-duration animators put each dot straight into its final state.
                addDot(orientation, selectedDrawableId, selectedImmediateAnimator);
            } else {
                addDot(orientation, unselectedDrawableId, unselectedImmediateAnimator);
            }
        }
    }

    /**
     * Restyles the dot at previousPosition as unselected and the dot at getCurrentPosition as
     * selected. Indexes outside the children make getChildAt return null, and that dot is then
     * skipped.
     */
    protected void updateSelection() {
        // Running animators are ended so that each can be retargeted to a new dot.
        if (animate) {
            if (unselectedAnimator.isRunning()) {
                unselectedAnimator.end();
                unselectedAnimator.cancel();
            }
            if (selectedAnimator.isRunning()) {
                selectedAnimator.end();
                selectedAnimator.cancel();
            }
        }
        if (previousPosition >= 0) {
            View currentDot = getChildAt(previousPosition);
            if (currentDot != null) {
                currentDot.setBackgroundResource(unselectedDrawableId);
                if (animate) {
                    unselectedAnimator.setTarget(currentDot);
                    unselectedAnimator.start();
                }
            }
        }

        int selectedPosition = getCurrentPosition();
        View selectedDot = getChildAt(selectedPosition);
        if (selectedDot != null) {
            selectedDot.setBackgroundResource(selectedDrawableId);
            if (animate) {
                selectedAnimator.setTarget(selectedDot);
                selectedAnimator.start();
            }
        }
        // This is stored even when no dot matched, so after -1 the next call skips the unselect
        // step.
        previousPosition = selectedPosition;
    }

    /**
     * Redraws only when the item count differs from the number of dot views; a position change
     * alone goes through updateSelection.
     */
    protected void refreshDots() {
        int count = getItemCount();
        if (count == getChildCount()) {
            return;
        }
        // If the count shrinks from 5 to 3 while previousPosition is 4, the check fails and gives
        // -1, which then becomes 0 because items remain.
        if (previousPosition < count) {
            previousPosition = getCurrentPosition();
        } else {
            previousPosition = -1;
        }
        if (previousPosition == -1 && count > 0) {
            previousPosition = 0;
        }
        drawDots();
    }

    protected int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * The dots must already exist, since updateSelection only recolours existing children.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        updateSelection();
    }

    protected int getItemCount() {
        return itemCount;
    }

    /**
     * Setting the same count again leaves the dots untouched.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        refreshDots();
    }

    /**
     * Every constructor seeds the same defaults, with -1 sizes meaning unset, before setup reads
     * the XML attributes.
     */
    public DotIndicator(Context context) {
        super(context);
        unselectedAnimatorId = 0;
        animate = true;
        dotWidth = -1;
        dotHeight = -1;
        margin = -1;
        defaultAnimatorId = R.anim.scale_with_alpha;
        selectedDrawableId = R.drawable.white_radius;
        unselectedDrawableId = selectedDrawableId;

        previousPosition = -1;
        setup(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        unselectedAnimatorId = 0;
        animate = true;
        dotWidth = -1;
        dotHeight = -1;
        margin = -1;
        defaultAnimatorId = R.anim.scale_with_alpha;
        selectedDrawableId = R.drawable.white_radius;
        unselectedDrawableId = selectedDrawableId;

        previousPosition = -1;
        setup(context, attrs);
    }

    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        unselectedAnimatorId = 0;
        animate = true;
        dotWidth = -1;
        dotHeight = -1;
        margin = -1;
        defaultAnimatorId = R.anim.scale_with_alpha;
        selectedDrawableId = R.drawable.white_radius;
        unselectedDrawableId = selectedDrawableId;

        previousPosition = -1;
        setup(context, attrs);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        unselectedAnimatorId = 0;
        animate = true;
        dotWidth = -1;
        dotHeight = -1;
        margin = -1;
        defaultAnimatorId = R.anim.scale_with_alpha;
        selectedDrawableId = R.drawable.white_radius;
        unselectedDrawableId = selectedDrawableId;

        previousPosition = -1;
        setup(context, attrs);
    }

    /**
     * Fills in any size that is still negative, then inflates the four animators; the immediate
     * pair gets zero duration so drawDots shows no motion.
     */
    private void initialize(Context context) {
        if (dotWidth < 0) {
            dotWidth = dpToPx(5.0F);
        }

        if (dotHeight < 0) {
            dotHeight = dpToPx(5.0F);
        }

        if (margin < 0) {
            margin = dpToPx(5.0F);
        }

        if (defaultAnimatorId == 0) {
            defaultAnimatorId = R.anim.scale_with_alpha;
        }

        selectedAnimator = loadAnimator(context);
        selectedImmediateAnimator = loadAnimator(context);
        selectedImmediateAnimator.setDuration(0L);
        unselectedAnimator = loadUnselectedAnimator(context);
        unselectedImmediateAnimator = loadUnselectedAnimator(context);
        unselectedImmediateAnimator.setDuration(0L);

        // A 0 id means unset. Unselected dots fall back to the selected drawable, so both states
        // look the same unless a second drawable is given.
        if (selectedDrawableId == 0) {
            selectedDrawableId = R.drawable.white_radius;
        }

        if (unselectedDrawableId == 0) {
            unselectedDrawableId = selectedDrawableId;
        }
    }

    /**
     * Attributes are read before initialize, so its defaults only fill values the XML left unset.
     */
    private void setup(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initialize(context);
    }

    /**
     * Reads the AnyViewIndicator styleable by index; missing size entries return -1, and
     * initialize then supplies the defaults.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AnyViewIndicator);
        dotWidth = attributes.getDimensionPixelSize(9, -1);
        dotHeight = attributes.getDimensionPixelSize(6, -1);
        margin = attributes.getDimensionPixelSize(7, -1);
        defaultAnimatorId = attributes.getResourceId(1, R.anim.scale_with_alpha);
        unselectedAnimatorId = attributes.getResourceId(2, 0);
        selectedDrawableId = attributes.getResourceId(3, R.drawable.white_radius);
        unselectedDrawableId = attributes.getResourceId(4, selectedDrawableId);

        animate = attributes.getBoolean(0, true);
        // Only the value 1 selects vertical; any other value, or none, gives horizontal.
        int orientation = attributes.getInt(8, -1) == 1 ? 1 : 0;
        setOrientation(orientation);
        int gravity = attributes.getInt(5, -1);
        // A negative or absent gravity centres the dots.
        setGravity((gravity < 0) ? Gravity.CENTER : gravity);
        // The TypedArray must be recycled once reading is done.
        attributes.recycle();
    }

    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            return Math.abs(1.0F - value);
        }
    }
}
