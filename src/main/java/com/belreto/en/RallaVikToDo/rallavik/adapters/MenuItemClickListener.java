/*
 * Opens the screen for one directory menu entry. It checks the network first, and without a
 * connection it only shows a toast. Otherwise the holder's imageUrl acts as a service code: "AFM"
 * opens AfirmeActivity, and any other value opens ReservacionesActivity with the entry's display
 * name and directory id.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.ReservacionesActivity;
import com.belreto.en.RallaVikToDo.rallavik.model.DirectoryEntry;
import com.belreto.en.RallaVikToDo.ui.AfirmeActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

class MenuItemClickListener implements View.OnClickListener {
    final Context context;
    final AdapterMenuFragment.MenuViewHolder holder;
    final DirectoryEntry item;

    MenuItemClickListener(AdapterMenuFragment.MenuViewHolder menuViewHolder, Context context, DirectoryEntry directoryEntry) {
        this.holder = menuViewHolder;
        this.context = context;
        this.item = directoryEntry;
    }

    public void onClick(View view) {
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
        } else if ("AFM".equals(this.holder.imageUrl)) {
            Intent intent = new Intent(this.context, AfirmeActivity.class);
            intent.putExtra("TAB_ACTIVITY", this.holder.imageUrl);
            this.context.startActivity(intent);
        } else {
            Intent intent = new Intent(this.context, ReservacionesActivity.class);
            // The key is spelled servoicesType; any reader of this extra must use that exact
            // spelling.
            intent.putExtra("servoicesType", this.holder.imageUrl);
            intent.putExtra("title", this.item.getDisplayName());
            intent.putExtra("directoryId", this.item.getDirectoryRallavikId());
            this.context.startActivity(intent);
        }
    }
}
