/*
 * Builds a typed holder for the gender layout by resolving eleven required children plus the root.
 * inflate and inflateAttach both end in bind, which runs the lookups in a fixed sequence, stops at
 * the first absent id and reports it through a NullPointerException. The resulting object is
 * immutable and exposes the root through getRoot. female and male are kept as plain View, so
 * callers get no narrower type for them.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.talvodex.aikeyboard.R;

/**
 * Binding for the gender layout. rootView and rootLayout hold the same ConstraintLayout instance,
 * because bind passes rootView in both places.
 */
public final class ActivityGenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final View female;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivFemale;

  @NonNull
  public final ShapeableImageView ivMale;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View male;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Assigns parameters to fields one to one in declaration order; with four TextView parameters in
   * a row (i to l), swapped arguments still compile and silently mislabel fields.
   */
  public ActivityGenderBinding(@NonNull ConstraintLayout a, @NonNull ConstraintLayout b,
      @NonNull View c, @NonNull ImageView d, @NonNull ShapeableImageView e,
      @NonNull ShapeableImageView f, @NonNull ConstraintLayout g, @NonNull View h,
      @NonNull TextView i, @NonNull TextView j, @NonNull TextView k, @NonNull TextView l,
      @NonNull AppCompatTextView m) {
    this.rootView = a;
    this.clHeader = b;
    this.female = c;
    this.ivBack = d;
    this.ivFemale = e;
    this.ivMale = f;
    this.rootLayout = g;
    this.male = h;
    this.tvAction = i;
    this.tvFemale = j;
    this.tvMale = k;
    this.tvSkip = l;
    this.tvTitle = m;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityGenderBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; attaching is handled by the
    // branch below, never by the inflater.
    View root = inflater.inflate(R.layout.activity_gender, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs, so if bind then throws, the view stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenderBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.cl_header;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.female;
      // female is taken without a cast, so a view of any type with this id is accepted; only its
      // absence fails this step.
      View female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_female;
      // findChildViewById returns View, so this cast throws ClassCastException if the view with
      // this id is not a ShapeableImageView.
      ShapeableImageView ivFemale = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ShapeableImageView ivMale = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      // The root cast sits between lookups: a root that is not a ConstraintLayout fails with
      // ClassCastException only once cl_header, female, iv_back, iv_female and iv_male are all
      // found, and if any of those is missing the NullPointerException below is thrown first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.male;
      View male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tvTitle must be an AppCompatTextView, a narrower type than the TextView that the other
      // labels need.
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityGenderBinding((ConstraintLayout) rootView, clHeader, female, ivBack,
          ivFemale, ivMale, root, male, tvAction, tvFemale, tvMale, tvSkip, tvTitle);
    }
    // id here is always one of the eleven ids assigned above, because every break directly follows
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
