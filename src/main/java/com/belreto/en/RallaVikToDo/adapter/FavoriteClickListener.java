/*
 * Decides what a tap on a favorite row does. A completed item asks whether to remove it. An
 * uncompleted item asks whether to add it, but only while the adapter's contador is 0; otherwise a
 * toast is shown. The chosen confirm listener receives this object and uses its holder, favorite
 * and position fields.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class FavoriteClickListener implements View.OnClickListener
{
    final FavoriteAccesAdapter.FavoriteViewHolder holder;
    final Activity2 favorite;
    final Context context;
    final int position;

    FavoriteClickListener(FavoriteAccesAdapter.FavoriteViewHolder holder, Activity2 favorite, Context context, int position)
    {
        this.holder = holder;
        this.favorite = favorite;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (favorite.isCompleted())
        {
            AppUtils2.showConfirmDialog(context, context.getString(R.string.favorite_message_delete), new DeleteFavoriteConfirmListener(this), true);
        }
        else
        {
            // contador is set to 1 when a favorite is added and decremented when one is removed,
            // so any nonzero value blocks a second addition.
            if (holder.adapter.contador == 0)
            {
                AppUtils2.showConfirmDialog(context, context.getString(R.string.favorite_message), new AddFavoriteConfirmListener(this), true);
            }
            else
            {
                Toast.makeText(context, context.getString(R.string.favorite_exist), Toast.LENGTH_SHORT).show();
            }
        }
    }


}
