// Stand-in for Play services maps (com.google.android.gms.maps.SupportMapFragment): a fragment whose view
// draws the stand-in GoogleMap's shapes and markers on a plain background (no map tiles: those come from
// Google's servers), pans on drag and reports marker taps.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapSurface surface = new MapSurface(inflater.getContext());
        map = new GoogleMap(surface);
        surface.map = map;
        for (OnMapReadyCallback callback : pending) ready(callback);
        pending.clear();
        return surface;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) ready(callback);
        else pending.add(callback);
    }

    /** The map is ready once the view is made: the callback comes on the main thread, as the SDK's does. */
    private void ready(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    static final class MapSurface extends View {
        GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX, lastY, downX, downY;

        MapSurface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Projection projection = map.getProjection();
            for (Polygon polygon : map.polygons) {
                Path path = new Path();
                for (LatLng point : polygon.getPoints()) {
                    Point p = projection.toScreenLocation(point);
                    if (path.isEmpty()) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
                }
                path.close();
                draw(canvas, path, polygon.getFillColor(), polygon.getStrokeColor(), polygon.getStrokeWidth());
            }
            for (Circle circle : map.circles) {
                Point c = projection.toScreenLocation(circle.getCenter());
                double metresPerDegree = 111320.0;
                Point edge = projection.toScreenLocation(new LatLng(circle.getCenter().latitude + circle.getRadius() / metresPerDegree, circle.getCenter().longitude));
                Path path = new Path();
                path.addCircle(c.x, c.y, Math.abs(c.y - edge.y), Path.Direction.CW);
                draw(canvas, path, circle.getFillColor(), Color.BLACK, circle.getStrokeWidth());
            }
            for (Marker marker : map.markers) {
                Point p = projection.toScreenLocation(marker.getPosition());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.HSVToColor(new float[]{marker.getIcon().getHue(), 1f, 0.9f}));
                canvas.drawCircle(p.x, p.y - 24, 16, paint);
                if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                    paint.setColor(Color.BLACK);
                    paint.setTextSize(32);
                    canvas.drawText(marker.getTitle(), p.x + 20, p.y - 40, paint);
                }
            }
        }

        private void draw(Canvas canvas, Path path, int fill, int stroke, float width) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(stroke);
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    map.pan(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.hypot(event.getX() - downX, event.getY() - downY) < 16) tap(event.getX(), event.getY());
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        private void tap(float x, float y) {
            Projection projection = map.getProjection();
            for (Marker marker : new ArrayList<>(map.markers)) {
                Point p = projection.toScreenLocation(marker.getPosition());
                if (Math.hypot(p.x - x, p.y - 24 - y) <= 32) {
                    if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                        marker.showInfoWindow();
                        invalidate();
                    }
                    return;
                }
            }
        }
    }
}
