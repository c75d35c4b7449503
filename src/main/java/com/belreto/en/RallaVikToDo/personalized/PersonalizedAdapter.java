/*
 * Renders the child items of one custom view as square tiles. Each tile shows the item's body text
 * and an icon picked by matching that text against a fixed set of titles. Unlike the list adapter,
 * images load with Glide's defaults, with no fixed size, placeholder or error drawable. Each bind
 * attaches a SquareClickListener, which reaches the adapter's context through the holder to start
 * the screen the item points to.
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

import java.util.List;

public class PersonalizedAdapter extends RecyclerView.Adapter<PersonalizedAdapter.SquareViewHolder> {
    Animation animFadein;
    Context mContext;
    /**
     * Held by reference, not copied; there is no update method, so the rows shown are fixed at
     * construction.
     */
    private List<Activity6> customViewList;

    public PersonalizedAdapter(List<Activity6> customViewList, Context pContext) {
        this.customViewList = customViewList;
        this.mContext = pContext;
        this.animFadein = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);

    }

    @Override
    public int getItemCount() {
        return customViewList.size();
    }

    @Override
    public void onBindViewHolder(SquareViewHolder holder, int position) {
        Activity6 customView = customViewList.get(position);
        holder.bind(customView);
        // Lets code that has only the row view find the bound item.
        holder.itemView.setTag(customView);


    }

    @Override
    public SquareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_personalized_cuadrado, parent, false);
        return new SquareViewHolder(itemView);
    }

    public class SquareViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnail;
        public View rootView;
        // Enclosing adapter, used by the click listener
        final PersonalizedAdapter adapter = PersonalizedAdapter.this;

        public SquareViewHolder(View view) {
            super(view);
            // The title id comes from a different generated R class than the thumbnail id; both
            // ids must exist in adapter_personalized_cuadrado.
            titleView = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail_next);
            rootView = (View) view;
        }

        void releaseContext(Context context) {
        }

        public void bind(Activity6 mTodo) {
            String title = mTodo.getBody();
            // Needs a non-null body. Renaming "Rutas" is written back into the model, so
            // SquareClickListener also sends "Logística" as the title.
            if (title.equals("Rutas")) {
                title = "Logística";
                mTodo.setBody(title);
            }
            titleView.setText(title);
            switch (title) {
                case "Mis solicitudes":
                    Glide.with(mContext).load(R.drawable.boton_mis_solicitudes).into(thumbnail);
                    break;

                // Two titles share one icon through case fall-through.
                case "Listas":
                case "Extracurricular":
                    Glide.with(mContext).load(R.drawable.librosescuela).into(thumbnail);
                    break;

                case "Perfil":
                    Glide.with(mContext).load(R.drawable.boton_mi_perfil).into(thumbnail);
                    break;

                case "BSD":
                    Glide.with(mContext).load(R.drawable.bsd).into(thumbnail);
                    break;

                case "Mis Propiedades":
                    Glide.with(mContext).load(R.drawable.alta_propiedad).into(thumbnail);
                    break;

                case "Buscar":
                    Glide.with(mContext).load(R.drawable.buscar_propieda).into(thumbnail);
                    break;

                // Both spellings, with and without the accent, map to the same icon, since a
                // switch on strings matches exactly.
                case "Logística":
                case "Logistica":
                    Glide.with(mContext).load(R.drawable.pict_logistica).into(thumbnail);

                    break;

                // Unmatched titles, including case variants of the listed ones, get icon_default.
                default:

                    Glide.with(mContext).load(R.drawable.icon_default).into(thumbnail);
                    break;
            }

            // Rebinding replaces the listener, so a recycled holder acts on its current item.
            thumbnail.setOnClickListener(new SquareClickListener(this, mTodo));
        }
    }

}
