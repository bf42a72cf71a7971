/*
 * Binds the welcome layout. inflate loads R.layout.activity_welcome, and bind resolves iv_icon,
 * tv_action, tv_des and tv_title below the root, throwing with the first missing ID. The root is
 * also exposed as rootLayout, taken by casting rather than by lookup.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.talvodex.aikeyboard.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A material ShapeableImageView, so a plain ImageView carrying iv_icon fails in bind with
   * ClassCastException.
   */
  public final ShapeableImageView ivIcon;

  public final ConstraintLayout rootLayout;

  /**
   * tvAction is a plain TextView, while tvDes and tvTitle are AppCompatTextView, so the layout
   * must use matching classes for those two.
   */
  public final TextView tvAction;

  public final AppCompatTextView tvDes;

  public final AppCompatTextView tvTitle;

  public ActivityWelcomeBinding(ConstraintLayout rootView,
      ShapeableImageView ivIcon, ConstraintLayout rootLayout,
      TextView tvAction, AppCompatTextView tvDes,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.tvAction = tvAction;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWelcomeBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Cast between lookups. A root that is not a ConstraintLayout throws ClassCastException
      // after iv_icon is found and before tv_action is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((ConstraintLayout) rootView, ivIcon, rootLayout, tvAction,
          tvDes, tvTitle);
    }
    // Worked example: a layout lacking only tv_des reports that name, since iv_icon and tv_action
    // were already found and tv_title is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
