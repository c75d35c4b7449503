package com.belreto.en.RallaVikToDo.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Day cells of one month for a seven-column grid: blank cells up to the first weekday, then one
 * cell per day. Days listed in the given counts get the accent background, days with activities are bold, and a
 * tap posts that day's activities.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.DayHolder> {

    private Context mContext;
    private int month, year;
    private DisplayMetrics metrics;
    private List<CalendarCounts> days;
    // Day of month per cell; 0 is a blank cell before the first day.
    private List<Integer> cells = new ArrayList<>();

    /**
     * month is 0-based, as returned by Calendar.MONTH.
     */
    public MonthAdapter(Context contexto, int month, int year, DisplayMetrics metrics, List<CalendarCounts> days) {
        this.mContext = contexto;
        this.month = month;
        this.year = year;
        this.metrics = metrics;
        this.days = days;
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Sunday has no blank cells.
        for (int i = 1; i < cal.get(Calendar.DAY_OF_WEEK); i++) cells.add(0);
        for (int d = 1; d <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); d++) cells.add(d);
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Square cells: a seventh of the screen width each way.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.widthPixels / 7));
        view.setGravity(Gravity.CENTER);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        holder.bind(cells.get(position));
    }

    class DayHolder extends RecyclerView.ViewHolder {
        TextView dayView;

        DayHolder(TextView view) {
            super(view);
            dayView = view;
        }

        void bind(int day) {
            dayView.setOnClickListener(null);
            dayView.setBackgroundColor(0);
            dayView.setTypeface(null, Typeface.NORMAL);
            if (day == 0) {
                dayView.setText("");
                return;
            }
            dayView.setText(String.valueOf(day));
            for (CalendarCounts count : days) {
                if (CalendarUtils.matchesDate(new int[]{count.year, count.month, count.day}, year, month + 1, day)) {
                    dayView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                }
            }
            // The query takes day, month and year as strings, with a 1-based month.
            List<ActivityDetail> items = DatabaseHelper.getActivityTable().getAllActivitiesDetail(String.valueOf(day), String.valueOf(month + 1), String.valueOf(year));
            if (!items.isEmpty()) {
                dayView.setTypeface(null, Typeface.BOLD);
            }
            dayView.setOnClickListener(new ItemsClickListener(this, items));
        }
    }
}
