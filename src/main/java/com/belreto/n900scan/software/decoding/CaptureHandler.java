package com.belreto.n900scan.software.decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.drawable.callback.ResultHandler;

import com.belreto.n900scan.software.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes camera preview frames on a worker thread until one holds a barcode, which goes to the
 * listener on the main thread. Formats and character set are optional (null: all formats).
 */
public class CaptureHandler implements Camera.PreviewCallback {

    private final DecodeListener listener;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread worker = new HandlerThread("decode");
    private final Handler workerHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running = true;

    public CaptureHandler(ResultHandler view, DecodeListener listener, Collection<BarcodeFormat> formats, String characterSet) {
        this.listener = listener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (formats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, (ResultPointCallback) view::addResultPoint);
        reader.setHints(hints);
        worker.start();
        workerHandler = new Handler(worker.getLooper());
        requestFrame();
    }

    private void requestFrame() {
        Camera camera = CameraManager.getInstance().getCamera();
        if (running && camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        workerHandler.post(() -> {
            Result result = null;
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // no barcode in this frame
            } finally {
                reader.reset();
            }
            final Result found = result;
            mainHandler.post(() -> {
                if (!running) {
                    return;
                }
                if (found != null) {
                    listener.onDecode(found);
                } else {
                    requestFrame();
                }
            });
        });
    }

    public void stop() {
        running = false;
        worker.quit();
    }
}
