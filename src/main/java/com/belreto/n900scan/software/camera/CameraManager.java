package com.belreto.n900scan.software.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera used by the software scanner: opened when the preview surface is attached,
 * released by close. init must run first.
 */
public final class CameraManager {

    private static CameraManager instance;
    private final Context context;
    private Camera camera;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    /**
     * Opens the camera if needed and starts its preview on the surface.
     */
    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /**
     * Asks for the next preview frame; null while the camera is closed.
     */
    public Camera getCamera() {
        return camera;
    }

    public void close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
