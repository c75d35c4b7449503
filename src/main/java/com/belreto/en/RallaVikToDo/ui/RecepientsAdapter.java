/*
 * Lists the users an activity is shared with, one row per SharedActivity in the given list. Each
 * row shows the assigned user's full name with a leading icon chosen by the acceptance value, and
 * the row's view is tagged with its SharedActivity. The adapter binds the list it was given
 * directly, so changes made through getCategoriesList appear once RecyclerView is notified.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class RecepientsAdapter extends RecyclerView.Adapter<RecepientsAdapter.RecipientViewHolder> {
    private List<SharedActivity> categoriesList;
    private Context mContext;
    private Drawable drawable;

    public RecepientsAdapter(Context mContext, List<SharedActivity> categoriesList) {
        this.mContext = mContext;
        this.categoriesList = categoriesList;
    }

    public List<SharedActivity> getCategoriesList() {
        return categoriesList;
    }

    @Override
    public int getItemCount() {
        return this.categoriesList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final RecipientViewHolder recholder, int position) {
        final SharedActivity sharedUser = categoriesList.get(position);
        recholder.titleView.setText(sharedUser.getAssignedUserFullName());
        // The icon left of the name shows how far the recipient has acknowledged the activity
        if (sharedUser.getAcceptance() == 0) {
            // Acceptance 0 shows the clock, 1 a gray check, 2 a double check and 3 a blue double
            // check. Each icon is 24 dp square with 16 dp padding, and any other value leaves the
            // view's icon as it was.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.clock);
            // setCompoundDrawables draws only with explicit bounds, which is why setBounds runs
            // first.
            drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            ((TextView) recholder.titleView).setCompoundDrawables(drawable, null, null, null);
            recholder.titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
        } else if (sharedUser.getAcceptance() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.check_gray);
            drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            ((TextView) recholder.titleView).setCompoundDrawables(drawable, null, null, null);
            recholder.titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
        } else if (sharedUser.getAcceptance() == 2) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.check_all);
            drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            ((TextView) recholder.titleView).setCompoundDrawables(drawable, null, null, null);
            recholder.titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
        } else if (sharedUser.getAcceptance() == 3) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.check_all_blue);
            drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            ((TextView) recholder.titleView).setCompoundDrawables(drawable, null, null, null);
            recholder.titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
        }

        // The tag lets code that holds only the row view reach the bound SharedActivity.
        recholder.itemView.setTag(sharedUser);


    }

    @Override
    public RecipientViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.adapter_recipients, viewGroup, false);
        final RecipientViewHolder vh = new RecipientViewHolder(view);
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position and never shows another row's icon.
        return position;
    }

    public class RecipientViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public RecipientViewHolder(final View v) {
            super(v);
            this.titleView = v.findViewById(com.belreto.bsdn900wallet.R.id.title);


        }
    }
}
