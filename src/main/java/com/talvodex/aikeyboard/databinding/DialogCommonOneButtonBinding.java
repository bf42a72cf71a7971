/*
 * Binds a dialog layout with a title, body text, a close icon and a single confirm view inside a
 * top container. inflate loads R.layout.dialog_common_one_button, and bind looks up confirm,
 * iv_close, top_container, tv_body and tv_title in that order, stopping at the first one absent. A
 * full set yields a binding over the cast ConstraintLayout root; a gap yields a
 * NullPointerException naming the missing ID.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvodex.aikeyboard.R;

public final class DialogCommonOneButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view with the confirm ID must be that class or a subclass.
   */
  public final AppCompatTextView confirm;
  public final ImageView ivClose;
  /**
   * Looked up like the other children, so it must sit below the root. The root itself cannot match
   * this ID, since findChildViewById searches only its children.
   */
  public final ConstraintLayout topContainer;
  public final AppCompatTextView tvBody;
  public final AppCompatTextView tvTitle;

  public DialogCommonOneButtonBinding(ConstraintLayout rootView,
      AppCompatTextView confirm, ImageView ivClose,
      ConstraintLayout topContainer, AppCompatTextView tvBody,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.ivClose = ivClose;
    this.topContainer = topContainer;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogCommonOneButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root is returned detached. With true, parent must be non-null,
   * and the root is added before bind checks its children.
   */
  public static DialogCommonOneButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonOneButtonBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      // Reached only after all five lookups; the ConstraintLayout cast is the last check.
      return new DialogCommonOneButtonBinding((ConstraintLayout) rootView, confirm, ivClose,
          topContainer, tvBody, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_body produces a message
    // ending in id/tv_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
