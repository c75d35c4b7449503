package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.profile.iu.ProfileActivity;

/**
 * Opens the user's profile when the drawer's profile picture is tapped.
 */
class ProfileImageClickListener implements View.OnClickListener {
    final NavigationViewFragment fragment;

    ProfileImageClickListener(NavigationViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ProfileActivity.class));
    }
}
