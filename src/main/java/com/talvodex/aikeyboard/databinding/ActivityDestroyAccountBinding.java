/*
 * Holds view references for the activity_destroy_account layout: three images (ivArgee, ivClose,
 * ivTip) and the tvDestroy text. inflate builds the tree unattached and delegates to bind, which
 * resolves iv_argee, iv_close, iv_tip and tv_destroy in that order.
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

public final class ActivityDestroyAccountBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivArgee;

  public final ImageView ivClose;

  public final ImageView ivTip;

  public final TextView tvDestroy;

  public ActivityDestroyAccountBinding(ConstraintLayout rootView, ImageView ivArgee,
      ImageView ivClose, ImageView ivTip, TextView tvDestroy) {
    this.rootView = rootView;
    this.ivArgee = ivArgee;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.tvDestroy = tvDestroy;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDestroyAccountBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root keeps no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityDestroyAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_destroy_account, parent, false);
    // A null parent combined with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDestroyAccountBinding bind(View rootView) {
    int id;
    // On any null lookup, break carries the current id out of the block. For example, a missing
    // iv_tip with both earlier images present yields an error naming iv_tip.
    missingId: {
      id = R.id.iv_argee;
      ImageView ivArgee = ViewBindings.findChildViewById(rootView, id);
      if (ivArgee == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_destroy;
      TextView tvDestroy = ViewBindings.findChildViewById(rootView, id);
      if (tvDestroy == null) {
        break missingId;
      }

      return new ActivityDestroyAccountBinding((ConstraintLayout) rootView, ivArgee, ivClose,
          ivTip, tvDestroy);
    }
    // Turns the failed id into its resource name for the message. An id unknown to the resources
    // would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
