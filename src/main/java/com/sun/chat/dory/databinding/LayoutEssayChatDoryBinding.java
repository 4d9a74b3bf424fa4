/*
 * Looks up the two text buttons of the essay chat layout under a given root and wraps them
 * together with the root. bind checks each id in turn and fails with the resource name of the
 * first one it cannot find.
 */
package com.sun.chat.dory.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.land.chat.dory.R;

public final class LayoutEssayChatDoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn1Essay;

  @NonNull
  public final TextView btn2Essay;

  private LayoutEssayChatDoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn1Essay,
      @NonNull TextView btn2Essay) {
    this.rootView = rootView;
    this.btn1Essay = btn1Essay;
    this.btn2Essay = btn2Essay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEssayChatDoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump to the error path while id still holds the id
    // that failed. For example, if btn1_essay is found but btn2_essay is not, the message names
    // btn2_essay.
    missingId: {
      id = R.id.btn1_essay;
      TextView btn1Essay = ViewBindings.findChildViewById(rootView, id);
      if (btn1Essay == null) {
        break missingId;
      }

      id = R.id.btn2_essay;
      TextView btn2Essay = ViewBindings.findChildViewById(rootView, id);
      if (btn2Essay == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new LayoutEssayChatDoryBinding((ConstraintLayout) rootView, btn1Essay, btn2Essay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
