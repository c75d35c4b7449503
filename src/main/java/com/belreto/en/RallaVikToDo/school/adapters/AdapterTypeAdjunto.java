/*
 * Renders AdjunctType entries as cards, each with a name and a 24 dp icon at the start of the
 * text, and passes a tap on a card to the IntClickCallback along with its position. Each item is
 * also stored as the row view's tag, so code that holds the clicked view can read the item back
 * from it.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.AdjunctType;
import com.belreto.en.RallaVikToDo.school.listeners.IntClickCallback;
import com.belreto.en.RallaVikToDo.school.listeners.IntClickListener;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterTypeAdjunto extends RecyclerView.Adapter<AdapterTypeAdjunto.AdjuntoViewHolder>
{
    private Context mContext;
    private List<AdjunctType> lista;
    private IntClickCallback callback;

    public AdapterTypeAdjunto(Context context, List<AdjunctType> lista, IntClickCallback callback)
    {
        this.mContext = context;
        this.lista = lista;
        this.callback = callback;
    }

    /**
     * Returning the position as the view type gives every row a type of its own, so RecyclerView
     * never reuses a holder across positions. onCreateViewHolder ignores the value and inflates
     * the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public AdjuntoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grid_card, parent, false);

        return new AdjuntoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdjuntoViewHolder holder, int position) {



        AdjunctType item = lista.get(position);
        holder.bind(item, position);

        // Sets the same tag on the same view that bind already tagged.
        holder.itemView.setTag(item);

    }

    @Override
    public int getItemCount() {
        return lista.size();
    }


    public class AdjuntoViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;


        View root;


        public AdjuntoViewHolder(View view)
        {
            super(view);
            title = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);


            // root is the view passed to the holder, which is the same object as itemView. The
            // click listener therefore covers the whole card.
            this.root = view;



        }


        public void bind(AdjunctType item, int position)
        {
            title.setText(item.getName());

            // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds
            // must be set first. Without them the icon would have no size.
            Drawable icon = mContext.getResources().getDrawable(item.getIconRes());
            icon.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
            title.setCompoundDrawables(icon, null,null,null);

            itemView.setTag(item);
            this.root.setOnClickListener(new IntClickListener(callback, position));
        }
    }
}
