/*
 * Binds the dialog_cost_time layout, whose ConstraintLayout root must contain one required image
 * view, ivPic. inflate builds the tree and hands its root to bind, which either returns the
 * binding or throws naming the missing id.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCostTimeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivPic;

  public DialogCostTimeBinding(ConstraintLayout rootView, ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogCostTimeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so parent only supplies layout params. It is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cost_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCostTimeBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root view throws
      // ClassCastException here.
      return new DialogCostTimeBinding((ConstraintLayout) rootView, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogCostTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
