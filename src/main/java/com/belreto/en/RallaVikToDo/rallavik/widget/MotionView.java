package com.belreto.en.RallaVikToDo.rallavik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;
import com.belreto.en.RallaVikToDo.rallavik.entity.StickerTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws entities (images and text) over its background, the last one on top. A tap selects the
 * topmost entity under the finger, a drag moves the selected one, two fingers scale and rotate
 * it, and the buttons of the screens change its order, flip it or delete it.
 */
public class MotionView extends FrameLayout {

    /**
     * Told about selection changes and gestures on entities.
     */
    public interface ItemClickListener {
        void onEntitySelected(@Nullable MotionEntity entity);

        default void onEntityDoubleTap(@NonNull MotionEntity entity) {
        }

        default void onEntityMoveStart(@NonNull MotionEntity entity) {
        }
    }

    private static final float MIN_SCALE = 0.1f;
    private static final float MAX_SCALE = 10f;
    private final List<MotionEntity> entities = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MotionEntity selectedEntity;
    private ItemClickListener callback;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private float lastAngle = Float.NaN;
    private boolean moving;

    public MotionView(Context context) {
        super(context);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        borderPaint.setColor(Color.parseColor("#294588"));
        borderPaint.setStrokeWidth(3f);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                moving = false;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                select(findEntityAt(e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                MotionEntity entity = findEntityAt(e.getX(), e.getY());
                if (entity != null && callback != null) {
                    callback.onEntityDoubleTap(entity);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!moving) {
                    MotionEntity touched = e1 == null ? null : findEntityAt(e1.getX(), e1.getY());
                    if (touched != null && touched != selectedEntity) {
                        select(touched);
                    }
                    if (selectedEntity == null) {
                        return false;
                    }
                    moving = true;
                    if (callback != null) {
                        callback.onEntityMoveStart(selectedEntity);
                    }
                }
                StickerTransform layer = selectedEntity.getLayer();
                layer.setPositionX(layer.getPositionX() - distanceX);
                layer.setPositionY(layer.getPositionY() - distanceY);
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (selectedEntity != null) {
                    StickerTransform layer = selectedEntity.getLayer();
                    layer.setScale(Math.max(MIN_SCALE, Math.min(MAX_SCALE, layer.getScale() * detector.getScaleFactor())));
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setMotionViewCallback(ItemClickListener callback) {
        this.callback = callback;
    }

    public List<MotionEntity> getEntities() {
        return entities;
    }

    @Nullable
    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    /**
     * An entity without a position is put in the centre of the view.
     */
    public void addEntity(MotionEntity entity) {
        StickerTransform layer = entity.getLayer();
        if (layer.getPositionX() == 0 && layer.getPositionY() == 0) {
            layer.setPositionX(getWidth() / 2f);
            layer.setPositionY(getHeight() / 2f);
        }
        entities.add(entity);
        invalidate();
    }

    public void addEntityAndSelect(MotionEntity entity) {
        addEntity(entity);
        select(entity);
    }

    public void unselectEntity() {
        if (selectedEntity != null) {
            select(null);
        }
    }

    /**
     * Drops the selection, as unselectEntity does.
     */
    public void reset() {
        unselectEntity();
    }

    /**
     * Removes every entity.
     */
    public void clear() {
        unselectEntity();
        entities.clear();
        invalidate();
    }

    public void deleteSelected() {
        if (selectedEntity != null) {
            entities.remove(selectedEntity);
            select(null);
        }
    }

    /**
     * Brings the selected entity on top of all others.
     */
    public void moveFront() {
        if (selectedEntity != null && entities.remove(selectedEntity)) {
            entities.add(selectedEntity);
            invalidate();
        }
    }

    /**
     * Sends the selected entity under all others.
     */
    public void moveBack() {
        if (selectedEntity != null && entities.remove(selectedEntity)) {
            entities.add(0, selectedEntity);
            invalidate();
        }
    }

    /**
     * Raises the selected entity one place.
     */
    public void moveNext() {
        int index = entities.indexOf(selectedEntity);
        if (index >= 0 && index < entities.size() - 1) {
            Collections.swap(entities, index, index + 1);
            invalidate();
        }
    }

    /**
     * Lowers the selected entity one place.
     */
    public void movePrevious() {
        int index = entities.indexOf(selectedEntity);
        if (index > 0) {
            Collections.swap(entities, index, index - 1);
            invalidate();
        }
    }

    /**
     * Turns the selected entity around (mirror image).
     */
    public void move3d() {
        if (selectedEntity != null) {
            StickerTransform layer = selectedEntity.getLayer();
            layer.setFlipped(!layer.isFlipped());
            invalidate();
        }
    }

    public void recalcLayout() {
        requestLayout();
    }

    public void redraw() {
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    private void select(@Nullable MotionEntity entity) {
        if (selectedEntity != null) {
            selectedEntity.setSelected(false);
        }
        selectedEntity = entity;
        if (entity != null) {
            entity.setSelected(true);
        }
        invalidate();
        if (callback != null) {
            callback.onEntitySelected(entity);
        }
    }

    @Nullable
    private MotionEntity findEntityAt(float x, float y) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).contains(x, y)) {
                return entities.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MotionEntity entity : entities) {
            entity.draw(canvas, bitmapPaint, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && selectedEntity != null) {
            // The change of the angle between the two fingers rotates the entity.
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastAngle)) {
                StickerTransform layer = selectedEntity.getLayer();
                layer.setAngle(layer.getAngle() + angle - lastAngle);
                invalidate();
            }
            lastAngle = angle;
            return true;
        }
        lastAngle = Float.NaN;
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
