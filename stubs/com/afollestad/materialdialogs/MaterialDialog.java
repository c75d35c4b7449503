// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs.MaterialDialog; the AAR needs the old
// support library): the builder makes a platform AlertDialog with the title, content, positive button and
// optional progress bar it is given.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ProgressBar;

public class MaterialDialog extends AlertDialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) setTitle(colored(builder.title, builder.titleColorRes));
        if (builder.content != null) setMessage(colored(builder.content, builder.contentColorRes));
        if (builder.positiveText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText, (d, w) -> {
                if (builder.onPositive != null) builder.onPositive.onClick(this, DialogAction.POSITIVE);
            });
        }
        if (builder.progress) {
            ProgressBar bar = new ProgressBar(builder.context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(builder.indeterminate);
            if (!builder.indeterminate) bar.setMax(builder.progressMax);
            if (builder.widgetColorRes != 0) {
                ColorStateList tint = ColorStateList.valueOf(builder.context.getColor(builder.widgetColorRes));
                bar.setIndeterminateTintList(tint);
                bar.setProgressTintList(tint);
            }
            int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
            setView(bar, pad, pad / 2, pad, pad / 2);
        }
        setCancelable(builder.cancelable);
    }

    private CharSequence colored(CharSequence text, int colorRes) {
        if (colorRes == 0) return text;
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(builder.context.getColor(colorRes)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public void setContent(CharSequence content) {
        setMessage(colored(content, builder.contentColorRes));
    }

    public static class Builder {
        protected final Context context;
        CharSequence title, content, positiveText;
        int titleColorRes, contentColorRes, widgetColorRes;
        SingleButtonCallback onPositive;
        boolean cancelable = true, progress, indeterminate;
        int progressMax;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) { this.title = title; return this; }
        public Builder titleColorRes(int colorRes) { this.titleColorRes = colorRes; return this; }
        public Builder content(CharSequence content) { this.content = content; return this; }
        public Builder contentColorRes(int colorRes) { this.contentColorRes = colorRes; return this; }
        public Builder widgetColorRes(int colorRes) { this.widgetColorRes = colorRes; return this; }
        public Builder positiveText(CharSequence text) { this.positiveText = text; return this; }
        public Builder onPositive(SingleButtonCallback callback) { this.onPositive = callback; return this; }
        public Builder cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
