/*
 * Opens a tapped service card in WebViewCordovaActivity. For a tap at grid position 0 to 4, it
 * builds an Intent carrying a tab number, a title and a URI parameter, and starts it from the
 * fragment's activity. All five cases send the same tab number and title and differ only in
 * URI_PARAM. Taps beyond position 4 and all long presses do nothing.
 */
package com.belreto.en.RallaVikToDo.afirme;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;
import com.belreto.en.RallaVikToDo.ui.RecyclerItemClickListener;

class ServiceItemClickListener implements RecyclerItemClickListener.ItemClickCallback {
	final ServicesAfirmeFragment fragment;

	ServiceItemClickListener(ServicesAfirmeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Positions follow the order in which ServicesAfirmeFragment.loadItems adds cards, so
		// position 0 is "Crédito personal". Reordering that list changes which parameter each card
		// sends.
		switch (position) {
			case 0: {
				// getActivity returns null once the fragment is detached, so this relies on taps
				// arriving only while the fragment is attached.
				Intent intent = new Intent(fragment.getActivity(), WebViewCordovaActivity.class);
				intent.putExtra("TAB_ACTIVITY", 26);
				intent.putExtra("title", "BANCO NORTE");
				intent.putExtra("URI_PARAM", "144/0");
				fragment.getActivity().startActivity(intent);
				break;
			}
			case 1: {
				Intent intent = new Intent(fragment.getActivity(), WebViewCordovaActivity.class);
				intent.putExtra("TAB_ACTIVITY", 26);
				intent.putExtra("title", "BANCO NORTE");
				intent.putExtra("URI_PARAM", "140/0");
				fragment.getActivity().startActivity(intent);
				break;
			}
			case 2: {
				Intent intent = new Intent(fragment.getActivity(), WebViewCordovaActivity.class);
				intent.putExtra("TAB_ACTIVITY", 26);
				intent.putExtra("title", "BANCO NORTE");
				intent.putExtra("URI_PARAM", "143/0");
				fragment.getActivity().startActivity(intent);
				break;
			}
			case 3: {
				Intent intent = new Intent(fragment.getActivity(), WebViewCordovaActivity.class);
				intent.putExtra("TAB_ACTIVITY", 26);
				intent.putExtra("title", "BANCO NORTE");
				intent.putExtra("URI_PARAM", "142/0");
				fragment.getActivity().startActivity(intent);
				break;
			}
			case 4: {
				Intent intent = new Intent(fragment.getActivity(), WebViewCordovaActivity.class);
				intent.putExtra("TAB_ACTIVITY", 26);
				intent.putExtra("title", "BANCO NORTE");
				intent.putExtra("URI_PARAM", "140/0");
				fragment.getActivity().startActivity(intent);
				break;
			}
		}
	}

	/**
	 * Long presses are accepted but ignored.
	 */
	@Override
	public void onItemLongClick(View view, int position) {
	}
}
