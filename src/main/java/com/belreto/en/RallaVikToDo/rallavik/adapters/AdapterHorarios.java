/*
 * Shows a row of time slots as HH:mm labels and paints each one as selected or not from its
 * enabled flag. Every row gets a grey rounded background when it is created, and each bind
 * repaints it through updateSelection. Enabled entries get a solid blue rounded background, and
 * all others the grey one. Clicking a row hands its holder, entry and position to a
 * ScheduleToggleListener, and deselectItem clears an entry's flag and rebinds that row. The
 * adapter works on the caller's list itself, so clear and update change that list too.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.TimedEntry;
import com.belreto.qbitsapp.todo.cams.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AdapterHorarios extends RecyclerView.Adapter<AdapterHorarios.HorarioViewHolder>{
    private List<TimedEntry> horizontalList;
    private Context mContext;
    /**
     * Position of the most recent enabled entry painted by updateSelection; it is not reset when
     * an entry is disabled.
     */
    int positionAux;
    public AdapterHorarios(List<TimedEntry> items, Context ctx ) {
        this.horizontalList = items;
        mContext = ctx;
    }
    public void clear(){
        horizontalList.clear();
        notifyDataSetChanged();
    }
    public int getItemCount() {
        return horizontalList.size();
    }
    /**
     * Clearing comes first, so passing the adapter's own list leaves it empty.
     */
    public void update(List<TimedEntry> updList){
        horizontalList.clear();
        horizontalList.addAll(updList);
        notifyDataSetChanged();
    }
    public void onBindViewHolder(HorarioViewHolder holder, int position) {
        TimedEntry horarioItem = horizontalList.get(position);

        holder.bind(horarioItem,position);
    }
    public HorarioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item_horario,  parent, false);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        // An alpha of 0x25 over grey gives a faint translucent fill, which matches the unselected
        // look in updateSelection.
        gd.setColor(Color.parseColor("#25AEAEAF"));
        gd.setStroke(4, Color.TRANSPARENT);
        gd.setCornerRadius(15);
        view.setBackground(gd);
        return new HorarioViewHolder(view);
    }

    public class HorarioViewHolder extends RecyclerView.ViewHolder {
        // The listeners reach the adapter through this reference.
        final AdapterHorarios adapter = AdapterHorarios.this;
        LinearLayout tagLayout;
        public TextView timeView;
        View rootView;
        public HorarioViewHolder(View v) {
            super(v);
            timeView = v.findViewById(R.id.txtView);
            tagLayout = v.findViewById(R.id.layout_tag);
            rootView= v;


        }
        public void bind(TimedEntry hi, int position){
            Date currentDate = new Date();
            long mills = currentDate.getTime();
            Calendar item1Date = new GregorianCalendar();
            item1Date.setTime(hi.getDate());
            // Formats in 24-hour time in the device's default time zone, so an entry at 14:30
            // shows as "14:30" and one at 9:05 as "09:05".
            DateFormat format1 = new SimpleDateFormat("HH:mm");
            format1.setCalendar(item1Date);
            timeView.setText(String.valueOf(format1.format(item1Date.getTime())));
            rootView.setOnClickListener(new ScheduleToggleListener(this, hi, position));
            // getAdapterPosition can differ from the bound position while changes are pending, and
            // updateSelection stores that value, not the bound one.
            updateSelection(hi,getAdapterPosition());
        }

        public void updateSelection(TimedEntry HI, int positionAux) {
            if(HI.isEnabled()){
                AdapterHorarios.this.positionAux = positionAux;
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(Color.parseColor("#3E6995"));
                gd.setStroke(4,Color.parseColor("#3E6995"));
                gd.setCornerRadius(15);
                rootView.setSelected(true);
                rootView.setBackground(gd);


            }else {
                rootView.setSelected(false);
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setColor(Color.parseColor("#25AEAEAF"));
                gd.setStroke(4,Color.TRANSPARENT);
                gd.setCornerRadius(15);
                rootView.setSelected(false);
                rootView.setBackground(gd);

            }
        }
        final void deselectItem(int position) {
            horizontalList.get(position).setEnabled(false);
            // Rebinding the row runs updateSelection again, which paints it with the unselected
            // background.
            notifyItemChanged(position);
        }

    }
}
