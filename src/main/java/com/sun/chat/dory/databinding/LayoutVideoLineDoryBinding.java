/*
 * Wraps the root ConstraintLayout of the video line layout. There are no child view fields, so
 * bind only checks the root for null and casts it.
 */
package com.sun.chat.dory.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutVideoLineDoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutVideoLineDoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoLineDoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new LayoutVideoLineDoryBinding((ConstraintLayout) rootView);
  }
}
