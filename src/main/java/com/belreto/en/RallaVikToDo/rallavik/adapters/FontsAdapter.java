/*
 * Lists font names with each row drawn in its own typeface, looked up from the FontProvider by the
 * same name the row displays. Rows use the platform's simple one-line layout and a view holder
 * kept in the view's tag, which avoids repeated view lookups.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belreto.en.RallaVikToDo.rallavik.entity.FontProvider;

import java.util.List;

public class FontsAdapter extends ArrayAdapter<String> {

    private final LayoutInflater inflater;
    private final FontProvider fontProvider;

    public FontsAdapter(Context context, List<String> fontNames, FontProvider fontProvider) {
        // The layout id 0 is never used for inflation, because getView is overridden and inflates
        // its own layout.
        super(context, 0, fontNames);
        inflater = LayoutInflater.from(context);
        this.fontProvider = fontProvider;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        FontViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new FontViewHolder(convertView);
            // The holder is stored on the view so that a recycled convertView skips findViewById.
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }

        String fontName = getItem(position);
        // Whatever the provider returns for this name is applied; a null typeface makes the
        // TextView fall back to its default.
        Typeface typeface = fontProvider.getTypeface(fontName);
        holder.text.setTypeface(typeface);
        holder.text.setText(fontName);
        return convertView;
    }

    private static class FontViewHolder {

        TextView text;

        FontViewHolder(View view) {
            text = (TextView) view.findViewById(android.R.id.text1);
        }
    }
}
