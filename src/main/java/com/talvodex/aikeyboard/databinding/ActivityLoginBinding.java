package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.ChildViewFinder;
import unnamed.LayoutBinding;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * Binding for the login layout. Only a holds the root, and no other field duplicates it.
 */
public final class ActivityLoginBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final View b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ShapeableImageView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final MaterialButton l;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  public ActivityLoginBinding(@NonNull ConstraintLayout a, @NonNull View b, @NonNull ImageView c,
      @NonNull ImageView d, @NonNull ShapeableImageView e, @NonNull ImageView f,
      @NonNull LinearLayout g, @NonNull TextView h, @NonNull TextView i, @NonNull TextView j,
      @NonNull TextView k, @NonNull MaterialButton l, @NonNull TextView m, @NonNull TextView n) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false. Any attaching happens afterwards by hand, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(LayoutIds.activity_login, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. Otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The id assignment before each lookup is what the error path reads. Skipping it would make
    // the message name the wrong view.
    missingId:
    {
      id = ViewIds.holder;
      // holder is kept as a plain View with no cast, so its widget type in the layout can change
      // without breaking bind.
      View holder = ChildViewFinder.findById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = ViewIds.iv_argee;
      ImageView ivArgee = (ImageView) ChildViewFinder.findById(rootView, id);
      if (ivArgee == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = (ImageView) ChildViewFinder.findById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_logo;
      ShapeableImageView ivLogo = (ShapeableImageView) ChildViewFinder.findById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_tip;
      ImageView ivTip = (ImageView) ChildViewFinder.findById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = ViewIds.ll_terms;
      LinearLayout llTerms = (LinearLayout) ChildViewFinder.findById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = ViewIds.tv_agree_privacy;
      TextView tvAgreePrivacy = (TextView) ChildViewFinder.findById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = ViewIds.tv_agree_privacy_act;
      TextView tvAgreePrivacyAct = (TextView) ChildViewFinder.findById(rootView, id);
      if (tvAgreePrivacyAct == null) {
        break missingId;
      }

      id = ViewIds.tv_agree_term_act;
      TextView tvAgreeTermAct = (TextView) ChildViewFinder.findById(rootView, id);
      if (tvAgreeTermAct == null) {
        break missingId;
      }

      id = ViewIds.tv_and;
      TextView tvAnd = (TextView) ChildViewFinder.findById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = ViewIds.tv_login;
      // tv_login is cast to MaterialButton, so the layout must declare a MaterialButton under this
      // id, or a ClassCastException follows.
      MaterialButton tvLogin = (MaterialButton) ChildViewFinder.findById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = ViewIds.tv_login_sub_title;
      TextView tvLoginSubTitle = (TextView) ChildViewFinder.findById(rootView, id);
      if (tvLoginSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_login_title;
      TextView tvLoginTitle = (TextView) ChildViewFinder.findById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Six consecutive TextView arguments mean
      // that swapping two of them still compiles and silently misassigns fields h to n.
      return new ActivityLoginBinding((ConstraintLayout) rootView, holder, ivArgee, ivClose, ivLogo,
          ivTip, llTerms, tvAgreePrivacy, tvAgreePrivacyAct, tvAgreeTermAct, tvAnd, tvLogin, tvLoginSubTitle, tvLoginTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
