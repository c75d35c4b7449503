/*
 * Handles taps on the items of the decoration screen's floating toolbar. The upload item hides the
 * image edit panel, collapses homeToolbar and reads the motion view's entities. With an activity
 * id it asks for confirmation to save, or shows a toast when the canvas or cart is empty. Without
 * an id it prepares the screen, shows a progress dialog and schedules image generation two seconds
 * later. The back item asks to confirm leaving, and long clicks do nothing.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;
import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import com.belreto.qbitsapp.todo.cams.R;
import com.github.rubensousa.floatingtoolbar.FloatingToolbar;

import java.util.List;

class DecorationToolbarListener implements FloatingToolbar.ItemClickListener {
    final DecorationCardActivity activity;

     DecorationToolbarListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    public void onItemLongClick(MenuItem item) {
    }

    public void onItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_subir_card:
                activity.imageEditPanel.setVisibility(View.GONE);
                activity.homeToolbar.collapse();
                List<MotionEntity> entities = activity.motionView.getEntities();
                // With an activity id, both the canvas and the static cartItems must be non-empty
                // before the save dialog appears; an empty canvas falls through to the
                // whitout_objects toast, and an empty cart gets its own toast.
                if (activity.hasActivityId) {
                    if (entities.size() > 0) {
                        if (DecorationCardActivity.cartItems.size() > 0) {
                            DialogUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.save_changes), new GenerateImageDialogListener(this), true);
                            return;
                        } else {
                            Toast.makeText(activity, "Agregue productos para una cotización", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Toast.makeText(activity, R.string.whitout_objects, Toast.LENGTH_SHORT).show();
                    return;
                } else if (entities.size() > 0) {
                    // Without an activity id, only a non-empty canvas goes on to generation; this
                    // collapses the main toolbar, hides mainFab and clears the selection before
                    // the progress dialog appears.
                    activity.mainToolbar.collapse();
                    activity.mainFab.setVisibility(View.GONE);
                    activity.motionView.unselectEntity();
                    // The progress dialog is stored on the activity rather than kept in a local,
                    // so it stays reachable through the activity after this method returns.
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Generando imagen...");
                    // Touches outside the dialog cannot close it while the image is being
                    // generated.
                    activity.progressDialog.setCanceledOnTouchOutside(false);
                    activity.progressDialog.show();
                    // new Handler() uses the calling thread's looper, so
                    // ToolbarGenerateImageRunnable runs on this thread about 2000 ms later, after
                    // the panel, toolbar, fab and selection changes above.
                    new Handler().postDelayed(new ToolbarGenerateImageRunnable(this), 2000);
                    return;
                } else {
                    Toast.makeText(activity, R.string.whitout_objects, Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.menu_back_card:
                // The back item only opens a confirmation dialog; what happens on confirm is up to
                // BackPressDialogListener.
                DialogUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.exitsalir), new BackPressDialogListener(this), true);
                return;
            default:
        }
    }
}
