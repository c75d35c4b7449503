/*
 * Supplies a list of places to a list view, one row per place showing only its name, and
 * highlights at most one selected row. Rows are inflated once and reused through a view holder
 * kept in the view's tag. Each getView call rebinds the name and redraws the background from the
 * stored selected index. After changing the selection, callers must notify the adapter for rows to
 * redraw.
 */
package com.belreto.en.RallaVikToDo.ui;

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

import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends BaseAdapter {

   Context context;
   List<Place> places;
   /**
    * -1 means no row is selected, since no position can equal it.
    */
   private int selectedPosition = -1;

   public PlaceAdapter(Context context, List<Place> places) {

      this.context = context;
      this.places = places;
   }

   @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
   private void updateBackground(int position, View view) {
      if (position == selectedPosition) {
         GradientDrawable border = new GradientDrawable();
         border.setShape(GradientDrawable.RECTANGLE);
         border.setColor(Color.LTGRAY);
         border.setCornerRadius(15.0F);
         view.setBackground(border);
      } else {
         GradientDrawable border = new GradientDrawable();
         border.setShape(GradientDrawable.RECTANGLE);
         border.setColor(Color.TRANSPARENT);
         border.setCornerRadius(15.0F);
         view.setBackground(border);
      }
   }

   @Override
   public int getCount() {
      // The list is used as passed in, so its changes appear only after the adapter is notified.
      return places.size();
   }

   @Override
   public Place getItem(int position) {
      return places.get(position);
   }

   @Override
   public long getItemId(int position) {
      // Every row reports id 0, so ids can't tell rows apart.
      return 0;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup viewGroup) {
      final PlaceViewHolder viewHolder;

      LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());

      if (convertView == null) {
         // The row is inflated with a null parent, so layout parameters from the row layout's root
         // are not applied.
         convertView = mInflater.inflate(R.layout.list_item_tag, null);
         viewHolder = new PlaceViewHolder(convertView);
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (PlaceViewHolder) convertView.getTag();
      }
      // Bind on every call so recycled rows show their own place
      viewHolder.bind(places.get(position), context);

      updateBackground(position, convertView);

      return convertView;
   }

   public void setSelectedPosition(int position) {
      this.selectedPosition = position;
   }

   public static class PlaceViewHolder {

      ImageView icon;
      TextView title;
      private List<View> views = new ArrayList<>();
      private View itemView;

      public PlaceViewHolder(View view) {
         title = (TextView) view.findViewById(R.id.title_tag_textview);
         icon = (ImageView) view.findViewById(R.id.icon_tag);
         itemView = view;
         views.add(view);
      }

      public void bind(Place place, Context context) {

         title.setText(place.getName());

         // The icon is hidden for every place.
         icon.setVisibility(View.GONE);
      }

   }
}
