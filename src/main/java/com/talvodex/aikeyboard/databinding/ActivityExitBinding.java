/*
 * View binding for the activity_exit layout, which exposes only its ConstraintLayout root.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvodex.aikeyboard.R;

public final class ActivityExitBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivityExitBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityExitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityExitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added afterwards if requested, so bind sees the layout root.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityExitBinding bind(View rootView) {
    // There are no child views to look up, so the only check is that rootView itself is non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any other root type fails this cast with a ClassCastException.
    return new ActivityExitBinding((ConstraintLayout) rootView);
  }
}
