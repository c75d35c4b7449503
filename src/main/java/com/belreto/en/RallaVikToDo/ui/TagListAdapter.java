/*
 * Adapter that turns a list of Tag2 items into list rows showing the tag name, an icon chosen by
 * tag ID, and a rounded highlight on the selected row. getView reuses recycled rows through a
 * TagViewHolder kept in the view's tag, binds the item, then repaints the background against
 * selectedPosition. The selection is set from outside through setSelectedPosition and shows only
 * when rows are drawn again.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.model.Tag2;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear in getCount and getView
     * on the next redraw.
     */
    List<Tag2> items;

    /**
     * Keeps the title and icon views of one inflated row, so they are looked up once per inflation
     * instead of on every bind.
     */
    public static class TagViewHolder {
        TextView titleView;
        ImageView iconView;
        private View rootView;
        private List<View> views = new ArrayList<>();

        public TagViewHolder(View v) {
            this.titleView = (TextView) v.findViewById(R.id.title_tag_textview);
            iconView = (ImageView) v.findViewById(R.id.icon_tag);

            this.rootView = v;
            this.views.add(v);
        }

        /**
         * Sets the name, then chooses the icon by comparing the tag ID with six fixed IDs in turn;
         * an ID that matches none of them gets the worker_darkblue drawable.
         */
        public void bind(Tag2 tag, String color, Context context) {
            //Establece los valores de la vista
            titleView.setText(tag.getName());

            //Set icon view and drawables.
            if (tag.getTagID().equals("7602BD0F-7102-48CB-9E1A-A16082D57F90")) {
                //Personal activities
                Drawable drawable = context.getResources().getDrawable(R.drawable.pictos_todo_actividades_personales);
                drawable.setBounds(AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                iconView.setImageDrawable(drawable);
            } else if(tag.getTagID().equals("CB8DBCCF-B020-4D3A-B63F-E32F69CB725E")) {
                //Notes
                Drawable drawable = context.getResources().getDrawable(R.drawable.pictos_todo_actividades_tipo_nota);
                drawable.setBounds(AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                iconView.setImageDrawable(drawable);
            } else if(tag.getTagID().equals("FAA4EB9B-D7C7-4CE3-B3FA-DA1CCA298658")) {
                //Assigned
                Drawable drawable = context.getResources().getDrawable(R.drawable.pictos_todo_actividades_asignadas);
                drawable.setBounds(AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                iconView.setImageDrawable(drawable);
            } else if(tag.getTagID().equals("5936EB7F-E9F6-4274-8E2B-B07C9422A882")) {
                //Work  labors
                Drawable drawable = context.getResources().getDrawable(R.drawable.pictos_todo_actividades_laborales);
                drawable.setBounds(AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                iconView.setImageDrawable(drawable);
            } else if(tag.getTagID().equals("1AAB9150-80B4-427D-AB88-FA2EDA8DBE4E")) {
                //Assigned labors
                Drawable drawable = context.getResources().getDrawable(R.drawable.pictos_todo_actividades_laborales_asignada);
                drawable.setBounds(AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                iconView.setImageDrawable(drawable);
            } else if(tag.getTagID().equals("4C9BE826-CA09-4E48-B046-C0E3D46DBA6F")) {
                //Payments
                Drawable drawable = context.getResources().getDrawable(R.drawable.pictos_todo_actividades_pago);
                drawable.setBounds(AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
                iconView.setImageDrawable(drawable);
            } else {
                iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.worker_darkblue));
            }
        }
    }

    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public TagListAdapter(Context context, List<Tag2> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Tag2 getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        TagViewHolder viewHolder;
        // With no recycled view, a new row is inflated with a null parent, so the XML root's
        // layout params are not applied, and its holder is stored in the view's tag; otherwise the
        // holder is read back from that tag.
        if (convertView == null) {
            //Crea la instancia de la vista
            convertView = layoutInflater.inflate(R.layout.list_item_tag,null);

            //Crea la instancia del view holder y asocia las vistas
            viewHolder = new TagViewHolder(convertView);

            //Asigna la vista al Holder para usar despues
            convertView.setTag(viewHolder);
        } else {
            //Obtiene la vista del holder
            viewHolder = (TagViewHolder) convertView.getTag();
        }

        //Crea una instancia del objeto contenedor de la información y lo envia
        //para la vista
        Tag2 courseContainer = items.get(position);
        // Rebinds every time, because a recycled row still shows the previous item's text and
        // icon.
        viewHolder.bind(courseContainer, courseContainer.getColor(), context);

        //Modifica el fondo del elemento si esta o no esta seleccionado
        applyItemBackground(position, convertView);


        return convertView;
    }

    /**
     * Only stores the index; the caller must trigger a redraw, for example with
     * notifyDataSetChanged, before the highlight moves.
     */
    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }



    /**
     * Both branches set a fresh rectangle with a 15 px corner radius, so a recycled row that was
     * highlighted for another position goes back to transparent. For example, with
     * selectedPosition 2, row 2 gets light gray and rows 0, 1 and 3 get transparent.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyItemBackground(int pos, View view) {
        if (pos == selectedPosition) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(Color.LTGRAY);
            shape.setCornerRadius(15);
            view.setBackground(shape);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setColor(Color.TRANSPARENT);
            shape.setCornerRadius(15);
            view.setBackground(shape);
        }
    }
}
