// Stand-in for rubensousa FloatingToolbar (com.github.rubensousa.floatingtoolbar.FloatingToolbar; not served):
// a row of icon buttons, one per item of the menu given by the layout attribute app:floatingMenu (or
// setMenu). It is hidden until its attached FloatingActionButton is tapped (expand), and collapse() brings the
// button back. Taps and long taps on an item go to the ItemClickListener.
package com.github.rubensousa.floatingtoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingToolbar extends LinearLayout {
    public interface ItemClickListener {
        void onItemClick(MenuItem item);

        void onItemLongClick(MenuItem item);
    }

    private ItemClickListener listener;
    private FloatingActionButton fab;
    private boolean expanded;

    public FloatingToolbar(Context context) {
        this(context, null);
    }

    public FloatingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setVisibility(INVISIBLE);
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "floatingMenu", 0);
        if (menuRes != 0) setMenu(menuRes);
    }

    public void setMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        setMenu(menu);
    }

    public void setMenu(Menu menu) {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            ImageButton button = new ImageButton(getContext());
            button.setImageDrawable(item.getIcon());
            button.setContentDescription(item.getTitle());
            button.setBackground(null);
            button.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(item);
            });
            button.setOnLongClickListener(v -> {
                if (listener != null) listener.onItemLongClick(item);
                return listener != null;
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void attachFab(FloatingActionButton fab) {
        this.fab = fab;
        if (fab != null) fab.setOnClickListener(v -> expand());
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        if (fab != null) fab.hide();
        setVisibility(VISIBLE);
    }

    public void collapse() {
        expanded = false;
        setVisibility(INVISIBLE);
        if (fab != null) fab.show();
    }
}
