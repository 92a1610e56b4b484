/*
 * Empty interface with no methods for implementers to provide.
 */
package com.elrolix.gallery.calculator.photoview;

public interface TapCallback {
}
