/*
 * Toggles the services fragment between its background image and its card grid. Each click swaps
 * the visibility of the two views and sets or clears the grid's background. The fragment's
 * expanded flag records which view is showing, and each click flips it.
 */
package com.belreto.en.RallaVikToDo.afirme;

import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

class MenuToggleListener implements View.OnClickListener {
	final ServicesAfirmeFragment fragment;

	MenuToggleListener(ServicesAfirmeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.expanded) {
			fragment.background.setVisibility(View.VISIBLE);
			fragment.recyclerView.setVisibility(View.GONE);
			// Resource id 0 clears the grid's background while the grid is hidden.
			fragment.recyclerView.setBackgroundResource(0);
			fragment.expanded = false;
		} else {
			fragment.background.setVisibility(View.GONE);
			fragment.recyclerView.setVisibility(View.VISIBLE);
			fragment.recyclerView.setBackgroundResource(R.drawable.backgroundafirme_);
			fragment.expanded = true;
		}
	}
}
