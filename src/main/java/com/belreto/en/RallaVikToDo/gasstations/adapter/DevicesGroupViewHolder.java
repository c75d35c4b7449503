/*
 * Header row for one Device. The constructor finds the name text and collapse button in
 * item_header_business, and bind writes the device name. DevicesExpandableAdapter sets the toggle
 * listener on collapseButton.
 */
package com.belreto.en.RallaVikToDo.gasstations.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ComplementGroupRowHolder;
import com.belreto.qbitsapp.todo.cams.R;

public class DevicesGroupViewHolder extends ComplementGroupRowHolder {

    public  TextView nameView;

    /**
     * Public so the adapter can attach its click listener on each group bind.
     */
    public ImageButton collapseButton;



    public void bind(Device orderData  ) {

        this.nameView.setText(orderData.getName());
    }

    public DevicesGroupViewHolder(View view) {

        super(view);

        View child = view.findViewById(R.id.txtnamebusiness);

        this.nameView = (TextView)child;

        child = view.findViewById(R.id.btcollapse);

        this.collapseButton = (ImageButton)child;
    }
}
