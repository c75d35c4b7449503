/*
 * Binds a list of page entries into rows showing a title and an icon, with a check mark only on
 * the row whose position equals the stored selected page. A PageClickListener built per row
 * handles clicks. It plays the adapter's shared fade-in animation on the row's button and posts
 * that row's position as an IntValueEvent on the default EventBus. Binding the selected row posts
 * the same event, so the selection is announced each time that row is bound, not only on a click.
 */
package com.belreto.en.RallaVikToDo.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.events.IntValueEvent;
import com.belreto.en.RallaVikToDo.ui.ChangePageActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class AdapterPage extends RecyclerView.Adapter<AdapterPage.PageViewHolder> {

    ArrayList<ChangePageActivity.PageItem> lista;
    /**
     * Loaded once in the constructor and shared by every row; PageClickListener reads it through
     * its adapter reference.
     */
    Animation animFadein  ;

    private Context mContext;

    public AdapterPage(Context mContext, ArrayList<ChangePageActivity.PageItem> lista) {
        this.mContext = mContext;
        this.lista = lista;
        animFadein = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_page, parent, false);
        return new PageViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        // Any exception while binding, such as getDrawable failing on an unknown resource id, is
        // printed and the row is left partly bound.
        try {
            holder.titleText.setText(lista.get(position).getTitle());
            holder.pageImage.setBackground(mContext.getResources().getDrawable(lista.get(position).getIconResId()));
            // With a stored selection of 2, only row 2 shows the check and posts IntValueEvent(2),
            // again on every rebind such as after scrolling back.
            if(position== AppPreferences.getPageSelected()){
                holder.checkIcon.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new IntValueEvent(position));
            }else{
                holder.checkIcon.setVisibility(View.GONE);
            }
            // A new listener is made on each bind so it captures the position this holder now
            // shows.
            holder.layoutButton.setOnClickListener(new PageClickListener(this, holder, position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return lista.size();
    }


    public class PageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView pageImage;
        public ImageView checkIcon;
        public LinearLayout layoutButton;

        public PageViewHolder(View itemView) {
            super(itemView);

            pageImage = itemView.findViewById(R.id.imamge);
            checkIcon = itemView.findViewById(R.id.logo);
            titleText = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            layoutButton = itemView.findViewById(R.id.validar);
        }

    }

}
