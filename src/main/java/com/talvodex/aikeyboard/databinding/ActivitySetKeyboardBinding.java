/*
 * Binds the keyboard setup screen's layout. inflate loads R.layout.activity_set_keyboard, and bind
 * looks up iv_ready and tv_action under the root, throwing with the first missing ID. The root
 * ConstraintLayout is exposed twice, as rootView and rootLayout.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvodex.aikeyboard.R;

public final class ActivitySetKeyboardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivReady;

  /**
   * Same object as rootView. bind takes it from the root itself rather than from a lookup, so it
   * cannot be reported missing.
   */
  public final ConstraintLayout rootLayout;

  public final TextView tvAction;

  public ActivitySetKeyboardBinding(ConstraintLayout rootView, ImageView ivReady,
      ConstraintLayout rootLayout, TextView tvAction) {
    this.rootView = rootView;
    this.ivReady = ivReady;
    this.rootLayout = rootLayout;
    this.tvAction = tvAction;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySetKeyboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called directly.
   */
  public static ActivitySetKeyboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySetKeyboardBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_ready;
      ImageView ivReady = ViewBindings.findChildViewById(rootView, id);
      if (ivReady == null) {
        break missingId;
      }

      // Cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after iv_ready has already been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      return new ActivitySetKeyboardBinding((ConstraintLayout) rootView, ivReady, rootLayout,
          tvAction);
    }
    // id still holds the lookup that failed, either iv_ready or tv_action, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
