/*
 * Binds a list of ActivityDetail items that mixes section headers and task rows to a RecyclerView.
 * getItemViewType reads each item's getStartDate() text to pick the kind, and onCreateViewHolder
 * and onBindViewHolder use that choice to build and fill a TaskViewHolder or a HeaderViewHolder.
 * For a task row, TaskViewHolder.bind calls applyTimeColors, which compares the start date with
 * dateSearch to choose normal or overdue colors and then calls applyStyle to set the title, icon,
 * dates and action button; bind then sets the unread badge from database counts and the acceptance
 * icon. The adapter's update methods change the held list or the items in it, then call the
 * matching notify method so only the affected rows are redrawn. updatetag also writes an
 * ActivityTag row and posts an EventBus event.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.application.ToDoCategoryIconMapper;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.NameEvent;
import com.belreto.en.RallaVikToDo.events.TitleEvent;
import com.belreto.en.RallaVikToDo.lists.ActivityListUtils;
import com.belreto.en.RallaVikToDo.model.ActivityTag;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Activity3;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.ActivityPlace;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.zxing.WriterException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.tasks.ui.DragStartListener;
import app.tasks.ui.TagUpdater;
import app.license.manager.AccessPermissions;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Adapter for a list that mixes section headers and task rows. Both kinds live in the same list,
 * and the text from getStartDate() decides which layout each item uses. It also implements TagUpdater so
 * a tag change can be saved and redrawn by position.
 */
public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TagUpdater {

    /**
     * Context kept for the adapter's whole life and passed to every TaskViewHolder.bind, which
     * uses it to resolve colors, drawables and strings.
     */
    private Context mContext;
    /**
     * The list the rows are drawn from. The constructor keeps the caller's list object itself, so
     * outside changes show up after a notify call; updateAll swaps in a new ArrayList, and after
     * that the caller's list is no longer the one displayed.
     */
    private List<ActivityDetail> mParentItemList;
    /**
     * Reference date handed to each task bind. A start date before it counts as overdue in
     * applyTimeColors, and updateAll replaces it.
     */
    private Date dateSearch;
    /**
     * Listener for manual initiation of a drag.
     */
    private final DragStartListener mDragStartListener;

    /**
     * Stores all arguments as given, with no copying or checks. dateSearch must not be null,
     * because applyTimeColors calls dateSearch.after outside any null handling and binding a task
     * row would throw.
     */
    public TaskAdapter(Context context, List<ActivityDetail> parentItemList, DragStartListener dragStartListener, Date dateSearch) {
        mContext = context;
        mParentItemList = parentItemList;
        mDragStartListener = dragStartListener;
        this.dateSearch = dateSearch;
    }

    /**
     * Appends at the end. The position is the size before the add, so in a list of 3 items the new
     * one goes to index 3 and notifyItemInserted(3) animates just that row.
     */
    public void Insert(ActivityDetail actividad) {
        int position = mParentItemList.size();
        mParentItemList.add(actividad);
        notifyItemInserted(position);
    }

    /**
     * Returns null instead of throwing for a null or empty list and for an index out of range,
     * because the exception from get is caught and only printed. Callers must check for null.
     */
    public ActivityDetail getActivity(int position) {

        try {
            if (mParentItemList != null && mParentItemList.size() > 0) {
                return mParentItemList.get(position);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike getActivity, this reads the list without a null check, so the list passed to the
     * constructor must be non-null.
     */
    @Override
    public int getItemCount() {
        return mParentItemList.size();
    }

    /**
     * Only two types are returned: 1 for a task row and 2 for a header. A text that contains the
     * overdue label is always a header. A text with a colon is a task row unless it also contains
     * the pro or com string. A text with no colon is a header, so a time such as "hh:mm" in the
     * text is what marks a task.
     */
    @Override
    public int getItemViewType(int position) {


        // A null getStartDate() throws here, so every item must carry a non-null value.
        String title = mParentItemList.get(position).getStartDate();

        // This check runs first, so an overdue section label that also has a colon is still drawn
        // as a header.
        if (title.contains(ApplicationSingleton.getInstance().getString(R.string.vencidas))) {
            return 2;
        } else {

            if (title.contains(":")) {

                // A colon alone is not enough: labels that hold the pro or com string can contain
                // a colon and still be headers.
                if (title.contains(ApplicationSingleton.getInstance().getString(R.string.pro)) || title.contains(ApplicationSingleton.getInstance().getString(R.string.com))) {

                    return 2;
                } else {

                    return 1;
                }
            }

            // No colon and no overdue label: treated as a section title.
            return 2;
        }

    }

    /**
     * Switches on the holder's own type, which is the type it was created with in
     * onCreateViewHolder. That type matches the position's current type, because RecyclerView only
     * reuses holders of the same view type. Any other type would leave the holder unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {

            case 1:
                TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
                taskViewHolder.bind(mParentItemList.get(position), mContext, dateSearch);
                break;
            case 2:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bind(mParentItemList.get(position));
                break;
        }
    }

    /**
     * Returns null for any view type other than 1 or 2. getItemViewType only returns those two
     * values, so the null case is not reached from this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                View taskView = inflater.inflate(R.layout.list_item_task_parent_layout,
                        parent, false);
                viewHolder = new TaskViewHolder(taskView);
                break;
            case 2:
                View headerView = inflater.inflate(R.layout.layout_header_task, parent, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;
        }

        return viewHolder;
    }

    /**
     * Does nothing on a null or empty list. On a non-empty list, an index out of range throws from
     * List.remove before any notify call.
     */
    public void onItemDismiss(int position) {

        if (mParentItemList != null && mParentItemList.size() > 0) {
            mParentItemList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Linear scan that stops at the first item whose id matches. Only that item's delivery status
     * changes and only its row redraws, which updates the acceptance icon through getIconDrawable.
     * Every item checked before the match needs a non-null getActivityID(), because equals is
     * called on it.
     */
    public void updateAcceptance(String activityId, int revision) {

        int index = 0;
        for (ActivityDetail activity : mParentItemList) {

            if (activity.getActivityID().equals(activityId)) {
                mParentItemList.get(index).setGlobalDeliveryStatus(revision);
                notifyItemChanged(index);
                break;
            }

            index++;
        }
    }

    /**
     * Copies the given items into a fresh ArrayList, so later changes to the caller's list do not
     * reach the adapter. It then redraws everything, because both the rows and the overdue
     * reference date may have changed.
     */
    public void updateAll(List<ActivityDetail> activities, Date date) {
        mParentItemList = new ArrayList<>();
        dateSearch = date;
        mParentItemList.addAll(activities);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so each badge recomputes its unread counts, then posts a TitleEvent
     * carrying the id and a NameEvent carrying an empty string to EventBus subscribers.
     */
    public void updateBadge(String activityId) {
        notifyDataSetChanged();

        EventBus.getDefault().post(new TitleEvent(activityId));
        EventBus.getDefault().post(new NameEvent(""));
    }

    /**
     * Finds the first item with the given id and redraws only its row, so bind runs again and
     * recomputes that row's badge and button state from the database.
     */
    public void updateBadgeTigres(String activityId) {

        int index = 0;
        for (ActivityDetail activity : mParentItemList) {

            if (activity.getActivityID().equals(activityId)) {
                ActivityDetail selected = mParentItemList.get(index);
                notifyItemChanged(index);
                break;
            }

            index++;
        }
    }

    /**
     * Writes the tag onto the item as its tag id, stores an ActivityTag row stamped with
     * today's date, redraws the row, and posts the change. The position must be valid for the
     * current list.
     */
    @Override
    public void updatetag(int position, String tag) {
        ActivityDetail activity = mParentItemList.get(position);

        String year;
        String month;
        String day;
        activity.setTagID(tag);

        // The date string is built from unpadded parts, and Calendar.MONTH is zero-based, so the
        // month index 4 becomes "5". The string is parsed with the pattern yyyy-MM-dd and then
        // formatted again by DateHelper.
        Calendar calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        ActivityTag action = new ActivityTag();
        action.setActivityId(activity.getActivityID());
        action.setTagId(tag);
        action.setUpdatedAt(DateHelper.formatDate(DateHelper.parseWithFormat(year + "-" + month + "-" + day, "yyyy-MM-dd")));
        action.setUpdatedAtTimeInterval(AppUtils.getCurrentTimeInterval());
        // The tag row is stored before the redraw and before the event is posted, so anything
        // reacting to the event can already read the new row.
        DatabaseHelper.getActivityTagTable().insert(action);
        notifyItemChanged(position);
        // The event payload is a two-element JSON array turned into text. For a tag "t1" it is
        // ["updateTag","t1"].
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("updateTag");
        jsonArray.put(tag);
        EventBus.getDefault().post(new ActionChangedEvent(jsonArray.toString()));
    }

    /**
     * Marks the item as completed. On rebind, applyStyle draws it in the finished style with a
     * green check.
     */
    public void updatetask(int position) {

        ActivityDetail activity = mParentItemList.get(position);
        activity.setCompleted(true);
        notifyItemChanged(position);
    }

    public boolean onItemMove(int fromPosition, int toPosition) {
        return true;
    }


    /**
     * Holds the views of one task row. bind sets them again on every bind, because the holder is
     * reused for other items as the list scrolls.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        public TextView initDateView;
        public TextView endDateView;
        public TextView descriptionView;
        public TextView titleView;
        public TextView tigresView;
        public ImageView typeIcon;
        public TextView badgeIcon;
        public TextView badgeView;
        public ImageView iconView;
        public ImageView iconButton;
        public ImageView collapseIcon;
        public View itemView;


        public TextView expiredInitDateView;
        public TextView expiredEndDateView;
        /**
         * Set again from today's date at the start of every bind.
         */
        Date currentDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        long timestamp = 0L;

        LinearLayout expiredLayout;
        LinearLayout currentLayout;
        LinearLayout containerLayout;

        public LinearLayout mobiliariasLayout;


        public ImageView aceptanceIcon;

        /**
         * Looks up each child view once. It starts with the current-date layout shown and the
         * expired layout hidden; applyStyle resets the same two states on every bind.
         */
        public TaskViewHolder(View taskView) {
            super(taskView);

            itemView = taskView;
            initDateView = taskView.findViewById(R.id.task_init_date_textview);
            endDateView = taskView.findViewById(R.id.task_end_date_textview);
            titleView = taskView.findViewById(R.id.task_title_textview);
            badgeIcon = taskView.findViewById(R.id.icono_badge);
            descriptionView = taskView.findViewById(R.id.task_description_textview);
            iconView = taskView.findViewById(R.id.task_icon);
            iconButton = taskView.findViewById(R.id.icono);
            collapseIcon = taskView.findViewById(R.id.task_collaps);

            expiredInitDateView = taskView.findViewById(R.id.task_init_date_textview_vencida);
            expiredEndDateView = taskView.findViewById(R.id.task_end_date_textview_vencida);
            expiredLayout = taskView.findViewById(R.id.layout_vencidas);
            currentLayout = taskView.findViewById(R.id.layout_vigentes);
            currentLayout.setVisibility(View.VISIBLE);
            expiredLayout.setVisibility(View.GONE);

            containerLayout = taskView.findViewById(R.id.layout_contenedor);
            mobiliariasLayout = taskView.findViewById(R.id.mobiliarias);
            badgeView = taskView.findViewById(R.id.task_badge_textview);
            aceptanceIcon = taskView.findViewById(R.id.task_aceptance_icon);
            typeIcon = taskView.findViewById(R.id.task_type);
            tigresView = taskView.findViewById(R.id.tigres);

        }

        /**
         * Order matters: applyTimeColors sets the title, colors, icon and date area first, then
         * the description, the unread badge, the row click listener and the acceptance icon
         * follow, and none of them touch what the first step set.
         */
        public void bind(final ActivityDetail actividad, Context mContext, Date dateSearch) {

            Calendar calendar = Calendar.getInstance();
            String year;
            String month;
            String day;

            year = String.valueOf(calendar.get(Calendar.YEAR));
            month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            // currentDate is today at midnight, parsed from unpadded parts with the holder's
            // yyyy-MM-dd format. A parse failure is only printed and leaves the previous value.
            try {
                currentDate = dateFormat.parse(year + "-" + month + "-" + day);
            } catch (ParseException v)
            {
                v.printStackTrace();
            }

            // getActivityType() is passed as the "propiedad" value that picks the icon and date
            // layout in applyStyle.
            applyTimeColors(actividad.getActivityType(), actividad, mContext, dateSearch);

            // Cleared first so a reused row never shows the text of the item it showed before.
            descriptionView.setText("");
            tigresView.setText("");
            CamsLayoutHelper camsLayoutHelper = new CamsLayoutHelper();
            // The first element is always the description and a second one goes to tigresView.
            // INVISIBLE keeps the second line's space, so rows stay the same height. The code
            // expects at least one element, because items[0] is read in both branches.
            String[] items = camsLayoutHelper.toStringArray(actividad.getDescriptionToShow());

            if (items.length > 1) {

                descriptionView.setText(items[0]);
                tigresView.setText(items[1]);
                tigresView.setVisibility(View.VISIBLE);
            } else {

                descriptionView.setText(items[0]);
                tigresView.setVisibility(View.INVISIBLE);
            }

            // Reset on every bind, so a reused row always starts with the collapsed arrow.
            collapseIcon.setImageResource(R.drawable.chevron_down);

            // The badge is only filled when getDetailCount() is above zero. Otherwise its text and
            // background are cleared, so a recycled row does not keep the last bind's badge.
            if (actividad.getDetailCount() > 0) {
                badgeView.setText(String.valueOf(actividad.getDetailCount()));
                int contadorActivity = 0;

                // Loads the full activity to read its unread counters. A null result leaves the
                // count at 0, and the checks move on to the per-list counts.
                Activity3 activity3 = DatabaseHelper.getActivityTable().getFullActivityByID(actividad.getActivityID());

                if (activity3 != null) {
                    // Adds the four unread counters. For example, 0 checks, 2 to-do lists, 0
                    // messages and 1 note give 3, which is above zero, so the badge turns green.
                    contadorActivity = (int) activity3.getUnreadedChecksCount() + (int) activity3.getUnreadedToDoListCount() + (int) activity3.getUnreadedInstantMessagingCount();
                    contadorActivity = contadorActivity + (int) activity3.getUnreadedNoteCount();
                }

                if (contadorActivity > 0) {
                    // Any unread content turns the badge green.
                    badgeView.setBackgroundResource(R.drawable.circle_green);
                    badgeView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {

                    // The fallback checks run in a fixed order: unread items over all of the
                    // activity's to-do lists, then unread notes, then unread instant messages. The
                    // first one above zero turns the badge green. If none is above zero, the text
                    // goes black and the background is removed.
                    int contadorListas = 0;
                    List<Category> lista = DatabaseHelper.getCategoryTable().getToDoListsByActivityID(actividad.getActivityID());

                    for (Category l : lista) {
                        contadorListas = contadorListas + DatabaseHelper.getActivityTable().getUnreadListItemsCountByListID(l.getCategoryId());
                    }

                    if (contadorListas > 0) {
                        badgeView.setBackgroundResource(R.drawable.circle_green);
                        badgeView.setTextColor(Color.parseColor("#FFFFFF"));

                    } else {

                        if (DatabaseHelper.getNoteTable().getUnreadListsItemsNotesCountByActivityID(actividad.getActivityID()).getCount() > 0) {
                            badgeView.setBackgroundResource(R.drawable.circle_green);
                            badgeView.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {

                            if (DatabaseHelper.getInstantMessagingTable().getUnreadListsInstantMessagingByActivityID(actividad.getActivityID()).getCount() > 0) {
                                badgeView.setBackgroundResource(R.drawable.circle_green);
                                badgeView.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                badgeView.setTextColor(Color.parseColor("#000000"));
                                // A resource id of 0 removes the background, so the count shows as
                                // plain black text.
                                badgeView.setBackgroundResource(0);
                            }
                        }

                    }

                }

            } else {
                // No detail count means no number and no circle, whatever the unread state.
                badgeView.setText("");
                badgeView.setBackgroundResource(0);
            }

            // A new listener is made on every bind so that a click acts on the item bound now, not
            // on the one the reused row showed before.
            itemView.setOnClickListener(new TaskItemClickListener(this, actividad));
            // The delivery status maps to an icon in getIconDrawable. A status with no mapping
            // gives a null drawable, so the view shows no image.
            aceptanceIcon.setImageDrawable(getIconDrawable(actividad.getGlobalDeliveryStatus(), mContext));
            List<SharedActivity> sharedActivities = DatabaseHelper.getSharedActivityTable().getAllByActivityID(actividad.getActivityID());
            // the activity has invitations
            if (sharedActivities != null && sharedActivities.size() > 0) {
                // assigned to the current user
                if (sharedActivities.get(0).getAssigningUserId().equals(ProfileManager.getInstance().getUser().getAccount().getId())) {
                    aceptanceIcon.setVisibility(View.VISIBLE);
                } else { // not assigned to the current user

                    aceptanceIcon.setVisibility(View.GONE);
                }

            } else { // no invitations

                aceptanceIcon.setVisibility(View.GONE);
            }

        }

        /**
         * Decides only the colors and hands the rest to applyStyle. The start date is cut to its
         * yyyy-MM-dd part before the compare, and after() is strict. With dateSearch on day 10, an
         * activity on day 9 is overdue, but one on day 10 is not. On a ParseException applyStyle
         * is not called at all, so the title, icon and dates are not set for this bind.
         */
        private void applyTimeColors(int propiedad, ActivityDetail actividad, Context mContext, Date dateSearch) {

            Date acitivityDate = null;
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String year;
            String month;
            String day;
            String activityDateString;

            year = String.valueOf(calendar.get(Calendar.YEAR));
            month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));


            // The activity date comes from getStartDate(), the same field that getItemViewType and the
            // header use.
            activityDateString = DateHelper.formatDate(actividad.getStartDate(), "yyyy-MM-dd");


            try {
                acitivityDate = dateFormat.parse(activityDateString);

                // dateSearch is used as is. A null value throws a NullPointerException, which the
                // ParseException handler does not catch.
                if (dateSearch.after(acitivityDate)) {

                    // With overdue highlighting turned off, an overdue item gets the same black
                    // title and secondary description color as one that is not overdue.
                    if (AppUtils.isOverdueHighlightDisabled()) {

                        applyStyle(actividad, propiedad, mContext, com.belreto.bsdn900wallet.R.color.black, R.color.textColorSecondary);
                    } else {

                        // Overdue and highlighted: the title and description are both red, and the
                        // date texts take the description color below.
                        applyStyle(actividad, propiedad, mContext, com.belreto.bsdn900wallet.R.color.red, com.belreto.bsdn900wallet.R.color.red);
                    }
                } else {
                    applyStyle(actividad, propiedad, mContext, com.belreto.bsdn900wallet.R.color.black, R.color.textColorSecondary);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        /**
         * Styles the row. Base colors come first. The completed style then overrides them. The
         * icon and date switch comes next, then the category block, and last the all-day text.
         * Each later step can undo the visibility set by an earlier one.
         */
        private void applyStyle(ActivityDetail actividad, int propiedad, Context mContext, int titlecolor, int descriptioncolor) {

            // The two color arguments are resource ids, resolved here through the context's
            // resources.
            titleView.setTextColor(mContext.getResources().getColor(titlecolor));
            descriptionView.setTextColor(mContext.getResources().getColor(descriptioncolor));

            titleView.setText(actividad.getTitle());
            // A priority of 1 puts a marker icon before the title. Any other value clears it, so
            // recycled rows lose an old marker.
            if (actividad.getPriority() == 1) {

                Drawable drawable = mContext.getResources().getDrawable(R.drawable.mark);
                titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {

                // Clears all four compound drawables. The marker above used intrinsic bounds;
                // setCompoundDrawables needs bounds set beforehand, which the check icon below
                // does by hand.
                titleView.setCompoundDrawables(null, null, null, null);
            }

            // The dates use the description color, so they turn red for highlighted overdue items
            // too.
            initDateView.setTextColor(mContext.getResources().getColor(descriptioncolor));
            endDateView.setTextColor(mContext.getResources().getColor(descriptioncolor));

            // A completed item overrides the colors passed in, including the red overdue ones, and
            // replaces the title icon with a 24dp check. This runs after the marker step, so the
            // check always wins over the marker.
            if (actividad.isCompleted()) {

                // The completed state uses its own color for the title, description and both
                // dates, so it replaces both the normal and the overdue colors.
                titleView.setEnabled(false);
                titleView.setTextColor(mContext.getResources().getColor(R.color.actividad_terminada));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.check_green);
                // Explicit bounds are needed, because setCompoundDrawables below draws with the
                // bounds already on the drawable.
                drawable.setBounds(0,0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                titleView.setCompoundDrawables(drawable, null, null, null);
                titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16));
                descriptionView.setTextColor(mContext.getResources().getColor(R.color.actividad_terminada));
                initDateView.setTextColor(mContext.getResources().getColor(R.color.actividad_terminada));
                endDateView.setTextColor(mContext.getResources().getColor(R.color.actividad_terminada));
            }

            // Reset on every bind before the case switch and the category block, which may hide
            // the date views again.
            currentLayout.setVisibility(View.VISIBLE);
            expiredLayout.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentLayout.getLayoutParams();
            // setMarginStart and setMarginEnd take pixels, so 16 here is raw pixels, unlike the
            // dpToPx sizes used for icons.
            params.setMarginEnd(16);
            params.setMarginStart(16);
            currentLayout.setLayoutParams(params);
            initDateView.setVisibility(View.VISIBLE);
            endDateView.setVisibility(View.VISIBLE);

            // An empty or null category icon falls back to a default icon key. This changes the
            // item itself, not just the view. The key is later given the "_Blue" suffix.
            if (actividad.getCategoryIcon() == null || actividad.getCategoryIcon().equals("") || actividad.getCategoryIcon().isEmpty()) {
                // This writes onto the item itself, so the default key stays on the model object
                // after the row is drawn, and the switch below builds the icon key from it.
                actividad.setCategoryIcon("icos_personal_white");
            }


            switch (propiedad) {

                case 1:
                    Drawable drawableOne = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(actividad.getCategoryIcon() + "_Blue"));
                    drawableOne.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawableOne.setColorFilter(new LightingColorFilter(Color.BLACK, mContext.getResources().getColor(R.color.colorPrimaryDark)));
                    iconView.setImageDrawable(drawableOne);
                    String stringInitDate = DateHelper.formatDate(actividad.getStartDate(), "hh:mm \na");
                    initDateView.setText(stringInitDate);
                    String stringEndDate = DateHelper.formatDate(actividad.getEndDate(), "hh:mm \na");
                    endDateView.setText(stringEndDate);
                    // INVISIBLE hides the end time but keeps its space, so the start time stays in
                    // the same place on every row.
                    endDateView.setVisibility(View.INVISIBLE);
                    break;


                case 2:
                    Drawable drawableTwo = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(actividad.getCategoryIcon() + "_Blue"));
                    drawableTwo.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawableTwo.setColorFilter(new LightingColorFilter(Color.BLACK, mContext.getResources().getColor(R.color.colorPrimaryDark)));
                    iconView.setImageDrawable(drawableTwo);
                    String stringTwoInitDate = DateHelper.formatDate(actividad.getStartDate(), "hh:mm \na");
                    initDateView.setText(stringTwoInitDate);

                    String stringTwoEndDate = DateHelper.formatDate(actividad.getEndDate(), "hh:mm \na");
                    endDateView.setText(stringTwoEndDate);
                    // Cases 2 and 3 are the only ones that show both start and end times.
                    endDateView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    Drawable drawableThree = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(actividad.getCategoryIcon() + "_Blue"));
                    drawableThree.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawableThree.setColorFilter(new LightingColorFilter(Color.BLACK, mContext.getResources().getColor(R.color.colorPrimaryDark)));
                    iconView.setImageDrawable(drawableThree);
                    String stringThreeInitdate = DateHelper.formatDate(actividad.getStartDate(), "hh:mm \na");
                    initDateView.setText(stringThreeInitdate);

                    String stringThreeEndDate = DateHelper.formatDate(actividad.getEndDate(), "hh:mm \na");
                    endDateView.setText(stringThreeEndDate);
                    endDateView.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    Drawable drawableFour = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(actividad.getCategoryIcon() + "_Blue"));
                    drawableFour.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawableFour.setColorFilter(new LightingColorFilter(Color.BLACK, mContext.getResources().getColor(R.color.colorPrimaryDark)));
                    iconView.setImageDrawable(drawableFour);
                    String stringFourInitDate = DateHelper.formatDate(actividad.getStartDate(), "hh:mm \na");
                    initDateView.setText(stringFourInitDate);
                    // Case 4 hides both times with GONE, so they take no space in the row.
                    initDateView.setVisibility(View.GONE);
                    String stringFourEndDate = DateHelper.formatDate(actividad.getEndDate(), "hh:mm \na");
                    endDateView.setText(stringFourEndDate);
                    endDateView.setVisibility(View.GONE);
                    break;
                case 5:
                    Drawable drawableFive = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(actividad.getCategoryIcon() + "_Blue"));
                    drawableFive.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawableFive.setColorFilter(new LightingColorFilter(Color.BLACK, mContext.getResources().getColor(R.color.colorPrimaryDark)));
                    iconView.setImageDrawable(drawableFive);
                    String stringFiveInitDate = DateHelper.formatDate(actividad.getStartDate(), "hh:mm \na");
                    initDateView.setText(stringFiveInitDate);

                    String stringFiveEndDate = DateHelper.formatDate(actividad.getEndDate(), "hh:mm \na");
                    endDateView.setText(stringFiveEndDate);
                    endDateView.setVisibility(View.INVISIBLE);
                    break;
                // Case 6 sets only the start time text; the end view is hidden, so its text is not
                // shown.
                case 6:
                    Drawable drawableSix = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(actividad.getCategoryIcon() + "_Blue"));
                    drawableSix.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawableSix.setColorFilter(new LightingColorFilter(Color.BLACK, mContext.getResources().getColor(R.color.colorPrimaryDark)));
                    iconView.setImageDrawable(drawableSix);
                    String stringSixInitDate = DateHelper.formatDate(actividad.getStartDate(), "hh:mm \na");
                    initDateView.setText(stringSixInitDate);

                    String stringSixEndDate = DateHelper.formatDate(actividad.getEndDate(), "hh:mm \na");
                    endDateView.setVisibility(View.INVISIBLE);

                    break;

                case 7:
                    Drawable drawableSeven;
                    // The real-estate icon skips the color filter, so it keeps its own colors
                    // instead of the solid tint.
                    if (actividad.getCategoryIcon().equals("ToDoCategoryRealEstate")) {

                        drawableSeven = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource("ToDoCategoryRealEstate_Blue"));
                        drawableSeven.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    } else {
                        drawableSeven = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(actividad.getCategoryIcon() + "_Blue"));
                        drawableSeven.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                        drawableSeven.setColorFilter(new LightingColorFilter(Color.BLACK, mContext.getResources().getColor(R.color.colorPrimaryDark)));
                    }
                    iconView.setImageDrawable(drawableSeven);

                    String stringSevenInitDate = DateHelper.formatDate(actividad.getStartDate(), "hh:mm \na");
                    initDateView.setText(stringSevenInitDate);

                    // Case 7 sets no end time text, and the end view stays hidden.
                    endDateView.setVisibility(View.INVISIBLE);
                    break;
                case 9999:
                    Drawable drawableMas = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(actividad.getCategoryIcon() + "_Blue" ));
                    drawableMas.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawableMas.setColorFilter(new LightingColorFilter(Color.BLACK, mContext.getResources().getColor(R.color.colorPrimaryDark)));
                    iconView.setImageDrawable(drawableMas);
                    String MasInitDate = DateHelper.formatDate(actividad.getStartDate(), "hh:mm \na");
                    initDateView.setText(MasInitDate);

                    String MasEndDate = DateHelper.formatDate(actividad.getEndDate(), "hh:mm \na");
                    endDateView.setVisibility(View.INVISIBLE);

                    break;

                // Cases 8 and 9 only set a fixed icon. They set no date text and change no
                // visibility, so the two date views stay visible from the reset above.
                case 8:
                    iconView.setImageResource(R.drawable.account_multiple_outline);

                    break;

                case 9:
                    iconView.setImageResource(R.drawable.account_multiple_outline);
                    break;

                case 17:
                    Drawable drawableSeventeen = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(actividad.getCategoryIcon() + "_Blue"));
                    drawableSeventeen.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawableSeventeen.setColorFilter(new LightingColorFilter(Color.BLACK, mContext.getResources().getColor(R.color.colorPrimaryDark)));
                    iconView.setImageDrawable(drawableSeventeen);
                    String stringseventeenInitDate = DateHelper.formatDate(actividad.getStartDate(), "hh:mm \na");
                    initDateView.setText(stringseventeenInitDate);

                    String stringseventeenEndDate = DateHelper.formatDate(actividad.getEndDate(), "hh:mm \na");
                    endDateView.setText(stringseventeenEndDate);
                    endDateView.setVisibility(View.INVISIBLE);
                    break;
                // Any value without its own case gets the tinted category icon and only the start
                // time, with the end view hidden.
                default:
                    Drawable drawableDefault = mContext.getResources().getDrawable(ToDoCategoryIconMapper.getIconResource(actividad.getCategoryIcon() + "_Blue"));
                    drawableDefault.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
                    drawableDefault.setColorFilter(new LightingColorFilter(Color.BLACK, mContext.getResources().getColor(R.color.colorPrimaryDark)));
                    iconView.setImageDrawable(drawableDefault);
                    String stringDefaultInitDate = DateHelper.formatDate(actividad.getStartDate(), "hh:mm \na");
                    initDateView.setText(stringDefaultInitDate);

                    DateHelper.formatDate(actividad.getEndDate(), "hh:mm \na");
                    endDateView.setVisibility(View.INVISIBLE);
                    break;

            }

            // Activities of these categories show the action button instead of the dates
            if (actividad.getActivityTypeString().equals("E124E3A7-3A53-4EFA-8143-B4F037FDAE22") || actividad.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || actividad.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")
                    || actividad.getActivityTypeString().equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3") || actividad.getActivityTypeString().equals("D2B422EF-B472-46F3-B905-539AC6234A7F") ||
                    actividad.getActivityTypeString().equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB") || actividad.getCategoryID().equals("6A481324-BB99-4135-A892-DCB7BD14AF5D") || actividad.getCategoryID().equals("D67DA6B4-F10B-463D-86FD-0E952CFDDA02") || actividad.getCategoryID().equals("46043A5C-C38E-4B98-B804-DC513538C0E4")) {

                // In this group the dates start hidden and the button layout starts visible. The
                // branches below can show the dates again. getActivityTypeString() and
                // getCategoryID() must be non-null for the checks above, because equals is called
                // on them.
                endDateView.setVisibility(View.GONE);
                initDateView.setVisibility(View.GONE);
                mobiliariasLayout.setVisibility(View.VISIBLE);

                if (actividad.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || actividad.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")
                        || actividad.getActivityTypeString().equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3") || actividad.getActivityTypeString().equals("D2B422EF-B472-46F3-B905-539AC6234A7F")
                        || actividad.getActivityTypeString().equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB")) {

                    // The first set of ids uses the QR-search image as the button background.
                    Drawable drawableButton = mContext.getResources().getDrawable(R.drawable.ic_search_qr);
                    iconButton.setBackground(drawableButton);

                    // For these three type ids the badge icon's visibility is left as the row had
                    // it; only the button and date views change.
                    if (actividad.getActivityTypeString().equals("371A7E99-DDF8-4967-BE7A-4F3443550FC3") || actividad.getActivityTypeString().equals("D2B422EF-B472-46F3-B905-539AC6234A7F") || actividad.getActivityTypeString().equals("7EBBED5A-D294-46B0-8C8F-E6F303B441FB")) {

                        // An activity type of 5 hides the button and shows both dates. Any other
                        // value keeps the button and shows only the start date.
                        if (actividad.getActivityType() != 5) {
                            mobiliariasLayout.setVisibility(View.VISIBLE);
                            endDateView.setVisibility(View.GONE);
                            initDateView.setVisibility(View.VISIBLE);
                        } else {

                            mobiliariasLayout.setVisibility(View.GONE);
                            endDateView.setVisibility(View.VISIBLE);
                            initDateView.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // The two category ids in this branch never show the list-count badge.
                        badgeIcon.setVisibility(View.GONE);

                        // The button stays visible only when all three checks are true and the
                        // session has none of the five listed permissions. When all three are true
                        // and one of those permissions is present, the dates come back and the
                        // button hides. If any check is false, the else branch does the same.
                        if(UtilActivity.INSTANCE.isInvited(actividad.getActivityID()) && UtilActivity.INSTANCE.isCC(actividad.getActivityID()) && UtilActivity.INSTANCE.isBCC(actividad.getActivityID())) {

                            AccessPermissions accessPermissions = ProfileManager.getInstance().getSession();

                            if (accessPermissions.hasFullAccess() || accessPermissions.hasVisitAccess() || accessPermissions.hasAdminAccess() || accessPermissions.hasSupervisorAccess() || accessPermissions.hasReportAccess()) {

                                mobiliariasLayout.setVisibility(View.GONE);
                                endDateView.setVisibility(View.VISIBLE);
                                initDateView.setVisibility(View.VISIBLE);
                            }
                        }else {

                            mobiliariasLayout.setVisibility(View.GONE);
                            endDateView.setVisibility(View.VISIBLE);
                            initDateView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (actividad.getCategoryID().equals("6A481324-BB99-4135-A892-DCB7BD14AF5D") || actividad.getCategoryID().equals("D67DA6B4-F10B-463D-86FD-0E952CFDDA02") || actividad.getCategoryID().equals("46043A5C-C38E-4B98-B804-DC513538C0E4")) {

                    // For these categories an invited user sees the dates and no button. Anyone
                    // else gets the list button with a count badge.
                    if(UtilActivity.INSTANCE.isInvited(actividad.getActivityID())) {

                        mobiliariasLayout.setVisibility(View.GONE);
                        endDateView.setVisibility(View.VISIBLE);
                        initDateView.setVisibility(View.VISIBLE);
                    } else {

                        badgeIcon.setVisibility(View.VISIBLE);
                        Drawable drawableButton = mContext.getResources().getDrawable(R.drawable.wechat);
                        iconButton.setBackground(drawableButton);
                        // The count is turned into text by string concatenation, so 3 lists show
                        // as "3". The badge is green when some list has unread items and blue
                        // otherwise.
                        badgeIcon.setText("" +DatabaseHelper.getCategoryTable().getToDoListsCountByActivityID(actividad.getActivityID()));
                        badgeIcon.setTextColor(Color.parseColor("#FFFFFF"));

                        if (ActivityListUtils.hasUnreadLists(actividad.getActivityID())) {
                            badgeIcon.setBackgroundResource(R.drawable.circle_green );
                        } else {

                            badgeIcon.setBackgroundResource(R.drawable.circle_blue );
                        }
                    }
                } else if (actividad.getActivityTypeString().equals("E124E3A7-3A53-4EFA-8143-B4F037FDAE22")) {

                    // Same list button and count badge as the non-invited case above, with no
                    // invitation check for this type id.
                    badgeIcon.setVisibility(View.VISIBLE);
                    Drawable drawableButton = mContext.getResources().getDrawable(R.drawable.wechat);
                    iconButton.setBackground(drawableButton);
                    badgeIcon.setText("" +DatabaseHelper.getCategoryTable().getToDoListsCountByActivityID(actividad.getActivityID()));
                    badgeIcon.setTextColor(Color.parseColor("#FFFFFF"));

                    if (ActivityListUtils.hasUnreadLists(actividad.getActivityID())) {
                        badgeIcon.setBackgroundResource(R.drawable.circle_green );
                    } else {

                        badgeIcon.setBackgroundResource(R.drawable.circle_blue );
                    }
                } else {
                    badgeIcon.setVisibility(View.GONE);
                }

                // The click listener is set for every row in this group, including rows where the
                // button layout was just hidden.
                mobiliariasLayout.setOnClickListener(new TaskListsClickListener(this, actividad, mContext));

            } else {
                // Rows outside the listed ids never show the button layout; their dates keep the
                // visibility the switch gave them.
                mobiliariasLayout.setVisibility(View.GONE);
            }


            // Runs last, so it replaces the time texts from the switch with the padded all-day
            // label. It does not change visibility, so a case that hid the dates still keeps them
            // hidden.
            if (actividad.isAllDay()) {

                String todo = mContext.getString(R.string.AllDay);
                initDateView.setText("   " + todo +"  ");
                endDateView.setText("   " + todo +"  ");
            }
        }

        /**
         * Shows a visit dialog with the given title and description and a QR image made from
         * qrText. A WriterException is only printed and leaves the image empty. The dialog still
         * opens, closes on a touch outside it, and has its slide animation set before show.
         */
        private void showQrDialog(Context context, String qrText, String visitDescription, String visitTitle) {

            final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.dialog_visit_information);

            TextView tvTitulo = dialog.findViewById(R.id.tv_titulo);
            TextView tvDescription = dialog.findViewById(R.id.tv_descripcion);
            tvTitulo.setText(visitTitle);
            tvDescription.setText(visitDescription);
            ImageView ivQR = dialog.findViewById(R.id.iv_qr);

            try {
                Bitmap bitmap;

                bitmap = AppUtils.generateLargeQrBitmap(qrText);

                ivQR.setImageBitmap(bitmap);

            } catch (WriterException e) {
                e.printStackTrace();
            }

            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
            dialog.show();
        }

        /**
         * An empty id only shows a toast. Otherwise the places are loaded with plazaIds passed as
         * the activity id, then the activity itself. A missing activity shows an error toast and
         * the dialog is not shown. The QR image is added only when extra data exists, the place
         * list is not empty, isInVisit is true and the first extra field is non-null. Being
         * outside the area shows a toast, but the dialog still opens without the QR.
         */
        final void showVisitDialog(Context context, String activityId, String visitDescription, String plazaIds) {

            if (activityId.isEmpty()) {

                Toast.makeText(context, "Visita terminada", Toast.LENGTH_SHORT).show();

            } else {


                final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
                dialog.setContentView(R.layout.dialog_visit_information);

                List<ActivityPlace> activityPlaces = DatabaseHelper.getActivityPlaceTable().getAllByActivityId(plazaIds);
                // Raw list that takes whatever the place table returns for each place id, one
                // entry per ActivityPlace row, and is handed to isInVisit.
                List places = new ArrayList<>();

                for (ActivityPlace activityPlace : activityPlaces) {

                    places.add(DatabaseHelper.getPlaceTable().get(activityPlace.getPlaceId()));
                }

                Activity activity = DatabaseHelper.getActivityTable().get(activityId);

                if (activity != null) {

                    TextView tvTitulo = dialog.findViewById(R.id.tv_titulo);
                    TextView tvDescription = dialog.findViewById(R.id.tv_descripcion);
                    tvTitulo.setText(activity.getTitle());
                    tvDescription.setText(visitDescription);
                    ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activity.getActivityID());

                    if (activityExtraData != null) {

                        ImageView ivQR = dialog.findViewById(R.id.iv_qr);

                        if (places.size() > 0) {

                            if (UtilActivity.INSTANCE.isInVisit(places, context)) {

                                if (activityExtraData.getExtraData1() != null) {

                                    Bitmap bitmap;
                                    try {

                                        bitmap = AppUtils.generateLargeQrBitmap(activityExtraData.getExtraData1());
                                        ivQR.setImageBitmap(bitmap);
                                    } catch (Exception ex) {
                                    }
                                }
                            } else {

                                Toast.makeText(context, "Fuera del área de visita", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
                    dialog.show();

                } else {

                    Toast.makeText(context, "Algo salio mal", Toast.LENGTH_SHORT).show();
                }

            }
        }

        /**
         * Maps a delivery status to an icon sized through AppUtils.dpToPx(24). The mapping is 0 to
         * a clock, 1 to a gray check, 2 to a double check, 3 to a blue double check and 9999 to
         * the account-group icon. Any other value returns null. For example, a status of 2 returns
         * the check_all drawable.
         */
        public Drawable getIconDrawable(int revisionValue, Context mContext) {

            Drawable drawable = null;

            if (revisionValue == 0) {
                drawable = mContext.getResources().getDrawable(R.drawable.clock);
                drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            } else if (revisionValue == 1) {
                drawable = mContext.getResources().getDrawable(R.drawable.check_gray);
                drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            } else if (revisionValue == 2) {
                drawable = mContext.getResources().getDrawable(R.drawable.check_all);
                drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            } else if (revisionValue == 3) {
                drawable = mContext.getResources().getDrawable(R.drawable.check_all_blue);
                drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            }else if (revisionValue == 9999) {
                drawable = mContext.getResources().getDrawable(R.drawable.account_multiple_outline);
                drawable.setBounds(0, 0, AppUtils.dpToPx(24), AppUtils.dpToPx(24));
            }

            return drawable;
        }
    }

    /**
     * Holder for a section header. Its title is the item's getStartDate() text.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View itemView;

        /**
         * Header rows hold a single title view, looked up once here.
         */
        public HeaderViewHolder(View headerView) {
            super(headerView);

            itemView = headerView;
            titleView = headerView.findViewById(R.id.header_task_title);
        }

        /**
         * Shows the raw getStartDate() text, the same text getItemViewType used to class this item
         * as a header.
         */
        public void bind(ActivityDetail actividad) {

            titleView.setText(actividad.getStartDate());
        }
    }
}
