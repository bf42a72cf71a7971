/*
 * Binds the item_message_pic layout, a LinearLayout root with one ShapeableImageView and one
 * message TextView, both on the right side. inflate creates the tree from the resource and passes
 * its root to bind. bind checks the image first and then the text, and builds the binding only
 * when both exist; otherwise it throws naming the missing id.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMessagePicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivRight;

  @NonNull
  public final TextView tvMessageRight;

  public ItemMessagePicBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivRight, @NonNull TextView tvMessageRight) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvMessageRight = tvMessageRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessagePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessagePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params fit it, but attaching stays with the step below.
    View root = inflater.inflate(R.layout.item_message_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessagePicBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The ids iv_right and textViewMessageRight are the same names ItemMessageBinding looks up
      // for its right side.
      id = R.id.iv_right;
      ShapeableImageView ivRight = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.textViewMessageRight;
      TextView tvMessageRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRight == null) {
        break missingId;
      }

      // Casting to LinearLayout means a layout whose root is any other type fails here.
      return new ItemMessagePicBinding((LinearLayout) rootView, ivRight, tvMessageRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
