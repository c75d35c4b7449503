package com.belreto.en.RallaVikToDo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The app's bundled look, used where the selected theme has no image of its own: header and tab
 * bars, section backgrounds and the system bar colors.
 */
public class ThemeStyler {

    /** Bundled background of a section (tab index 0-5); every section shares the same one. */
    public static int getSectionBackground(int section) {
        return R.drawable.fondo_todo;
    }

    public int getDefaultBackground() {
        return R.drawable.fondo_todo;
    }

    public void applyTheme(View view) {
        view.setBackgroundResource(getDefaultBackground());
    }

    public void setToolbarBackground(Toolbar toolbar) {
        toolbar.setBackgroundResource(R.drawable.barra_arriba_sin_imagen);
    }

    public void setToolbarHeaderBackground(Toolbar toolbar) {
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), R.color.todo_blue_toolbar));
    }

    public void setTabBarBackground(TabLayout tabLayout) {
        tabLayout.setBackgroundResource(R.drawable.barra_abajo);
    }

    public void setLayoutBackground(Context context, View layout) {
        layout.setBackground(ContextCompat.getDrawable(context, R.drawable.barra_arriba_sin_imagen));
    }

    public void setStatusBarAccent(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    /** The action bar takes the theme's header image, or the bundled header bar. */
    public void setActionBarTheme(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                Drawable header = AppUtils.loadHeaderDrawable();
                actionBar.setBackgroundDrawable(header != null ? header
                        : ContextCompat.getDrawable(activity, R.drawable.barra_arriba_sin_imagen));
            }
        }
    }

    public void setLoginTheme(Activity activity) {
        setStatusBarAccent(activity);
    }

    public void setAdminTheme(Activity activity) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
