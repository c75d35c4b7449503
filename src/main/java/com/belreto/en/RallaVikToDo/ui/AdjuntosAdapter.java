package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.ToDoCategoryIconMapper;
import com.belreto.en.RallaVikToDo.lists.ActivityListUtils;
import com.belreto.en.RallaVikToDo.model.Participant;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdjuntosAdapter extends RecyclerView.Adapter<AdjuntosAdapter.AttachmentViewHolder> {

    private List<Participant> categoriesList;
    private Context mContext;
    /**
     * Reused by every bind; each call replaces it with the icon for the row being bound.
     */
    private Drawable drawable;
    private String activitiID;


    public class AttachmentViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView countView;

        public AttachmentViewHolder(View itemView) {
            super(itemView);


            titleView   = (TextView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            countView   = (TextView) itemView.findViewById(R.id.count);

        }
    }

    /**
     * The list is stored as given, and getCategoriesList hands back that same list.
     */
    public AdjuntosAdapter(Context mContext, List<Participant> categoriesList,String activityId) {
        this.mContext = mContext;
        this.categoriesList = categoriesList;
        this.activitiID =activityId;
    }

    public List<Participant> getCategoriesList(){
        return categoriesList;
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
    public void onBindViewHolder(final AttachmentViewHolder AttachmentViewHolder, int position) {
        Participant toDoCategory  = categoriesList.get(position);
        AttachmentViewHolder.titleView.setText(toDoCategory.getDisplayName());

        if(toDoCategory.getJoinedAt() != 0){
            AttachmentViewHolder.countView.setText(""+toDoCategory.getJoinedAt());
            if(toDoCategory.getExpiresAt()>0){
                AttachmentViewHolder.countView.setBackgroundResource(R.drawable.circle_green);
            }else if(toDoCategory.getAccountId().equals("TODO_LIST")){
                if(ActivityListUtils.hasUnreadListItems(this.activitiID)) {
                    AttachmentViewHolder.countView.setBackgroundResource(R.drawable.circle_green);
                }else {
                    AttachmentViewHolder.countView.setBackgroundResource(R.drawable.circle_blue);
                }
            }else{
                AttachmentViewHolder.countView.setBackgroundResource(R.drawable.circle_blue);
            }

        }else{
            AttachmentViewHolder.countView.setText("");
            AttachmentViewHolder.countView.setBackgroundResource(R.color.zxing_transparent);
        }

        // Any locale other than "empty" selects an icon. Bounds must be set first because
        // setCompoundDrawables draws the drawable at its existing bounds, here 24 dp square, with
        // 16 dp between icon and text.
        if(!toDoCategory.getLocale().equals("empty")){
            drawable = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(toDoCategory.getLocale()));
            drawable.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
            AttachmentViewHolder.titleView.setCompoundDrawables(drawable,null,null,null);
            AttachmentViewHolder.titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));
        }else{
            AttachmentViewHolder.titleView.setCompoundDrawables(null,null,null,null);
        }

        // tag the item view with its entry
        AttachmentViewHolder.itemView.setTag(toDoCategory);

    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View listItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_adjuntos, viewGroup, false);
        AttachmentViewHolder viewHolder = new AttachmentViewHolder(listItem);
        return viewHolder;
    }

    /**
     * Returning the position gives every row its own view type. The viewType reaching
     * onCreateViewHolder therefore equals the position, and a holder is reused only for the
     * position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
