/*
 * Turns raw touch events into drag, pinch-scale and fling actions for a listener that must be a
 * GestureHandler, because the scale and drag paths cast it. Each event goes first to a platform
 * ScaleGestureDetector, which forwards finite scale factors and focus points to the handler, then
 * to handleTouchEvent. That method tracks one active pointer and starts a drag once movement
 * passes the touch slop. While no pinch runs, it translates the handler's matrix and decides
 * whether the parent view may intercept. On release it measures velocity and reports a fling if
 * the gesture was fast enough.
 */
package com.elrolix.gallery.calculator.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class TouchGestureDetector {

    /**
     * Means no pointer is tracked; set on up and cancel.
     */
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Smallest speed, in pixels per second scaled for the display, that counts as a fling.
     */
    public final float mMinimumVelocity;
    /**
     * Distance in pixels a pointer must travel before movement counts as a drag.
     */
    public final float mTouchSlop;
    public final ScaleGestureDetector mDetector;
    /**
     * Obtained on each down and recycled on up or cancel, so it is null between gestures.
     */
    public VelocityTracker mVelocityTracker;
    public boolean mIsDragging;
    public float mLastTouchX;
    public float mLastTouchY;
    public int mActivePointerId = INVALID_POINTER_ID;
    /**
     * Index of the tracked pointer in the latest event, recomputed at the end of every handled
     * event.
     */
    public int mActivePointerIndex = 0;

    public GestureListener listener;

    public TouchGestureDetector(Context context, GestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mTouchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener mScaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Non-finite factors are dropped, so the matrix is never scaled by NaN or
                // infinity.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;
                ((GestureHandler) TouchGestureDetector.this.listener).onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        mDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * Falls back to the first pointer when the stored index is not valid for this event, for
     * example -1 from findPointerIndex.
     */
    public final float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean isInProgress() {
        return mDetector.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees every event before drag handling; an IllegalArgumentException
        // from either is swallowed and the event still counts as consumed.
        try {
            mDetector.onTouchEvent(ev);
            return handleTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    public final boolean handleTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always starts on the first pointer, with a fresh velocity tracker
                // and dragging off.
                mActivePointerId = ev.getPointerId(0);
                mVelocityTracker = VelocityTracker.obtain();
                if (null != mVelocityTracker) {
                    mVelocityTracker.addMovement(ev);
                }
                mLastTouchX = getActiveX(ev);
                mLastTouchY = getActiveY(ev);
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - mLastTouchX, dy = y - mLastTouchY;

                if (!mIsDragging) {
                    // For example, with a slop of 8, dx 6 and dy 6 give about 8.49, so the drag
                    // starts.
                    mIsDragging = Math.sqrt((dx * dx) + (dy * dy)) >= mTouchSlop;
                }

                if (mIsDragging) {
                    // Translation is skipped while the handler's detector reports a pinch in
                    // progress, but the position and velocity below still update.
                    if (!((GestureHandler) listener).touchDetector.isInProgress()) {
                        ((GestureHandler) listener).matrix.postTranslate(dx, dy);
                        ((GestureHandler) listener).applyMatrix();

                        ViewParent parent = ((GestureHandler) listener).target.getParent();
                        // When edge interception is allowed and not blocked, the parent may
                        // intercept: scrollEdge 2 always allows it, 0 only when dx is at least 1,
                        // 1 only when dx is at most -1, and if none matches nothing is requested.
                        // Otherwise the parent is told not to intercept.
                        if (((GestureHandler) listener).allowParentInterceptOnEdge && !((GestureHandler) listener).touchDetector.isInProgress() && !((GestureHandler) listener).blockParentIntercept) {
                            // scroll edge: 0 = left, 1 = right, 2 = both
                            if (((GestureHandler) listener).scrollEdge == 2
                                    || (((GestureHandler) listener).scrollEdge == 0) && dx >= 1f
                                    || (((GestureHandler) listener).scrollEdge == 1) && dx <= -1f) {
                                if (parent != null)
                                    parent.requestDisallowInterceptTouchEvent(false);
                            }
                        } else {
                            if (parent != null)
                                parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    // The last position only moves while dragging, so before the slop is crossed
                    // the distance is measured from the down point.
                    mLastTouchX = x;
                    mLastTouchY = y;

                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting pointer's index, taken from the action's pointer-index bits.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (ev.getPointerId(pointerIndex) == mActivePointerId) {
                    // When the tracked pointer lifts, tracking moves to the other of indices 0 and
                    // 1, and the last position resets to it so the next move does not jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                mActivePointerId = INVALID_POINTER_ID;
                if (mIsDragging) {
                    if (null != mVelocityTracker) {
                        mLastTouchX = getActiveX(ev);
                        mLastTouchY = getActiveY(ev);
                        mVelocityTracker.addMovement(ev);
                        mVelocityTracker.computeCurrentVelocity(1000);
                        final float vX = mVelocityTracker.getXVelocity(), vY = mVelocityTracker.getYVelocity();
                        // Either axis can trigger a fling; for example, vX -1200 and vY 300
                        // against a minimum of 50 call onFling with 1200 and -300.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                            listener.onFling(mLastTouchX, mLastTouchY, -vX, -vY);
                        }
                    }
                }
                // The tracker is released on every up, whether or not a drag happened.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = INVALID_POINTER_ID;
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }
        // With no tracked pointer this looks up id 0; a missing id gives -1, which getActiveX and
        // getActiveY cover with their fallback.
        mActivePointerIndex = ev.findPointerIndex(mActivePointerId == INVALID_POINTER_ID ? 0 : mActivePointerId);
        return true;
    }
}
