package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.lists.ListsActivity;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

final class OpenListsClickListener implements View.OnClickListener {
    final BottomSheetdialogRestaurantFragment fragment;

    @Override
    public final void onClick(View view) {
        // Only a result of exactly 1 grants access; any other value falls through to the toast.
        if (UtilActivity.INSTANCE.revisaMaskaraAcceso("TODO_LIST", this.fragment.getActivityId()) == 1) {
            Intent it = new Intent(this.fragment.getContext(), ListsActivity.class);
            // The ID and title travel as the "Activity_ID" and "mTitleList" extras that the lists
            // screen reads.
            it.putExtra("Activity_ID", this.fragment.getActivityId());
            it.putExtra("mTitleList", this.fragment.getTitle());
            // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition animation when the screen
            // opens.
            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.fragment.startActivity(it);
            return;
        }
        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.sin_permisos), Toast.LENGTH_SHORT).show();
    }

    OpenListsClickListener(BottomSheetdialogRestaurantFragment bottomSheetdialogRestaurantFragment) {
        this.fragment = bottomSheetdialogRestaurantFragment;
    }
}
