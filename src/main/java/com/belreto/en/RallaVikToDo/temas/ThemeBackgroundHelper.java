/*
 * Puts theme backgrounds on layouts, toolbars and tab bars, preferring images that AppUtils loads
 * and falling back to ThemeStyler or bundled drawables when none is available. Each constructor
 * applies its backgrounds at once, so building the object is the call. The toolbar and tab bar are
 * kept in fields only so applyDefaultToolbar and applyDefaultTabs can reach them. Per-tab
 * backgrounds come from the first listed background file whose name contains the keyword for that
 * tab index.
 */
package com.belreto.en.RallaVikToDo.temas;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import common.internal.logging.Logger2;

/**
 * Applies the theme backgrounds to layouts, toolbars and tab bars.
 */
public class ThemeBackgroundHelper {

    /**
     * Set only by the toolbar constructors; applyDefaultToolbar reads it, so on any other instance
     * it passes a null toolbar to ThemeStyler.
     */
    private Toolbar toolbar;
    /**
     * Set only by the toolbar-and-tabs constructor and read by applyDefaultTabs.
     */
    private TabLayout tabLayout;

    /**
     * Applies nothing on construction; toolbar and tabLayout stay null, so only methods that take
     * a view work from here.
     */
    public ThemeBackgroundHelper() {
    }

    /**
     * Uses the header image as the layout background when one loads, otherwise ThemeStyler styles
     * the layout.
     */
    public ThemeBackgroundHelper(LinearLayout layout, Context context) {
        Drawable drawable = AppUtils.loadHeaderDrawable();
        if (drawable != null) {
            layout.setBackground(drawable);
        } else {
            ThemeStyler styler = new ThemeStyler();
            styler.setLayoutBackground(context, layout);
        }
    }

    /**
     * color is passed on as the fallback resource ID, used only when no background files exist.
     */
    public ThemeBackgroundHelper(LinearLayout layout, int tabIndex, int color) {
        applyThemeByTab(tabIndex, layout, color);
    }

    /**
     * Styles the toolbar from the header image or ThemeStyler's default, then gives view its tab
     * background with fallback resource 0.
     */
    public ThemeBackgroundHelper(Toolbar toolbar, View view, int tabIndex) {
        this.toolbar = toolbar;

        Drawable drawable = AppUtils.loadHeaderDrawable();
        if (drawable != null) {
            toolbar.setBackground(drawable);
        } else {
            applyDefaultToolbar();
        }

        applyThemeTo(tabIndex, view);
    }

    /**
     * Styles only the toolbar, header image first, ThemeStyler default otherwise.
     */
    public ThemeBackgroundHelper(Toolbar toolbar, int color) {
        this.toolbar = toolbar;

        Drawable drawable = AppUtils.loadHeaderDrawable();
        if (drawable != null) {
            toolbar.setBackground(drawable);
        } else {
            applyDefaultToolbar();
        }
    }

    /**
     * Toolbar and tab bar fall back independently: a missing header image does not stop the footer
     * image from being used, and the reverse.
     */
    public ThemeBackgroundHelper(Toolbar toolbar, TabLayout tabs, int color) {
        this.toolbar = toolbar;
        this.tabLayout = tabs;

        Drawable toolbarDrawable = AppUtils.loadHeaderDrawable();
        if (toolbarDrawable != null) {
            Logger2.log("Header bar: " + color);
            toolbar.setBackground(toolbarDrawable);
        } else {
            applyDefaultToolbar();
        }

        Drawable tabsDrawable = AppUtils.loadFooterDrawable();
        if (tabsDrawable != null) {
            tabs.setBackground(tabsDrawable);
        } else {
            applyDefaultTabs();
        }
    }

    /**
     * Applies the background of the given tab, with no fallback resource
     */
    public void applyThemeTo(int tabIndex, View view) {
        // With no background files, resource 0 reaches setBackgroundResource, which on Android
        // removes the view's background.
        applyThemeByTab(tabIndex, view, 0);
    }

    /**
     * Applies backgrounds based on the selected tab; falls back to the given
     * resource when there are no background files
     */
    public void applyThemeByTab(int tabIndex, View view, int width) {
        // A null or empty listing means no theme images are stored, so the fallback resource is
        // used instead.
        File[] files = AppUtils.listBackgroundFiles();

        if (files != null && files.length > 0) {
            boolean noFound = true;

            for (File file : files) {
                Logger2.log("Path background: " + file.getName());

                if (file.getName().contains("Home") && noFound && tabIndex == 0) {
                    setBackgroundFromFile(file.getAbsolutePath(), view);
                    noFound = false;
                } else if (file.getName().contains("ToDo") && noFound && tabIndex == 1) {
                    setBackgroundFromFile(file.getAbsolutePath(), view);
                    noFound = false;
                } else if (file.getName().contains("Custom") && noFound && tabIndex == 4) {
                    setBackgroundFromFile(file.getAbsolutePath(), view);
                    noFound = false;
                } else if (file.getName().contains("Services") && noFound && tabIndex == 2) {
                    setBackgroundFromFile(file.getAbsolutePath(), view);
                    noFound = false;
                } else if (file.getName().contains("Settings") && noFound && tabIndex == 5) {
                    setBackgroundFromFile(file.getAbsolutePath(), view);
                    noFound = false;
                } else if (file.getName().contains("Contacts") && noFound && tabIndex == 3) {
                    setBackgroundFromFile(file.getAbsolutePath(), view);
                    noFound = false;
                }
            }
        } else {
            setBackgroundResourceId(view, width);
        }
    }

    /**
     * Sets background from a file path
     */
    public void setBackgroundFromFile(String path, View view) {
        // createFromPath gives null when the file cannot be decoded; fondo_todo then covers the
        // view instead.
        Drawable backgroundDrawable = Drawable.createFromPath(path);

        if (backgroundDrawable != null) {
            view.setBackground(backgroundDrawable);
        } else {
            view.setBackgroundResource(R.drawable.fondo_todo);
        }
    }

    /**
     * Sets background from a resource ID
     */
    public void setBackgroundResourceId(View view, int width) {
        // width is used as a drawable resource ID, not as a size.
        view.setBackgroundResource(width);
    }

    /**
     * Applies default header background
     */
    public void setDefaultBackground(View view) {
        view.setBackgroundResource(R.drawable.barra_arriba_sin_imagen);
    }

    /**
     * Relies on the toolbar field, set only by the toolbar constructors.
     */
    public void applyDefaultToolbar() {
        ThemeStyler styler = new ThemeStyler();
        styler.setToolbarBackground(toolbar);
    }

    /**
     * Relies on the tabLayout field, set only by the toolbar-and-tabs constructor.
     */
    public void applyDefaultTabs() {
        ThemeStyler styler = new ThemeStyler();
        styler.setTabBarBackground(tabLayout);
    }

    public void applyHeaderBackground(View view) {
        // Theme "1" always gets the plain header drawable; other themes use the header image and
        // fall back to the same plain drawable when none loads.
        if (AppPreferences.getThemeSelected().equals("1")) {
            setDefaultBackground(view);
        } else {
            Drawable drawable = AppUtils.loadHeaderDrawable();
            if (drawable != null) {
                view.setBackground(drawable);
            } else {
                setDefaultBackground(view);
            }
        }
    }
}
