/*
 * RecyclerView adapter that shows menu categories as cards, each with a name, a picture and a
 * badge counting the cart items that belong to that category. Each bind counts matches in
 * MenuFragment.cartItems, so a badge reflects the cart only when its row is bound again. A tap on
 * a card goes through MenuClickListener to the ItemClickListener given at construction, with the
 * category and its position.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters;

import com.belreto.en.RallaVikToDo.placestpv.adapters.actions.ItemClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Iterator;
import java.util.List;

public class AdapterMenu extends RecyclerView.Adapter<AdapterMenu.MenuViewHolder> {
    private Context mContext;
    List<TypeMenu> albumList;
    ItemClickListener listener;
    String type;

    public AdapterMenu(Context context, List<TypeMenu> list, String str, ItemClickListener itemclicklistener) {
        this.mContext = context;
        this.albumList = list;
        this.type = str;
        this.listener = itemclicklistener;
    }

    /**
     * Counts the cart items whose menu item has the given category id; for a cart with two drinks
     * and one dessert, the drinks id gives 2 and an unknown id gives 0.
     */
    private int totalProductos(String str) {
        Iterator it = MenuFragment.cartItems.iterator();
        int i = 0;
        while (it.hasNext()) {
            if (str.equals(((OrderDraft) it.next()).getMenuItem().getMenuCategoryId())) {
                i++;
            }
        }
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.albumList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(MenuViewHolder menuViewHolder, int i) {
        TypeMenu typeMenu = this.albumList.get(i);
        // Any exception from binding is caught and dropped, which leaves the row without its tag
        // and possibly only partly filled.
        try {
            menuViewHolder.bind(typeMenu, i);
            menuViewHolder.itemView.setTag(typeMenu);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MenuViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_afirme_cards, viewGroup, false));
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView badgeView;
        public View rootView;
        public TextView titleView;
        public ImageView thumbnailView;
        // Lets the click listener reach the adapter's listener
        final AdapterMenu adapter = AdapterMenu.this;

        public MenuViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);
            this.badgeView = (TextView) view.findViewById(R.id.badge_places);
            this.thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
            this.rootView = view;
        }

        public void bind(TypeMenu typeMenu, int i) {
            this.titleView.setText(typeMenu.getCategoryName());
            // Glide shows a default section image while loading and a picture icon on failure, and
            // caches both the source and the resized images on disk.
            Glide.with(AdapterMenu.this.mContext).load(typeMenu.getPicUrl()).apply(new RequestOptions().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture).diskCacheStrategy(DiskCacheStrategy.ALL)).into(this.thumbnailView);
            // The count is stored on the TypeMenu through setPosition and then read back to decide
            // whether the badge shows.
            typeMenu.setPosition(AdapterMenu.this.totalProductos(typeMenu.getMenuCategoryId()));
            if (typeMenu.getPosition() > 0) {
                this.badgeView.setText(String.valueOf(typeMenu.getPosition()));
                // 0 is View.VISIBLE and 8 is View.GONE, so a zero count removes the badge from the
                // layout instead of leaving an empty space.
                this.badgeView.setVisibility(0);
            } else {
                this.badgeView.setVisibility(8);
            }
            // A new listener is set on every bind so that it carries this row's current category
            // and position.
            this.rootView.setOnClickListener(new MenuClickListener(this, typeMenu, i));
        }
    }
}
