/*
 * Turns the picture answer layout into a holder of seventeen looked-up children plus the root,
 * which bind stores twice. The children mix standard views, the ConstraintLayout helpers Barrier
 * and Group, an ExoPlayer AspectRatioFrameLayout and a ShapeableImageView. inflate and
 * inflateAttach both delegate to bind, which checks the ids in the same order as the fields and
 * throws a NullPointerException for the first absent one. The holder is immutable once built.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.talvodex.aikeyboard.R;

/**
 * Binding for the picture answer layout, with 19 required views. rootView and rootLayout are the
 * same root instance, and getRoot returns rootView.
 */
public final class ActivityPicAnswerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout aflPreview;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Group groupError;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final ImageView lineLeft;

  @NonNull
  public final ImageView lineRight;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nineteen positional parameters, including five ImageView slots (g, h, i, k, l) and five
   * TextView slots (o to s), so a misordered call still compiles and mislabels fields; bind passes
   * them in declaration order.
   */
  public ActivityPicAnswerBinding(@NonNull ConstraintLayout a,
      @NonNull AspectRatioFrameLayout b, @NonNull Barrier c, @NonNull ConstraintLayout d,
      @NonNull FrameLayout e, @NonNull Group f, @NonNull ImageView g, @NonNull ImageView h,
      @NonNull ImageView i, @NonNull ShapeableImageView j, @NonNull ImageView k,
      @NonNull ImageView l, @NonNull ConstraintLayout m, @NonNull RecyclerView n,
      @NonNull TextView o, @NonNull TextView p, @NonNull TextView q, @NonNull TextView r,
      @NonNull TextView s) {
    this.rootView = a;
    this.aflPreview = b;
    this.barrier = c;
    this.clHeader = d;
    this.container = e;
    this.groupError = f;
    this.ivBack = g;
    this.ivError = h;
    this.ivLoading = i;
    this.ivPreview = j;
    this.lineLeft = k;
    this.lineRight = l;
    this.rootLayout = m;
    this.recyclerView = n;
    this.tvAction = o;
    this.tvError = p;
    this.tvLoading = q;
    this.tvResult = r;
    this.tvTitle = s;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent shortcut: the root is neither attached nor given parent LayoutParams.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityPicAnswerBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams; the inflater is always told not to attach.
    View root = inflater.inflate(R.layout.activity_pic_answer, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a lookup then fails, the view stays in parent;
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.afl_preview;
      // AspectRatioFrameLayout comes from the ExoPlayer UI library, so this class needs that
      // library at compile time, and the view at afl_preview must be that type or a subclass.
      AspectRatioFrameLayout aflPreview = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aflPreview == null) {
        break missingId;
      }

      id = R.id.barrier;
      // Barrier is a ConstraintLayout helper view; it is looked up like any other child and is
      // just as required.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group_error;
      // Group, another ConstraintLayout helper, is required too; a missing group_error fails bind
      // like a missing visible view.
      Group groupError = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      // Only ivPreview needs a ShapeableImageView; the other image ids accept any ImageView.
      ShapeableImageView ivPreview = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.line_left;
      ImageView lineLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      ImageView lineRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      // The root cast comes after eleven successful lookups, so if line_right is missing, the
      // NullPointerException is thrown before the root type is ever checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null; root and the recast rootView are
      // the same object.
      return new ActivityPicAnswerBinding((ConstraintLayout) rootView, aflPreview, barrier,
          clHeader, container, groupError, ivBack, ivError, ivLoading, ivPreview, lineLeft,
          lineRight, root, recyclerView, tvAction, tvError, tvLoading, tvResult, tvTitle);
    }
    // id tells which lookup failed; for example, if tv_loading is absent, the fourteen lookups
    // before it passed and the message names tv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
