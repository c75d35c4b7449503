package app.drawable.callback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * View laid over the camera preview of the software scanner; it marks the possible result points
 * the decoder reports.
 */
public final class ResultHandler extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ResultHandler(Context context) {
        super(context);
        paint.setColor(Color.YELLOW);
    }

    /**
     * May be called from the decoding thread, so the list is guarded and the redraw posted.
     */
    public void addResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(point.getX(), point.getY(), 6.0f, paint);
            }
            possibleResultPoints.clear();
        }
    }
}
