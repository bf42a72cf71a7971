/*
 * Binds the views of the dialog_common_two_button layout to final fields so callers reach them
 * without their own lookups: a title, a body, two action texts and a top container. Either inflate
 * overload creates the view tree and passes its root to bind. bind resolves every child id in a
 * fixed order and builds the binding only when all of them are present. The fields never change
 * after construction, so a binding stays tied to the one tree it was made from.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonTwoButtonBinding implements ViewBinding {
  /**
   * This is the same object the caller passed to bind, and getRoot returns it; it must be a
   * ConstraintLayout or bind fails with a ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final AppCompatTextView action1;

  public final AppCompatTextView action2;

  public final ConstraintLayout topContainer;

  public final AppCompatTextView tvBody;

  public final AppCompatTextView tvTitle;

  public DialogCommonTwoButtonBinding(ConstraintLayout rootView, AppCompatTextView action1,
      AppCompatTextView action2, ConstraintLayout topContainer, AppCompatTextView tvBody,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.action1 = action1;
    this.action2 = action2;
    this.topContainer = topContainer;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogCommonTwoButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without attaching it. Attaching happens below only when asked, so attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_common_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonTwoButtonBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A lookup that returns null jumps past the constructor to the error path with id still
    // holding that view's id. For example, with action1 present but action2 absent, the message
    // names action2's resource.
    missingId: {
      id = R.id.action1;
      AppCompatTextView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.action2;
      AppCompatTextView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_body;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCommonTwoButtonBinding((ConstraintLayout) rootView, action1, action2,
          topContainer, tvBody, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogCommonTwoButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
