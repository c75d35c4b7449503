/*
 * Click handler for a device group's collapse button. It flips the group through
 * DevicesExpandableAdapter and sets the button background to chevron down after collapsing or
 * chevron up after expanding.
 */
package com.belreto.en.RallaVikToDo.gasstations.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import com.belreto.qbitsapp.todo.cams.R;

class DevicesGroupToggleListener implements View.OnClickListener {

        DevicesGroupToggleListener(DevicesExpandableAdapter adapter, int position) {
            super();
            this.adapter = adapter;
            this.position = position;
        }

        final DevicesExpandableAdapter adapter;

        final int position;

        @Override
        public void onClick(View view) {
            // position was captured when the group row was bound, so it names the device group
            // that row showed then.
            if (this.adapter.isExpanded(this.position)) {

                this.adapter.collapseGroup(this.position);

                // The cast needs the clicked view to be an ImageButton, which holds because this
                // listener is set only on collapseButton.
                Drawable chevronDown = adapter.mContex.getResources().getDrawable(R.drawable.ic_chevron_down);
                ((ImageButton)view).setBackground(chevronDown);

            } else {

                this.adapter.expandGroup(this.position);

                Drawable chevronUp = adapter.mContex.getResources().getDrawable(R.drawable.ic_chevron_up);
                ((ImageButton)view).setBackground(chevronUp);

            }

        }




    }
