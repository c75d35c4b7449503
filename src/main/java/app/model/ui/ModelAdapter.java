/*
 * Supplies a list of Group objects to an Android list widget, using the same list_item_tag row
 * layout as the activity list. getView inflates a row only when nothing recycled is offered and
 * keeps a ViewHolder in the row tag. It binds the group at the requested position and then sets
 * the background for every row, gray for the stored selected position and transparent for the
 * rest. The list is held by reference, so changes the caller makes show up on the next redraw.
 */
package app.model.ui;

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

import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter para mostrar la lista de grupos.
 */
public class ModelAdapter extends BaseAdapter {

    List<Group> items;
    Context context;
    /**
     * Starts at -1, which no position can equal, so no row is highlighted at first.
     */
    private int selectedPosition = -1;

    public ModelAdapter(Context context, List<Group> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Group getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Lookups by findViewById happen only on inflation. Recycled rows get their holder back
        // from getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_tag, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            viewHolder.bind(items.get(position), context);
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.bind(items.get(position), context);
        }
        // A recycled view keeps the background of the row it last showed, so every row is
        // repainted, not only the selected one.
        highlightSelected(position, convertView);
        return convertView;
    }

    /**
     * Does not trigger a redraw. Rows pick up the new highlight only when getView is called for
     * them again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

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
         * Shows the group title and collapses the icon with GONE.
         */
        public void bind(Group group, Context context) {
            title.setText(group.getTitle());
            icon.setVisibility(View.GONE);
        }
    }
}
