package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import unnamed.LayoutIds;
import unnamed.ViewIds;
import unnamed.b32;
import unnamed.c32;

/**
 * Binding for profile_header: an avatar plus two text views, all required.
 */
public final class ProfileHeaderBinding implements b32 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvClickLogin;

  @NonNull
  public final TextView tvSubTitle;

  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvClickLogin,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvClickLogin = tvClickLogin;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new root reaches bind. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run avatar, click-login, then subtitle. The first null lookup ends the block, and
    // only that id is reported.
    missingId: {
      id = ViewIds.iv_avatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) c32.a(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_click_login;
      TextView tvClickLogin = (TextView) c32.a(rootView, id);
      if (tvClickLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_sub_title;
      TextView tvSubTitle = (TextView) c32.a(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, ivAvatar, tvClickLogin,
          tvSubTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
