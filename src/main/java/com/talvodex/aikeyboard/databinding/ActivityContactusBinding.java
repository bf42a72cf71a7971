/*
 * Holds view references for the activity_contactus layout: a QR code image and a title text. bind
 * requires iv_qrcode and tv_title, and otherwise throws a NullPointerException carrying the
 * missing view's resource name.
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

public final class ActivityContactusBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivQrcode;

  public final TextView tvTitle;

  public ActivityContactusBinding(ConstraintLayout rootView, ImageView ivQrcode, TextView tvTitle) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityContactusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityContactusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached by hand, so bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_contactus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContactusBinding bind(View rootView) {
    int id;
    // Checks run in field order. If both views are absent, only iv_qrcode is reported, because the
    // block exits on the first miss.
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast to ConstraintLayout here.
      return new ActivityContactusBinding((ConstraintLayout) rootView, ivQrcode, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
