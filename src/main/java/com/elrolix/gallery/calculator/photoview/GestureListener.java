/*
 * Callbacks a TouchGestureDetector sends to its owner; GestureHandler implements both, zooming on
 * onScale and ignoring onFling.
 */
package com.elrolix.gallery.calculator.photoview;

/**
 * What a TouchGestureDetector reports besides drags: a pinch step and a fast release.
 */
public interface GestureListener {
    void onScale(float scaleFactor, float focusX, float focusY);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
