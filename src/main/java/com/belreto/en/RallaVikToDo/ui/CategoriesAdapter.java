/*
 * Binds each Category to a list row, showing its name with a 24 dp icon on the left drawn in the
 * primary dark color, and tags the row view with its Category so a tapped view can be mapped back
 * to its data. onCreateViewHolder inflates the row layout and onBindViewHolder fills it on every
 * bind, with one view type per position.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.ToDoCategoryIconMapper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {
    private Context mContext;
    private List<Category> categoriesList;
    /**
     * Both the drawable and the filter are replaced on every bind, so these fields only hold the
     * values from the latest row bound.
     */
    private Drawable drawable;
    private ColorFilter filter;

    public CategoriesAdapter(Context mContext, List<Category> categories) {
        this.mContext = mContext;
        this.categoriesList = categories;
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final Category data = categoriesList.get(position);
        holder.title.setText(data.getName());
        // LightingColorFilter multiplies each pixel by black, which zeroes its color, then adds
        // colorPrimaryDark; every icon therefore takes that one color whatever its own was.
        filter = new LightingColorFilter(
                Color.BLACK,
                mContext.getResources().getColor(R.color.colorPrimaryDark)
        );

        drawable = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(data.getIcon()));
        // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws at the drawable's current bounds.
        drawable.setBounds(
                0,
                0,
                AppUtils.dpToPx(24.0F),
                AppUtils.dpToPx(24.0F)
        );
        drawable.setColorFilter(filter);
        holder.title.setCompoundDrawables(drawable, null, null, null);
        holder.title.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));
        holder.itemView.setTag(data);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_categories, parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
