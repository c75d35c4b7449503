/*
 * Click handler for a business group's collapse button. It flips the group through the adapter and
 * swaps the button background to match: chevron down after collapsing, chevron up after expanding.
 */
package com.belreto.en.RallaVikToDo.gasstations.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import com.belreto.qbitsapp.todo.cams.R;

class BusinessGroupToggleListener implements View.OnClickListener {

        BusinessGroupToggleListener(BusinessExpandableAdapter adapter, int position) {
            super();
            this.adapter = adapter;
            this.position = position;
        }

        final BusinessExpandableAdapter  adapter;

        final int position;

        @Override
        public void onClick(View view) {
            // position was fixed when the adapter bound the group row, so it names the group that
            // row showed at that bind.
            if (this.adapter.isExpanded(this.position)) {
                this.adapter.collapseGroup(this.position);
                // The cast needs the clicked view to be an ImageButton, which holds because the
                // adapter sets this listener only on collapseButton.
                Drawable chevronDown = adapter.mContex.getResources().getDrawable(R.drawable.ic_chevron_down);
                ((ImageButton)view).setBackground(chevronDown);
            } else {
                this.adapter.expandGroup(this.position);
                Drawable chevronUp = adapter.mContex.getResources().getDrawable(R.drawable.ic_chevron_up);
                ((ImageButton)view).setBackground(chevronUp);
            }

        }




    }
