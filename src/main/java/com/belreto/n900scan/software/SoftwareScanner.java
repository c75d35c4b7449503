/*
 * Runs a camera-based code scan inside a system overlay window. init binds a ScanHandler to the
 * main looper; startScan posts message 0 so the main thread builds the overlay in setupViews,
 * blocks on lock until that ends, then links the camera preview to the surface and may start a
 * DecodeThread timer. Capture starts at once or from PreviewSurfaceCallback when the surface
 * appears, and a decoded result goes through DecodeResultHandler to the ScanCallback. release
 * stops the timer and capture, then posts message 1 to remove the overlay.
 */
package com.belreto.n900scan.software;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drawable.DrawableIds;

import app.drawable.callback.ResultHandler;

import com.belreto.n900scan.software.camera.CameraManager;
import com.belreto.n900scan.software.decoding.CaptureHandler;
import com.belreto.n900scan.software.decoding.DecodeThread;

import java.io.IOException;

public class SoftwareScanner implements ScanController {
    private Context context;
    /**
     * Shared with PreviewSurfaceCallback; true between surfaceCreated and surfaceDestroyed.
     */
    boolean surfaceReady;
    /**
     * While true, startScan returns at once; stopDecoding clears it.
     */
    private volatile boolean scanning = false;
    private DecodeThread decoder;
    private CaptureHandler captureHandler;
    private SurfaceHolder surfaceHolder;
    private ResultHandler scannerView;
    private SurfaceView surfaceView;
    private LinearLayout overlayLayout;
    private FrameLayout rootLayout;
    private WindowManager windowManager;
    private String amount;
    private Context appContext;
    /**
     * Package-private so DecodeResultHandler and HardwareModeClickListener can reach it; replaced
     * on each startScan.
     */
    ScanCallback callback;
    /**
     * Created by init, which must run before release or a startScan that needs the views, since
     * both post messages through it.
     */
    private Handler handler;
    /**
     * Monitor shared with ScanHandler: startScan waits on it, and the handler calls notifyAll
     * after setupViews.
     */
    Object lock = new Object();
    private android.view.SurfaceHolder.Callback surfaceCallback;
    private static SoftwareScanner instance;

    private SoftwareScanner(Context context) {
        this.surfaceCallback = new PreviewSurfaceCallback(this);
        this.context = context;
        this.surfaceReady = false;
    }

    public void init() {
        this.appContext = this.context.getApplicationContext();
        Looper mainLooper = this.appContext.getMainLooper();
        this.handler = new ScanHandler(this, mainLooper);
    }

    /**
     * The overlay is removed last, after the timer, capture and camera are stopped.
     */
    public void release() {
        this.stopDecodeTask();
        this.stopDecoding();
        this.handler.sendEmptyMessage(1);
    }

    private void setupSurface() {
        // If the surface survives from an earlier scan, capture starts now; otherwise
        // surfaceCreated on the new holder starts it.
        if (this.surfaceReady) {
            this.startCapture(this.surfaceHolder);
        } else {
            this.surfaceHolder.addCallback(this.surfaceCallback);
            this.surfaceHolder.setType(3);
        }

    }

    /**
     * Clears scanning so startScan accepts a new request, drops the capture handler so
     * startCapture builds a new one, and closes the camera if its manager exists.
     */
    void stopDecoding() {
        this.scanning = false;
        if (this.captureHandler != null) {
            this.captureHandler.stop();
            this.captureHandler = null;
        }

        if (CameraManager.getInstance() != null) {
            CameraManager.getInstance().close();
        }

    }

    private void stopDecodeTask() {
        if (this.decoder != null) {
            this.decoder.stopTimer();
            this.decoder = null;
        }

    }


    /**
     * Lazily creates one scanner; the context from the first call is kept and later ones are
     * ignored.
     */
    public static ScanController getInstance(Context context) {
        if (instance == null) {
            instance = new SoftwareScanner(context);
        }

        return instance;
    }

    /**
     * Starts a scan unless one is running. Any earlier timer is stopped, and a new DecodeThread
     * starts only for time from 10 to 300 inclusive: 10 and 300 start one, 5 or 301 do not.
     */
    public void startScan(int time, boolean showAmount, ScanCallback callback) {
        if (!this.scanning) {
            this.scanning = true;
            this.amount = this.amount;
            this.callback = callback;
            if (!this.surfaceReady) {
                // build the views on the main thread and wait until they exist
                synchronized(this.lock) {
                    // The lock is taken before posting, so the handler's notifyAll cannot run
                    // until wait releases it and is never missed. Because wait ends only after the
                    // main looper runs setupViews, this must not be called on the main thread.
                    try {
                        this.handler.sendEmptyMessage(0);
                        this.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            this.setupSurface();
            this.stopDecodeTask();
            if (time <= 300 && time >= 10) {
                this.decoder = new DecodeThread(time, callback);
                this.decoder.start();
            }

        }
    }

    /**
     * If setPreviewDisplay throws IOException or RuntimeException, onStop is called and no capture
     * handler is made; otherwise one is created only when none exists, sending results to a new
     * DecodeResultHandler.
     */
    void startCapture(SurfaceHolder SH) {
        try {
            CameraManager.getInstance().setPreviewDisplay(SH);
        } catch (IOException e) {
            this.callback.onStop();
            return;
        } catch (RuntimeException e) {
            this.callback.onStop();
            return;
        }

        if (this.captureHandler == null) {
            this.captureHandler = new CaptureHandler(this.scannerView, new DecodeResultHandler(this), null, null);
        }

    }

    @SuppressLint({"NewApi"})
    void setupViews(boolean showSwitchMode) {
        CameraManager.init(this.appContext);
        // Built only when both the amount block and the switch-mode row are shown; the click
        // listener at the end is attached only then.
        ImageView mode = null;
        this.scannerView = new ResultHandler(this.appContext);

        this.overlayLayout = new LinearLayout(this.appContext);
        this.overlayLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        this.overlayLayout.setOrientation(LinearLayout.VERTICAL);
        // isEmpty treats null and an empty string alike, so either hides the whole amount block.
        boolean showAmount = !org.apache.commons.lang3.StringUtils.isEmpty(this.amount);
        if (showAmount) {
            LinearLayout scanResult = new LinearLayout(this.appContext);
            scanResult.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View amountLabel = new View(this.appContext);
            amountLabel.setLayoutParams(new LinearLayout.LayoutParams(0, 40));
            scanResult.addView(amountLabel);
            this.overlayLayout.addView(scanResult);
            if (showSwitchMode) {
                LinearLayout layout = new LinearLayout(this.appContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Right gravity keeps the mode button at the trailing edge.
                layout.setGravity(Gravity.RIGHT);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setLayoutParams(params);
                mode = new ImageView(this.appContext);
                mode.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mode.setBackgroundDrawable(this.context.getResources().getDrawable(DrawableIds.ic_flip_to_front_black_24dp));
                layout.addView(mode);
                View modeLabel = new View(this.appContext);
                modeLabel.setLayoutParams(new LinearLayout.LayoutParams(13, 0));
                layout.addView(modeLabel);
                this.overlayLayout.addView(layout);
            }

            LinearLayout amountLabelLayout = new LinearLayout(this.appContext);
            amountLabelLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View amountLabelLayout1 = new View(this.appContext);
            amountLabelLayout1.setLayoutParams(new LinearLayout.LayoutParams(0, 45));
            amountLabelLayout.addView(amountLabelLayout1);
            this.overlayLayout.addView(amountLabelLayout);
            // One centred row of three labels: the caption, the amount in a highlight colour, then
            // the unit text.
            LinearLayout sumLyal = new LinearLayout(this.appContext);
            LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sumLyal.setGravity(Gravity.CENTER_HORIZONTAL);
            sumLyal.setOrientation(LinearLayout.HORIZONTAL);
            sumLyal.setLayoutParams(LP);
            TextView LBL = new TextView(this.appContext);
            LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LBL.setText("Transaction amount");
            LBL.setTextSize(24.4F);
            LBL.setLayoutParams(LP);
            sumLyal.addView(LBL);
            LBL = new TextView(this.appContext);
            LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LBL.setText(this.amount);
            LBL.setTextSize(23.33F);
            LBL.setTextColor(Color.parseColor("#ff6262"));
            LBL.setLayoutParams(LP);
            sumLyal.addView(LBL);
            LBL = new TextView(this.appContext);
            LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LBL.setText("yuan");
            LBL.setTextSize(23.33F);
            LBL.setLayoutParams(LP);
            sumLyal.addView(LBL);
            this.overlayLayout.addView(sumLyal);
        }

        // Children stack in add order: the full-size preview at the bottom, scannerView above it,
        // the full-width overlay on top.
        this.surfaceView = new SurfaceView(this.appContext);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.rootLayout = new FrameLayout(this.appContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.surfaceView.setLayoutParams(lp);
        this.rootLayout.addView(this.surfaceView);
        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.scannerView.setLayoutParams(lp);
        this.rootLayout.addView(this.scannerView);
        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.overlayLayout.setLayoutParams(lp);
        this.rootLayout.addView(this.overlayLayout);
        android.view.WindowManager.LayoutParams wmParams = new android.view.WindowManager.LayoutParams();
        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is required from API 26; TYPE_PHONE is for older versions.
            // Both need overlay permission.
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        this.windowManager = (WindowManager)this.appContext.getSystemService(Context.WINDOW_SERVICE);
        wmParams.type = type;
        wmParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE lets key input pass to other windows.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // With top-left gravity, x and y count from the top-left corner.
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        Point size = new Point();
        this.windowManager.getDefaultDisplay().getSize(size);
        wmParams.x = 0;
        wmParams.y = 0;
        // always lay the overlay out in portrait
        if (size.x > size.y) {
            // A 1920 by 1080 display gives width 1080 and height 1920; a display already taller
            // than wide is kept.
            int temp = size.x;
            size.x = size.y;
            size.y = temp;
        }

        wmParams.width = size.x;
        wmParams.height = size.y;
        // If this throws, the exception reaches ScanHandler, whose finally block still wakes the
        // waiting startScan.
        this.windowManager.addView(this.rootLayout, wmParams);

        if (mode != null) {
            mode.setOnClickListener(new HardwareModeClickListener(this));
        }

    }

    /**
     * Runs on the main thread through message 1. Detaches the three child views, then removes the
     * root window; before any setupViews rootLayout is null and nothing happens. Any exception is
     * printed and not rethrown.
     */
    void removeViews() {
        try {
            if (this.rootLayout != null) {
                this.rootLayout.removeView(this.scannerView);
                this.rootLayout.removeView(this.surfaceView);
                this.rootLayout.removeView(this.overlayLayout);
                if (this.windowManager != null) {
                    this.windowManager.removeView(this.rootLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
