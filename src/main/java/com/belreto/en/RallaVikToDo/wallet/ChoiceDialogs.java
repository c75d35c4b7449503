/*
 * Builds and shows a dialog of side-by-side scrolling pickers, one per PickerColumn, and reports
 * the chosen positions. The Builder collects columns, title and listener, and build runs the
 * constructor. The constructor creates one MaterialNumberPicker per column, lays them out in a
 * horizontal LinearLayout, then wraps that layout in an AlertDialog with cancel and confirm
 * buttons. The buttons delegate to PickerCancelListener and PickerConfirmListener, which read the
 * builder's listener and this object's pickers list. This object is also the dialog's show
 * listener and tints the buttons once they exist.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import java.util.AbstractList;
import java.util.ArrayList;

public class ChoiceDialogs implements DialogInterface.OnShowListener {

    /**
     * One picker column: value is the starting position in values, and each position's label comes
     * from formatter when set, otherwise from the item's toString.
     */
    public static class PickerColumn {

        private NumberPicker.Formatter formatter;
        private int value;
        AbstractList<?> values;

        /**
         * value should lie between 0 and values.size() - 1, because the picker's range is set to
         * exactly that span; with an empty list the maximum passed is -1.
         */
        public PickerColumn(int value, AbstractList<?> values) {
            this.value = value;
            this.values = values;
        }
    }

    /**
     * Outcome callback: onSelected gets one position per column in column order plus the builder's
     * selectedIndex, and onCancel fires from the cancel button.
     */
    public interface PickerListener {

        void onSelected(int[] values, int index);

        void onCancel();
    }

    public static class Builder {

        private Context context;
        private PickerColumn[] columns;
        private String confirmText;
        private String cancelText;
        private String title;
        private float pickerTextSize;
        /**
         * Each colour here, like pickerTextSize, is applied only when non-zero, so 0 means keep
         * the default and fully transparent black cannot be chosen.
         */
        @ColorInt private int backgroundColor;
        @ColorInt private int titleColor;
        @ColorInt private int confirmColor;
        @ColorInt private int cancelColor;
        @ColorInt private int pickerColor;
        PickerListener listener;
        /**
         * Passed through unchanged as the index argument of onSelected; no picker movement changes
         * it.
         */
        int selectedIndex;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder columns(PickerColumn... columns) {
            this.columns = columns;
            return this;
        }

        public Builder listener(PickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public ChoiceDialogs build() {
            return new ChoiceDialogs(this);
        }

        /**
         * Builds and shows in one step, returning the instance so the caller can still reach its
         * dialog.
         */
        public ChoiceDialogs show() {
            ChoiceDialogs picker = build();
            picker.show();
            return picker;
        }
    }

    protected ArrayList<MaterialNumberPicker> columns;
    protected AlertDialog dialog;
    protected Builder builder;

    private LinearLayout layout;

    /**
     * Order matters: the layout needs the finished pickers list for its weight sum and children,
     * and the dialog needs the finished layout as its view.
     */
    protected ChoiceDialogs(Builder builder) {
        this.builder = builder;

        createColumns(builder.columns);
        createLayout();
        createDialog();
    }

    private void createColumns(PickerColumn... columns) {
        this.columns = new ArrayList<>();

        // A null array, as when columns was never called, leaves an empty list, giving a dialog
        // with no pickers and an empty value array on confirm.
        if (columns != null) {
            for (PickerColumn column : columns) {
                MaterialNumberPicker picker = createPicker(column);
                this.columns.add(picker);
            }
        }
    }

    private void createLayout() {
        this.layout = new LinearLayout(this.builder.context);
        this.layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The weight sum equals the column count and each picker gets weight 1 with zero width, so
        // three columns each take one third of the row.
        this.layout.setWeightSum(columns.size());
        this.layout.setLayoutParams(params);

        for (NumberPicker column : columns) {
            LinearLayout.LayoutParams nParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            nParams.weight = 1f;

            column.setLayoutParams(nParams);

            this.layout.addView(column);
        }
    }

    private String getCancelText() {
        // Falls back to the platform's localized cancel label when no custom text was set;
        // getConfirmText does the same with the OK label.
        return this.builder.cancelText != null ? this.builder.cancelText : this.builder.context.getString(android.R.string.cancel);
    }

    private String getConfirmText() {
        return this.builder.confirmText != null ? this.builder.confirmText : this.builder.context.getString(android.R.string.ok);
    }

    /**
     * Returns null when no title is set, which leaves the dialog untitled; the colour span covers
     * the whole title text.
     */
    private Spannable getTitleSpannable() {
        Spannable spannable = null;
        if (this.builder.title != null) {
            spannable = new SpannableString(this.builder.title);

            if (this.builder.titleColor != 0) {
                spannable.setSpan(new ForegroundColorSpan(this.builder.titleColor), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannable;
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * Button colours are set here rather than at creation because AlertDialog's buttons only exist
     * once it is shown.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (builder.cancelColor != 0) {
            this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
        }

        if (builder.confirmColor != 0) {
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.confirmColor);
        }
    }

    private MaterialNumberPicker createPicker(PickerColumn column) {
        MaterialNumberPicker.Builder pickerBuilder = new MaterialNumberPicker.Builder(this.builder.context);

        pickerBuilder.minValue(0);
        // Picker positions are indexes into values: a list of 5 items gives the range 0 to 4.
        pickerBuilder.maxValue(column.values.size() - 1);
        pickerBuilder.defaultValue(column.value);
        // Wrapping lets scrolling past the last item continue at the first.
        pickerBuilder.wrapSelectorWheel(true);
        pickerBuilder.separatorColor(0);

        if (this.builder.pickerTextSize != 0) {
            pickerBuilder.textSize(this.builder.pickerTextSize);
        }

        if (this.builder.pickerColor != 0) {
            pickerBuilder.textColor(this.builder.pickerColor);
        }

        // Without a column formatter, PickerFormatter shows values.get(position).toString(), so
        // the wheel displays the items rather than their indexes.
        if (column.formatter != null) {
            pickerBuilder.formatter(column.formatter);
        } else {
            pickerBuilder.formatter(new PickerFormatter(this, column));
        }

        MaterialNumberPicker picker;
        picker = pickerBuilder.build();

        return picker;
    }

    /**
     * Being cancelable, back press closes the dialog without passing through PickerCancelListener,
     * so listener.onCancel is not called in that case.
     */
    protected void createDialog() {
        this.dialog = new AlertDialog.Builder(this.builder.context)
            .setTitle(getTitleSpannable())
            .setView(this.layout)
            .setCancelable(true)
            .setNegativeButton(getCancelText(), new PickerCancelListener(this))
            .setPositiveButton(getConfirmText(), new PickerConfirmListener(this))
            .create();

        // The window background is replaced only when a non-zero background colour is set.
        if (this.builder.backgroundColor != 0) {
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(this.builder.backgroundColor));
        }

        // Registers this object so onShow can colour the buttons once they exist.
        this.dialog.setOnShowListener(this);
    }
}
