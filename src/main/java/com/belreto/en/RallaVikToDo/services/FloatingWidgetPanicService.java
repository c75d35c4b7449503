/*
 * Runs the floating panic widget. On creation it inflates an overlay layout, adds it as a separate
 * window through the WindowManager and gives each button in it a listener from this package. The
 * overlay's collapsed or expanded state lives only in the visibility of the collapsed view and the
 * expanded container: the listeners flip these two views, and isCollapsed reads them.
 * DragTouchListener moves the window by editing the same layout params and calling
 * updateViewLayout with overlayView and windowManager. onDestroy removes the window again.
 */
package com.belreto.en.RallaVikToDo.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belreto.qbitsapp.todo.cams.R;

public class FloatingWidgetPanicService extends Service {
    /**
     * Both fields are set in onCreate and shared with the listeners through package access.
     */
    View overlayView;
    WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound; it returns null, so no client can bind to it.
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        overlayView = LayoutInflater.from(this).inflate(R.layout.floating_widget_layout, null);

        // The window wraps its content, does not take key focus (so the app underneath keeps its
        // input) and uses a translucent pixel format.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // With top-left gravity, x and y are offsets from the screen's top-left corner, so the
        // widget starts at the left edge, 100 pixels down.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        //Add the view to the window
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(overlayView, params);

        final View collapseView = overlayView.findViewById(R.id.collapse_view);
        // Both views are looked up once and passed to every listener, so all listeners act on the
        // same pair.
        final View expandedView = overlayView.findViewById(R.id.expanded_container);

        //Tapping the expanded container collapses it
        View expandedCloseButton = expandedView;
        expandedCloseButton.setOnClickListener(new ShowCollapseClickListener(this, collapseView, expandedView));

        //Close button
        ImageView closeButtonCollapsed = overlayView.findViewById(R.id.close_btn);
        closeButtonCollapsed.setOnClickListener(new CloseClickListener(this));

        //Alerts Buttons
        ((ImageView)overlayView.findViewById(R.id.btn_fire)).setOnClickListener(new FireAlertClickListener(this, collapseView,
                expandedView));

        ((ImageView)overlayView.findViewById(R.id.btn_medical)).setOnClickListener(new MedicalAlertClickListener(this, collapseView,
                expandedView));

        ((ImageView)overlayView.findViewById(R.id.btn_stole)).setOnClickListener(new RobberyAlertClickListener(this, collapseView,
                expandedView));

        //Activities
        ((ImageView)overlayView.findViewById(R.id.btn_qr)).setOnClickListener(new QrScanClickListener(this, collapseView,
                expandedView));

        ((ImageView)overlayView.findViewById(R.id.btn_remote)).setOnClickListener(new ScannerClickListener(this, collapseView,
                expandedView));

        ((ImageView)overlayView.findViewById(R.id.open_button)).setOnClickListener(new OpenAppClickListener(this, collapseView,
                expandedView));

        //Drag and move floating view
        overlayView.findViewById(R.id.root_container).setOnTouchListener(new DragTouchListener(this, params, collapseView, expandedView));
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (overlayView != null){
            // Removing the overlay keeps it from staying on screen after the service stops.
            windowManager.removeView(overlayView);
        }
    }

    /**
     * Counts as collapsed when there is no overlay. Otherwise collapsed means the collapsed view
     * is visible, which DragTouchListener checks before it expands the panel on a tap.
     */
    final boolean isCollapsed(){
        //return true if the overlay is collapsed
        return overlayView == null || (overlayView.findViewById(R.id.collapse_view).getVisibility() == View.VISIBLE);
    }
}
