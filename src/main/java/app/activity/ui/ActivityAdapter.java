/*
 * Supplies a list of Activity objects to an Android list widget. Each row comes from the
 * list_item_tag layout, with the activity title shown and the icon hidden. getView reuses recycled
 * rows through a ViewHolder stored in the row's tag and binds the item at that position. It then
 * repaints the row background so that only the position given to setSelectedPosition shows gray.
 * The adapter keeps the caller's list by reference, so getCount and getView read its current size
 * and contents on every call.
 */
package app.activity.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter para mostrar la lista de actividades.
 */
public class ActivityAdapter extends BaseAdapter {

    List<Activity> activities;
    Context context;
    /**
     * -1 means nothing is selected: positions start at 0, so no row matches until
     * setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ActivityAdapter(Context context, List<Activity> activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Activity getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only a fresh row is inflated and given a new holder. A recycled row already carries its
        // holder in the tag, so findViewById runs once per row view rather than once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_tag, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            viewHolder.bind(activities.get(position), context);
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.bind(activities.get(position), context);
        }
        // This runs for every row, recycled or not, because a reused view may still have the gray
        // background of the position it showed before.
        highlightSelected(position, convertView);
        return convertView;
    }

    /**
     * This stores the index and nothing else. A row changes color only the next time getView runs
     * for it, so the caller has to make the list redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * View.setBackground exists from API 16. The annotation silences the lint check but adds no
     * runtime guard.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void highlightSelected(int position, View view) {
        if (position == selectedPosition) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.LTGRAY);
            gradientDrawable.setCornerRadius(15);
            view.setBackground(gradientDrawable);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.TRANSPARENT);
            gradientDrawable.setCornerRadius(15);
            view.setBackground(gradientDrawable);
        }
    }

    public static class ViewHolder {

        TextView title;
        ImageView icon;
        private List<View> views = new ArrayList<>();

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.title_tag_textview);
            icon = (ImageView) view.findViewById(R.id.icon_tag);
            views.add(view);
        }

        /**
         * Writes the activity title and sets the icon to GONE, so the icon takes no space in the
         * row.
         */
        public void bind(Activity activity, Context context) {
            title.setText(activity.getTitle());
            icon.setVisibility(View.GONE);
        }
    }
}
