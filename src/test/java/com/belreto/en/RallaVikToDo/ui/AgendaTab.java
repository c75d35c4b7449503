package com.belreto.en.RallaVikToDo.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

/** Test-only: taps the tabbed home's agenda tab and answers the agenda (TasksFragment) it shows. */
public final class AgendaTab {

    private AgendaTab() {
    }

    public static TasksFragment open(HomeTabActivity home) {
        ((TabLayout) home.findViewById(R.id.tablayoutHome)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof TasksFragment && page.getView() != null) return (TasksFragment) page;
        }
        throw new AssertionError("the agenda tab shows no agenda");
    }
}
