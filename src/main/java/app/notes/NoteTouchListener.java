/*
 * Watches touches on the RecyclerView without taking them. Every event goes through a
 * GestureDetector, and the row under the finger is reported to an OnNoteClickListener with its
 * adapter position.
 */
package app.notes;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a note row into onItemClick and a long press into onLongClick, with the row's
 * position.
 */
public class NoteTouchListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public OnNoteClickListener listener;

    public NoteTouchListener(Context context, final RecyclerView recyclerView, final OnNoteClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report a tap's up event as handled, and that
                // is what triggers onItemClick below.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The row is looked up at the long-press point; a press over empty space reports
                // nothing.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Once a long press has fired, the detector skips onSingleTapUp on release, so a long
        // press does not also count as a tap.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false never takes the gesture, so the list still scrolls and rows get their
        // own touches; onTouchEvent is therefore never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnNoteClickListener {
        void onItemClick(View view, int position);

        /**
         * Empty default, so implementers only need onItemClick.
         */
        default void onLongClick(View view, int position) {
        }
    }
}
