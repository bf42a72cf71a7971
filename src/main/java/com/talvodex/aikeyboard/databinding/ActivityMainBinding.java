/*
 * Resolves the main layout into a FrameLayout, two linear containers, two ImageViews and a nested
 * ConstraintLayout, plus the root stored under two fields. inflate, inflateAttach and bind form
 * one chain that ends in the constructor. bind looks the children up in a fixed order and aborts
 * with a NullPointerException naming the first id it cannot find. Once built, the holder never
 * changes.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.talvodex.aikeyboard.R;

/**
 * Binding for the main layout. rootView and rootLayout are the same root instance, and navBottom
 * is the nav_bottom container.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout cslHome;

  @NonNull
  public final LinearLayoutCompat cslProfile;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout navBottom;

  /**
   * Only stores references and inflates nothing, so the null checks exist only in bind; a direct
   * caller can pass any views of the right types.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout a, @NonNull FrameLayout b,
      @NonNull LinearLayout c, @NonNull LinearLayoutCompat d, @NonNull ImageView e,
      @NonNull ImageView f, @NonNull ConstraintLayout g, @NonNull ConstraintLayout h) {
    this.rootView = a;
    this.container = b;
    this.cslHome = c;
    this.cslProfile = d;
    this.ivHome = e;
    this.ivProfile = f;
    this.rootLayout = g;
    this.navBottom = h;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent shortcut: the root stays detached and gets no parent LayoutParams.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the branch below adds the root itself when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.csl_home;
      LinearLayout cslHome = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslHome == null) {
        break missingId;
      }

      id = R.id.csl_profile;
      // cslProfile needs a LinearLayoutCompat, while cslHome above needs a LinearLayout;
      // LinearLayoutCompat is not a LinearLayout, so a view of the other kind at either id throws
      // ClassCastException.
      LinearLayoutCompat cslProfile = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (cslProfile == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // root is cast before the nav_bottom lookup, so a root of the wrong type throws
      // ClassCastException even when nav_bottom is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.nav_bottom;
      ConstraintLayout navBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (navBottom == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. The result is the same object as root, which
      // is also passed as rootLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, container, cslHome, cslProfile,
          ivHome, ivProfile, root, navBottom);
    }
    // The message names only the first missing id; once one lookup fails, the later ones are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
