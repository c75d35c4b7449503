/*
 * Shows a list of Activity6 rows as tiles in a RecyclerView, each with a title and a 60 px icon
 * chosen from the title text. The adapter keeps a reference to the caller's list, so update
 * changes that same list before asking RecyclerView to redraw everything. Each bind puts a
 * ListClickListener on the thumbnail. When the tile is tapped, that listener uses the holder's
 * adapter reference to reach the shared context and the fade-in animation.
 */
package com.belreto.en.RallaVikToDo.personalized;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Activity6;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterListPersonalizedAdapter extends RecyclerView.Adapter<AdapterListPersonalizedAdapter.ListViewHolder> {
    /**
     * Loaded once per adapter and shared by all holders; ListClickListener plays it on the tapped
     * thumbnail.
     */
    Animation animFadein;
    Context mContext;
    /**
     * The same List instance the caller passed in, not a copy, so changes made through update are
     * also visible through the caller's reference.
     */
    private List<Activity6> customViewList;

    public AdapterListPersonalizedAdapter(List<Activity6> customViewList, Context pContext) {
        this.customViewList = customViewList;
        this.mContext = pContext;
        this.animFadein = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);

    }

    @Override
    public int getItemCount() {
        return customViewList.size();
    }

    /**
     * Replaces the contents in place: clear first, then addAll, then a full notifyDataSetChanged
     * because no per-item change ranges are computed. If lista is this same list object, clear
     * empties it before addAll runs, leaving zero rows.
     */
    public void update(List<Activity6> lista) {
        customViewList.clear();
        customViewList.addAll(lista);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        Activity6 customView = customViewList.get(position);
        holder.bind(customView);
        // Tagging the row view with its item lets code that has only the view recover the bound
        // Activity6.
        holder.itemView.setTag(customView);

    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_personalized, parent, false);
        return new ListViewHolder(itemView);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnail;
        public View rootView;
        // Enclosing adapter, used by the click listener
        final AdapterListPersonalizedAdapter adapter = AdapterListPersonalizedAdapter.this;


        public ListViewHolder(View view) {
            super(view);
            // The title id comes from a different generated R class than the thumbnail id; both
            // must exist in adapter_personalized, or findViewById returns null.
            titleView = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail_next);
            rootView = (View) view;
        }

        public void bind(Activity6 mTodo) {
            String title = mTodo.getBody();
            // getBody must be non-null here. "Rutas" is shown as "Logística", and the new text is
            // written back into the model object, so later reads such as the click listener's
            // title extra also see "Logística".
            if (title.equals("Rutas")) {
                title = "Logística";
                mTodo.setBody(title);
            }
            titleView.setText(title);
            titleView.setBackgroundColor(mContext.getResources().getColor(com.belreto.bsdn900wallet.R.color.transparent));
            switch (title) {
                case "Inmobiliaria":
                    // Each branch decodes the drawable at 60x60 px and fits it centered. It shows
                    // seccion_default while loading and icos_phpicture if loading fails; only the
                    // source drawable differs between branches.
                    Glide.with(mContext).load(R.drawable.ic_habitacional)
                            .apply(new RequestOptions().override(60, 60).fitCenter().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture)).into(thumbnail);
                    break;

                case "Logística":
                    Glide.with(mContext).load(R.drawable.ico_logistica)
                            .apply(new RequestOptions().override(60, 60).fitCenter().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture)).into(thumbnail);

                    break;

                case "Escuelas":

                    Glide.with(mContext).load(R.drawable.escuela)
                            .apply(new RequestOptions().override(60, 60).fitCenter().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture)).into(thumbnail);

                    break;

                // Any title other than the three listed, including unaccented "Logistica", gets
                // the generic picture, because a switch on strings matches exactly.
                default:

                    Glide.with(mContext).load(R.drawable.pictodefault)
                            .apply(new RequestOptions().override(60, 60).fitCenter().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture)).into(thumbnail);
                    break;
            }

            // A new listener is attached on every bind, so a recycled holder always opens the item
            // it currently shows rather than the one it was created for.
            thumbnail.setOnClickListener(new ListClickListener(this, mTodo));
        }
    }

}
