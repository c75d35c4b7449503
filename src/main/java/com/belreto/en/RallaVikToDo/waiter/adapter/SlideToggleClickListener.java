/*
 * Expands or collapses a group row's container on click, choosing the branch from its current
 * visibility. Each branch loads its slide animation from the given context.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belreto.qbitsapp.todo.cams.R;

class SlideToggleClickListener implements View.OnClickListener {
    final Context context;

    SlideToggleClickListener(PagosGroupAdapter.GroupViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Animation ani;
        // Only GONE counts as collapsed; a container that is INVISIBLE takes the collapse branch.
        if (holder.groupContainer.getVisibility() == View.GONE) {
            ani = AnimationUtils.loadAnimation(context, R.anim.slide_down);
            // The container is made visible before the slide-down starts so the animation has
            // something to draw.
            holder.groupContainer.setVisibility(View.VISIBLE);
            holder.groupContainer.startAnimation(ani);
        } else {
            ani = AnimationUtils.loadAnimation(context, R.anim.slide_up);
            holder.groupContainer.startAnimation(ani);
            // Visibility is set to GONE immediately after the slide-up starts rather than when it
            // finishes.
            holder.groupContainer.setVisibility(View.GONE);
        }
    }

    final PagosGroupAdapter.GroupViewHolder holder;
}
