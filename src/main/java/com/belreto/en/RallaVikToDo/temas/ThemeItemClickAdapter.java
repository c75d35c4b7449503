/*
 * Opens the preview screen for the tapped theme, passing its ID and name as the "id" and "name"
 * extras; long presses do nothing.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.temas.events.ThemeResponse;
import com.belreto.en.RallaVikToDo.ui.RecyclerItemClickListener;

class ThemeItemClickAdapter implements RecyclerItemClickListener.ItemClickCallback {
    final ChangeThemesActivity activity;
    ThemeItemClickAdapter(ChangeThemesActivity activity) { this.activity = activity; }

@Override
public void onItemClick(View view, int position) {

        // The size check ignores taps while the list is empty; each item is cast to ThemeResponse,
        // so the list must hold only that type.
        if (activity.lista.size()>0) {

            Intent goDetail = new Intent(activity, ChangeThemesPreviewActivity.class);
            goDetail.putExtra("id", ((ThemeResponse) activity.lista.get(position)).getThemeID());
            goDetail.putExtra("name", ((ThemeResponse) activity.lista.get(position)).getThemeName());
            activity.startActivity(goDetail);

        }
    }

@Override
public void onItemLongClick(View view, int position) {
        }
    }
