/*
 * Binds the splash layout, whose only bound view is its ConstraintLayout root. With no child
 * lookups to do, bind only checks for null and casts, exposing the root as both rootView and
 * rootLayout.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvodex.aikeyboard.R;

public final class ActivitySplashBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout rootLayout;

  public ActivitySplashBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // With no child lookups, nothing else would catch a null root, so it is rejected here by name
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout. rootLayout and rootView
    // then hold the same object.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new ActivitySplashBinding((ConstraintLayout) rootView, rootLayout);
  }
}
