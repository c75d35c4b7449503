/*
 * Lists service-type labels as rows with a title and an optional icon, and can highlight one
 * chosen row. getView inflates or reuses a row, binds the label through a holder kept in the row's
 * tag, then paints the background from selectedPosition. Callers move the highlight with
 * setSelectedPosition, and the new background appears the next time getView runs for the affected
 * rows.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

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

import com.belreto.en.RallaVikToDo.application.PaymentTypeIconMapper;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeAdapter extends BaseAdapter {
    Context context;
    List<String> items;
    /**
     * -1 matches no position, so by default no row is highlighted.
     */
    private int selectedPosition = -1;

    public static class ServiceTypeViewHolder {
        private List<View> views = new ArrayList<>();
        TextView title;
        ImageView icon;
        private View root;

        public ServiceTypeViewHolder(View view) {
            this.title = (TextView) view.findViewById(R.id.title_tag_textview);
            this.icon = (ImageView) view.findViewById(R.id.icon_tag);
            this.root = view;
            this.views.add(view);
        }

        /**
         * Four exact Spanish labels map to payment icon codes "1" to "4" through
         * PaymentTypeIconMapper. Matching is exact and case-sensitive, so for example
         * "Autoservicio " with a trailing space gets no icon. context is not used.
         */
        public void bind(String str, Context context) {
            this.title.setText(str);
            this.icon.setVisibility(View.VISIBLE);
            if (str.equals("Consumo dentro del establecimiento")) {
                this.icon.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("1"));
            } else if (str.equals("Recoger pedido")) {
                this.icon.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("2"));
            } else if (str.equals("Autoservicio")) {
                this.icon.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("3"));
            } else if (str.equals("Servicio a domicilio")) {
                this.icon.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("4"));
            } else {
                // The icon is hidden here and shown again at the start of the next bind.
                this.icon.setVisibility(View.GONE);
            }
        }
    }

    public ServiceTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * setBackground exists from API 16 on, hence the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyBackground(int position, View view) {
        GradientDrawable gradientDrawable;
        // For example, with selectedPosition 2, row 2 gets a light grey rectangle and every other
        // row a transparent one; both have a 15-pixel corner radius, and a fresh drawable is built
        // on every call.
        if (position == this.selectedPosition) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.LTGRAY);
            gradientDrawable.setCornerRadius(15.0f);
            view.setBackground(gradientDrawable);
            return;
        }
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setCornerRadius(15.0f);
        view.setBackground(gradientDrawable);
    }

    public int getCount() {
        return this.items.size();
    }

    public String getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Labels and icons are bound on every call; the holder is kept in the view's tag.
        if (view == null) {
            // Inflating with a null parent drops any layout parameters the layout root would take
            // from a parent.
            view = inflater.inflate(R.layout.list_item_tag, null);
            ServiceTypeViewHolder holder = new ServiceTypeViewHolder(view);
            view.setTag(holder);
            holder.bind(this.items.get(position), this.context);
        } else {
            ServiceTypeViewHolder serviceTypeViewHolder = (ServiceTypeViewHolder) view.getTag();
            serviceTypeViewHolder.bind(this.items.get(position), this.context);
        }
        // Runs for both new and recycled rows, so a reused view never keeps the highlight of its
        // earlier position.
        applyBackground(position, view);
        return view;
    }

    /**
     * Only stores the index; nothing here redraws the list.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
