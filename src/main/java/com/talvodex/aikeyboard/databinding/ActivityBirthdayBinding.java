/*
 * Holds typed view references for the activity_birthday layout. inflate builds the tree without
 * attaching it, adds the root to the parent if asked, and hands the root to bind. bind looks up
 * each of the five required children by id and fails on the first one that is absent.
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

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import com.talvodex.aikeyboard.R;

public final class ActivityBirthdayBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final DateWheelLayout datePicker;

  public final ImageView ivBack;

  public final TextView tvAction;

  public final TextView tvAge;

  public final TextView tvSkip;

  public ActivityBirthdayBinding(ConstraintLayout rootView, DateWheelLayout datePicker,
      ImageView ivBack, TextView tvAction, TextView tvAge, TextView tvSkip) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.ivBack = ivBack;
    this.tvAction = tvAction;
    this.tvAge = tvAge;
    this.tvSkip = tvSkip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBirthdayBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout root's own XML layout parameters are dropped rather than resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityBirthdayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards, so the returned view is the
    // layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_birthday, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBirthdayBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before the null test, so a break leaves id naming the first
    // missing view. For example, if date_picker and iv_back exist but tv_action does not, the
    // error names tv_action.
    missingId: {
      id = R.id.date_picker;
      DateWheelLayout datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ActivityBirthdayBinding((ConstraintLayout) rootView, datePicker, ivBack, tvAction,
          tvAge, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
