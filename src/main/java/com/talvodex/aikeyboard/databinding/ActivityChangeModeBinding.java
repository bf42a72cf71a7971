/*
 * Holds view references for the activity_change_mode layout: the back icon, the rvMode list and a
 * plain View, emptyView. bind checks empty_view, iv_back and rv_mode in that order and throws on
 * the first missing one, naming it by its resource name.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvodex.aikeyboard.R;

public final class ActivityChangeModeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View emptyView;

  public final ImageView ivBack;

  public final RecyclerView rvMode;

  public ActivityChangeModeBinding(ConstraintLayout rootView, View emptyView, ImageView ivBack,
      RecyclerView rvMode) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.rvMode = rvMode;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityChangeModeBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must stay false on this path.
    return inflate(inflater, null, false);
  }

  public static ActivityChangeModeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is attached by hand after inflation so that bind always receives the layout's own
    // root view.
    View root = inflater.inflate(R.layout.activity_change_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangeModeBinding bind(View rootView) {
    int id;
    // Labeled block: a successful pass returns from inside it, and control falls out of it only
    // through break, with id set to the view that was not found.
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_mode;
      RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      return new ActivityChangeModeBinding((ConstraintLayout) rootView, emptyView, ivBack, rvMode);
    }
    // getResourceName gives the full package:id/entry name, so a missing list is reported by its
    // rv_mode entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
