/*
 * Displays a list of Activity records in a RecyclerView, one inflated row per item, and redraws
 * rows when the list is swapped or one item is marked completed. onCreateViewHolder inflates the
 * row and ActivityViewHolder caches its child views. onBindViewHolder passes the item, context and
 * position to bind, which sets the title, the completion styling and the description, then goes
 * through configureDates to configureLayout. configureLayout reads a detail record by activity ID
 * and chooses the icon and time labels from the activity type. The adapter holds the caller's list
 * object itself, so the caller's changes show once a matching notify call runs.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.justify.JustifiedTextView;

import com.belreto.en.RallaVikToDo.application.ToDoCategoryIconMapper;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Only one view type exists, so every holder is an ActivityViewHolder and the cast in
 * onBindViewHolder holds for every row.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same list object the creator passed in; updatetask changes elements in place and updateAll
     * replaces the reference.
     */
    private List<Activity> mParentItemList;
    /**
     * Context used in bind to load drawables from resources.
     */
    private Context mContext;

    public CategoryAdapter( Context context,List<Activity> itemList) {
        this.mParentItemList = itemList;
        this.mContext=context;
    }

    @Override
    public int getItemCount() {
        return mParentItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base adapter returns the same type for every position, so onCreateViewHolder never
        // needs to branch on viewType.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityViewHolder parentViewHolder = (ActivityViewHolder) holder;
       // The position is passed through so the row's click listener can carry it.
       parentViewHolder.bind(mParentItemList.get(position),  mContext, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row's layout params be built for it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_task_parent_layout, viewGroup, false);
        return new ActivityViewHolder(view);
    }


    /**
     * clear() empties the old list object before the field points at the new one, unless the
     * caller passes back the same list object, which is kept as it is.
     */
    public void updateAll( List<Activity> itemList) {
        if (this.mParentItemList != itemList) this.mParentItemList.clear();
        this.mParentItemList = itemList;
        // There is no per-item diff, so every visible row is rebound.
        notifyDataSetChanged();
    }

    /**
     * Sets the flag on the stored item and rebinds only that row. The position must be in
     * 0..size-1, or get throws IndexOutOfBoundsException.
     */
    public void updatetask( int position ) {
       this.mParentItemList.get(position).setCompleted(true);
       notifyItemChanged(position);
    }


    /**
     * Caches the row's child views once, so bind and configureLayout only set text, drawables and
     * visibility.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public TextView initDateTextView;
        public TextView endDateTextView;
        public TextView titleTextView;
        public JustifiedTextView descriptionTextView;
        public ImageView iconImageView;
        public ImageView collapseIcon;
        public TextView expiredInitDateTextView;
        public TextView expiredEndDateTextView;
        /**
         * expiredLayout and currentLayout are alternatives: the constructor shows the current one,
         * and configureLayout shows it again on every bind, since only its labels are filled.
         */
        LinearLayout expiredLayout;
        LinearLayout currentLayout;
        /**
         * Its layout params are cast to LinearLayout.LayoutParams in configureLayout, so its
         * parent in the row layout must be a LinearLayout.
         */
        LinearLayout containerLayout;
        public TextView badgeTextView;
        /**
         * This field hides the base class's itemView and is set to the same view in the
         * constructor.
         */
        public View itemView;
        ImageView acceptanceIcon;
        private final ColorStateList defaultTitleColors;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            initDateTextView = (TextView) itemView.findViewById(R.id.task_init_date_textview);
            endDateTextView = (TextView) itemView.findViewById(R.id.task_end_date_textview);
            titleTextView = (TextView) itemView.findViewById(R.id.task_title_textview);
            defaultTitleColors = titleTextView.getTextColors();
            descriptionTextView = (JustifiedTextView) itemView.findViewById(R.id.task_description_textview);
            iconImageView = (ImageView) itemView.findViewById(R.id.task_icon);
            collapseIcon = (ImageView) itemView.findViewById(R.id.task_collaps);
            expiredInitDateTextView = (TextView) itemView.findViewById(R.id.task_init_date_textview_vencida);
            expiredEndDateTextView = (TextView) itemView.findViewById(R.id.task_end_date_textview_vencida);
            expiredLayout = (LinearLayout) itemView.findViewById(R.id.layout_vencidas);
            currentLayout =  (LinearLayout) itemView.findViewById(R.id.layout_vigentes);
            // Starting state only; configureLayout sets these two visibilities again every time a
            // row is bound.
            currentLayout.setVisibility(View.VISIBLE);
            expiredLayout.setVisibility(View.GONE);
            containerLayout =  (LinearLayout) itemView.findViewById(R.id.layout_contenedor);
            badgeTextView = (TextView)itemView.findViewById(R.id.task_badge_textview);
            acceptanceIcon=(ImageView)itemView.findViewById(R.id.task_aceptance_icon);
        }

        /**
         * Fills one row. The title and completion styling come first, then the description, then
         * the type-specific icon and time labels, and finally a click listener that captures this
         * holder, the item and its position at bind time.
         */
        public void bind( Activity activity, Context context, int position ) {
            // The acceptance icon is hidden for every row.
            acceptanceIcon.setVisibility(View.GONE);
            titleTextView.setText(activity.getTitle());
            // A completed item gets a gray disabled title with a check icon on its left, and its
            // description and all four date labels are disabled.
            if (activity.isCompleted()) {
                titleTextView.setEnabled(false);
                titleTextView.setTextColor(Color.GRAY);
                Drawable drawable = context.getResources().getDrawable(R.drawable.check_green);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to 24dp
                // square first; without them the icon would have no size.
                drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                titleTextView.setCompoundDrawables(drawable, null, null, null);
                titleTextView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
                descriptionTextView.setEnabled(false);
                initDateTextView.setEnabled(false);
                endDateTextView.setEnabled(false);
                expiredInitDateTextView.setEnabled(false);
                expiredEndDateTextView.setEnabled(false);
            } else {
                titleTextView.setEnabled(true);
                titleTextView.setTextColor(defaultTitleColors);
                titleTextView.setCompoundDrawables(null, null, null, null);
                descriptionTextView.setEnabled(true);
                initDateTextView.setEnabled(true);
                endDateTextView.setEnabled(true);
                expiredInitDateTextView.setEnabled(true);
                expiredEndDateTextView.setEnabled(true);
            }
            descriptionTextView.setText(activity.getDescriptionToShow());
            // The activity type is passed as the value that picks the branch in configureLayout's
            // switch.
            configureDates(activity.getActivityType(),activity,context);
            collapseIcon.setImageResource(R.drawable.chevron_down);
            // The listener gets the bind-time position, so it stays tied to that index until the
            // row is bound again.
            itemView.setOnClickListener(new ActivityDeleteListener(this, activity,position));
        }

        /**
         * Builds today's date parts and the start date as yyyy-MM-dd, then calls configureLayout
         * with the same type and activity; every view change happens there.
         */
        private void configureDates(int day,Activity activity,Context context){
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String year = String.valueOf(c.get(Calendar.YEAR));
            String month = String.valueOf(c.get(Calendar.MONTH) + 1);
            String daynow = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

            String dateEndRaw = DateHelper.formatDate(activity.getStartDate(),"yyyy-MM-dd");
            configureLayout(activity,day,context);
        }

        /**
         * Shows the row's current layout and sets the container's start and end margins.
         * It then loads the ActivityDetail for this activity and styles the icon and time labels
         * by type.
         */
        private void configureLayout(Activity activity,int day,Context context){
            currentLayout.setVisibility(View.VISIBLE);
            expiredLayout.setVisibility(View.GONE);
            initDateTextView.setVisibility(View.VISIBLE);
            endDateTextView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)containerLayout.getLayoutParams();
            // These margins are raw pixel values, unlike the icon sizes, which go through dpToPx.
            params.setMarginEnd(16);
            params.setMarginStart(16);
            containerLayout.setLayoutParams(params);
            // One table lookup per bind, on the thread that binds the row; most branches below
            // read the icon key from the result's contact email.
            ActivityDetail activity4 = DatabaseHelper.getActivityTable().getActivitiesDetail(activity.getActivityID());
            // By type: 1 sets both times and hides the end label. 2, 3 and 5 set both times. 4
            // sets both and hides both. 6 and 9999 set both times. 7 has its own icon
            // rule. 8 and 9 set a fixed icon only. Any other type sets the start time and hides
            // the end label.
            switch (day) {
                case 1:
                    // The icon key is the contact email value plus "_Blue"; for a value X the
                    // mapper is asked for "X_Blue".
                    Drawable drawable2 = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity4.getCategoryIcon()+"_Blue"));
                    drawable2.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    // LightingColorFilter multiplies by Color.BLACK, which zeroes every source
                    // channel, so the drawn color comes entirely from the second, additive
                    // argument.
                    drawable2.setColorFilter(new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable2);
                    String startDate = DateHelper.formatDate(activity.getStartDate(),"hh:mm a");
                    initDateTextView.setText(startDate);
                    String endDate = DateHelper.formatDate(activity.getEndDate(),"hh:mm a");
                    endDateTextView.setText(endDate);
                    // INVISIBLE keeps the label's space in the layout, so the row does not reflow
                    // the way it would with GONE.
                    endDateTextView.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    Drawable drawable3 = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity4.getCategoryIcon()+"_Blue"));
                    drawable3.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawable3.setColorFilter(new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable3);
                    String startDate2 = DateHelper.formatDate(activity.getStartDate(),"hh:mm a");
                    initDateTextView.setText(startDate2);
                    String endDate2 = DateHelper.formatDate(activity.getEndDate(),"hh:mm a");
                    endDateTextView.setText(endDate2);
                    break;
                case 3:
                    Drawable drawable4 = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity4.getCategoryIcon()+"_Blue"));
                    drawable4.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawable4.setColorFilter(new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable4);
                    String startDate3 = DateHelper.formatDate(activity.getStartDate(),"hh:mm a");
                    initDateTextView.setText(startDate3);
                    String endDate3 = DateHelper.formatDate(activity.getEndDate(),"hh:mm a");
                    endDateTextView.setText(endDate3);
                    break;
                case 4:
                    Drawable drawable5 = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity4.getCategoryIcon()+"_Blue"));
                    drawable5.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawable5.setColorFilter(new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable5);
                    String startDate4 = DateHelper.formatDate(activity.getStartDate(),"hh:mm a");
                    initDateTextView.setText(startDate4);
                    // Both time labels are hidden for this type, but they still take up their
                    // space.
                    initDateTextView.setVisibility(View.INVISIBLE);
                    String endDate4 = DateHelper.formatDate(activity.getEndDate(),"hh:mm a");
                    endDateTextView.setText(endDate4);
                    endDateTextView.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    Drawable drawable6 = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity4.getCategoryIcon()+"_Blue"));
                    drawable6.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawable6.setColorFilter(new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable6);
                    String startDate5 = DateHelper.formatDate(activity.getStartDate(),"hh:mm a");
                    initDateTextView.setText(startDate5);
                    String endDate5 = DateHelper.formatDate(activity.getEndDate(),"hh:mm a");
                    endDateTextView.setText(endDate5);
                    break;
                case 6:
                    Drawable drawable7 = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity4.getCategoryIcon()+"_Blue"));
                    drawable7.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawable7.setColorFilter(new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable7);
                    String startDate6 = DateHelper.formatDate(activity.getStartDate(),"hh:mm a");
                    initDateTextView.setText(startDate6);
                    String endDate6 = DateHelper.formatDate(activity.getEndDate(),"hh:mm a");
                    // For this type both labels are written.
                    endDateTextView.setText(endDate6);
                    break;
                case 7:
                    Drawable drawable;
                    if(activity4.getCategoryIcon().equals("ToDoCategoryRealEstate")){
                        drawable = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource("ToDoCategoryRealEstate_Blue"));
                        drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    }else {
                        drawable = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity4.getCategoryIcon()+"_Blue"));
                        drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                        drawable.setColorFilter(new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.colorPrimaryDark)));
                    }
                    iconImageView.setImageDrawable(drawable);
                    String startDate7 = DateHelper.formatDate(activity.getStartDate(),"hh:mm a");
                    initDateTextView.setText(startDate7);
                    String endDate7 = DateHelper.formatDate(activity.getEndDate(),"hh:mm a");
                    endDateTextView.setText(endDate7);

                    break;
                case 8:
                    // Types 8 and 9 set a fixed drawable resource and leave the date labels
                    // unchanged.
                    iconImageView.setImageResource(R.drawable.account_multiple_outline);
                    break;
                case 9:
                    iconImageView.setImageResource(R.drawable.account_multiple_outline);
                    break;
                case 9999:
                    // Same icon handling as the numbered types; like type 6, both times are
                    // written.
                    Drawable drawable8 = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity4.getCategoryIcon()+"_Blue"));
                    drawable8.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawable8.setColorFilter(new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable8);
                    String startDate9 = DateHelper.formatDate(activity.getStartDate(),"hh:mm a");
                    initDateTextView.setText(startDate9);
                    String endDate9 = DateHelper.formatDate(activity.getEndDate(),"hh:mm a");
                    endDateTextView.setText(endDate9);
                    break;
                default:
                    // Any unlisted type gets the colored category icon and the start time, and its
                    // end label is hidden.
                    Drawable drawable9 = context.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(activity4.getCategoryIcon()+"_Blue"));
                    drawable9.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawable9.setColorFilter(new LightingColorFilter(Color.BLACK, context.getResources().getColor(R.color.colorPrimaryDark)));
                    iconImageView.setImageDrawable(drawable9);
                    String startDate8 = DateHelper.formatDate(activity.getStartDate(),"hh:mm a");
                    initDateTextView.setText(startDate8);
                    String endDate8 = DateHelper.formatDate(activity.getEndDate(),"hh:mm a");
                    endDateTextView.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

}
