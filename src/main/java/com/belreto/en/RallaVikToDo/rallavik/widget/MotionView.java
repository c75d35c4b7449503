package com.belreto.en.RallaVikToDo.rallavik.widget;

public class MotionView extends android.widget.FrameLayout {
    public MotionView(android.content.Context c) { super(c); }
    public interface ItemClickListener {}
}
