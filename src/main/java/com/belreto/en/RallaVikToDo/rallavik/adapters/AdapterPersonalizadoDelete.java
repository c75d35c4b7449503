/*
 * Shows FileUpload entries as labelled rows with a delete icon. It reuses a layout in which the
 * description and delete-title views are hidden and the background view is made visible. The only
 * interaction wired here is the delete icon, which gets a PersonalizadoDeleteClickListener built
 * from the adapter and the row position.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.FileUpload;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterPersonalizadoDelete extends RecyclerView.Adapter<AdapterPersonalizadoDelete.DeleteViewHolder> {

    private Context mContext;
    List<FileUpload> albumList;

    public AdapterPersonalizadoDelete(Context mContext,List<FileUpload> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public void onBindViewHolder(DeleteViewHolder holder, final int position) {
        FileUpload album = albumList.get(position);
        holder.titleView.setText(album.getLabel());
        // Hidden here as well as in the holder constructor, so a recycled row keeps the
        // description hidden.
        holder.descriptionView.setVisibility(View.GONE);
        holder.deleteIcon.setOnClickListener(new PersonalizadoDeleteClickListener(this,position));
    }

    @Override
    public AdapterPersonalizadoDelete.DeleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_permision_adapter, parent, false);

        return new AdapterPersonalizadoDelete.DeleteViewHolder(view);
    }


    public class DeleteViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView descriptionView;
        public TextView deleteTitleView;
        public ImageView thumbnailView;
        public ImageView deleteIcon;
        public RelativeLayout backgroundView;


        public DeleteViewHolder(View view) {
            super(view);
            // The title id comes from the R class of another package while the other views use
            // this app's R; findViewById returns null if the inflated layout has no view with that
            // id.
            titleView = (TextView)view.findViewById(com.belreto.bsdn900wallet.R.id.title);
            deleteTitleView = (TextView)view.findViewById(R.id.deletetitle);
            descriptionView = (TextView) view.findViewById(R.id.description);
            descriptionView.setVisibility(View.GONE);
            thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
            deleteIcon = (ImageView)view.findViewById(R.id.delete_icon);
            backgroundView = (RelativeLayout) view.findViewById(R.id.view_background);
            backgroundView.setVisibility(View.VISIBLE);
            deleteTitleView.setVisibility(View.GONE);

        }

    }
}
