/*
 * Wraps the guide book layout by resolving five required children (a ConstraintLayout, an
 * ImageView, a RecyclerView and two TextViews) plus the root. inflate or inflateAttach produce the
 * root view, and bind checks the children in order before building the immutable holder. A missing
 * child aborts bind with a NullPointerException that names the absent id.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.talvodex.aikeyboard.R;

/**
 * Binding for the guide book layout. rootView and rootLayout refer to the same root instance, and
 * getRoot returns rootView.
 */
public final class ActivityGuideBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView (a) and rootLayout (d) are separate parameters, so a direct caller could pass
   * different objects; the constructor does not compare them.
   */
  public ActivityGuideBookBinding(@NonNull ConstraintLayout a, @NonNull ConstraintLayout b,
      @NonNull ImageView c, @NonNull ConstraintLayout d, @NonNull RecyclerView e,
      @NonNull TextView f, @NonNull TextView g) {
    this.rootView = a;
    this.clHeader = b;
    this.ivBack = c;
    this.rootLayout = d;
    this.recyclerView = e;
    this.tvGuide = f;
    this.tvTitle = g;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBookBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for LayoutParams but never lets the inflater attach; attachToParent
    // alone decides whether addView runs.
    View root = inflater.inflate(R.layout.activity_guide_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBookBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.cl_header;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // rootLayout needs no lookup because the root itself is reused; a root that is not a
      // ConstraintLayout throws ClassCastException here once cl_header and iv_back have been
      // found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      // bind returns the RecyclerView exactly as inflated; it sets no adapter and no layout
      // manager.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityGuideBookBinding((ConstraintLayout) rootView, clHeader, ivBack, root,
          recyclerView, tvGuide, tvTitle);
    }
    // For example, if only tv_title is missing, the four earlier lookups pass, id holds
    // R.id.tv_title, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
