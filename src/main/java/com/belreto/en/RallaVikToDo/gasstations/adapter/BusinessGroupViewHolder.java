/*
 * Header row for one Business. The constructor finds the name text and the collapse button in the
 * inflated item_header_business view, and bind writes the business name. BusinessExpandableAdapter
 * attaches the toggle listener to collapseButton itself.
 */
package com.belreto.en.RallaVikToDo.gasstations.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.gasstations.model.Business;
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ComplementGroupRowHolder;
import com.belreto.qbitsapp.todo.cams.R;

public class BusinessGroupViewHolder extends ComplementGroupRowHolder {

    public  TextView nameView;

    /**
     * Public so the adapter can set its click listener on each group bind.
     */
    public ImageButton collapseButton;



    public void bind(Business orderData  ) {

        this.nameView.setText(orderData.getName());
    }

    public BusinessGroupViewHolder(View view) {

        super(view);

        View child = view.findViewById(R.id.txtnamebusiness);

        this.nameView = (TextView)child;

        child = view.findViewById(R.id.btcollapse);

        this.collapseButton = (ImageButton)child;
    }
}
