/*
 * Holds view references for the activity_charactor_tag layout: the back icon, overseasView, the
 * tag list rvTag and two text actions. bind looks up iv_back, overseas_view, rv_tag, tv_action and
 * tv_skip in that order. All five are required, and the first missing one aborts with a
 * NullPointerException that names it.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvodex.aikeyboard.R;

public final class ActivityCharactorTagBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final View overseasView;

  public final RecyclerView rvTag;

  public final TextView tvAction;

  public final TextView tvSkip;

  public ActivityCharactorTagBinding(ConstraintLayout rootView, ImageView ivBack,
      View overseasView, RecyclerView rvTag, TextView tvAction, TextView tvSkip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.overseasView = overseasView;
    this.rvTag = rvTag;
    this.tvAction = tvAction;
    this.tvSkip = tvSkip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCharactorTagBinding inflate(LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ActivityCharactorTagBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attached at this step, even when attaching is requested. Adding the root afterwards
    // keeps the returned view the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_charactor_tag, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCharactorTagBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup. For example, a layout lacking only rv_tag passes the
    // first two checks, breaks with id = R.id.rv_tag and reports that id.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.overseas_view;
      View overseasView = ViewBindings.findChildViewById(rootView, id);
      if (overseasView == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ActivityCharactorTagBinding((ConstraintLayout) rootView, ivBack, overseasView,
          rvTag, tvAction, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
