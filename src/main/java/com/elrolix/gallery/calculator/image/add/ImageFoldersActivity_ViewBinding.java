/*
 * Connects the ImageFoldersActivity layout to its click handler. It looks up btn_unhide and
 * fab_add with findRequiredView, which throws if either view is absent, and sends both clicks
 * through DebouncingOnClickListener to target.onClick. That listener drops rapid repeat taps.
 */
package com.elrolix.gallery.calculator.image.add;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrolix.gallery.calculator.R;

public class ImageFoldersActivity_ViewBinding implements Unbinder {
  public ImageFoldersActivity_ViewBinding(final ImageFoldersActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_unhide, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears nothing, so both listeners stay attached for as long as the views exist.
   */
  public void unbind() {
  }
}
