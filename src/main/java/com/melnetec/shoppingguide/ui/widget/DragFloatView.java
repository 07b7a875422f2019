/*
 * Lets a finger drag the view by changing its translation while taps still reach the children.
 * onInterceptTouchEvent records the down point and takes the gesture only once a move passes the
 * touch slop. After that, onTouchEvent shifts the view by each move's raw delta.
 */
package com.melnetec.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view that a finger can drag around its parent; a tap still reaches its children.
 */
public class DragFloatView extends FrameLayout {

    private float lastX;
    private float lastY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // The distance is measured from the down point, because lastX and lastY are not
            // updated here; e.g. with a slop of 8, a move 10 px to the right starts the drag.
            dragging = Math.abs(event.getRawX() - lastX) > slop || Math.abs(event.getRawY() - lastY) > slop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because view-relative coordinates would shift as the
            // translation moves the view.
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        return true;
    }
}
