/*
 * Builds a menu of DirectoryEntry categories, each row showing an icon and the display name. The
 * icon comes from a bundled drawable for the names "Afirme" and "Pagos"; otherwise it comes from
 * the entry's icon URL loaded through Glide, or from a default picture when that URL is empty.
 * Every bind also records the entry's service type on the holder. It then attaches a touch
 * listener that receives the holder and a click listener that receives the holder, the context and
 * the entry.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.DirectoryEntry;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterMenuFragment extends RecyclerView.Adapter<AdapterMenuFragment.MenuViewHolder> {

    Context context;
    List<DirectoryEntry> categoriesList;

    public AdapterMenuFragment(Context context,List<DirectoryEntry> categoriesList) {
        this.context = context;
        this.categoriesList = categoriesList;
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        holder.bindCategory(categoriesList.get(position),context);
        holder.itemView.setTag(categoriesList.get(position));

    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_fragment, parent, false);

        return new MenuViewHolder(view);

    }

    /**
     * Each position gets its own view type, so holders are not recycled between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder{

        public TextView categoryName;
        public ImageView categoryImage;
        /**
         * Holds the service type of the last bound entry, not an image address; it is set in every
         * branch except when the Afirme drawable comes back null.
         */
        String imageUrl;

        public MenuViewHolder(View view) {
            super(view);
            categoryImage = (ImageView)view.findViewById(R.id.imageView);
            categoryName = (TextView)view.findViewById(R.id.grid_name);

        }

        public void bindCategory(DirectoryEntry categoryPofile,Context context){

            categoryName.setBackgroundColor(context.getResources().getColor(com.belreto.bsdn900wallet.R.color.transparent));
            // The name is compared exactly and case-sensitively, so "afirme" falls through to the
            // URL branch.
            if(categoryPofile.getDisplayName().equals("Afirme")){
                Drawable drawable = context.getResources().getDrawable(com.belreto.bsdn900wallet.R.drawable.afirme);
                if(null != drawable ){
                    categoryImage.setImageDrawable(drawable);
                    imageUrl = categoryPofile.getServiceType();
                }
            }else if (categoryPofile.getDisplayName().equals("Pagos")){
                Drawable drawable = context.getResources().getDrawable(R.drawable.pagos);
                    categoryImage.setImageDrawable(drawable);
                    imageUrl = categoryPofile.getServiceType();
            } else {

                String iconUrl = categoryPofile.getIcon();

                if (iconUrl.length() > 0) {

                    // The icon is requested at 60 by 60 pixels and fitted inside the view, with a
                    // placeholder while loading and a separate picture on error. Surrounding
                    // spaces are trimmed from the URL first. Disk and memory caching are both
                    // turned off, so every bind downloads the icon again.
                    Glide.with(context).load(iconUrl.trim())
                            .apply(new RequestOptions()
                                    .override(60, 60)
                                    .fitCenter()
                                    .placeholder(context.getResources().getDrawable(R.drawable.seccion_default))
                                    .error(context.getResources().getDrawable(R.drawable.icos_phpicture))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true))
                                    .into(categoryImage);

                } else {

                    categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.pictodefault));
                }

                imageUrl = categoryPofile.getServiceType();
            }

                categoryName.setText(categoryPofile.getDisplayName());

            categoryImage.setOnTouchListener(new MenuTouchListener(this));
            categoryImage.setOnClickListener(new MenuItemClickListener(this,context,categoryPofile));
        }
    }

}
