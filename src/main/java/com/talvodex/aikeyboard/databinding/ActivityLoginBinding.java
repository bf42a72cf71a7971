/*
 * Resolves the login layout into a holder of thirteen required child views plus the root. inflate
 * goes through inflateAttach, which inflates the layout, optionally attaches it and then calls
 * bind; bind is the one place that checks children and calls the constructor. The root is cast
 * only inside that final constructor call, so a root of the wrong type is caught only after all
 * thirteen lookups succeed. A missing child instead ends bind with a NullPointerException naming
 * its id.
 */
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.talvodex.aikeyboard.R;

/**
 * Binding for the login layout. Only rootView holds the root, and no other field duplicates it.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View holder;

  @NonNull
  public final ImageView ivArgee;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvAgreePrivacyAct;

  @NonNull
  public final TextView tvAgreeTermAct;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final MaterialButton tvLogin;

  @NonNull
  public final TextView tvLoginSubTitle;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Parameter l, mapped to tvLogin, takes a MaterialButton, not a TextView; every other parameter
   * after g is a TextView.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout a, @NonNull View b, @NonNull ImageView c,
      @NonNull ImageView d, @NonNull ShapeableImageView e, @NonNull ImageView f,
      @NonNull LinearLayout g, @NonNull TextView h, @NonNull TextView i, @NonNull TextView j,
      @NonNull TextView k, @NonNull MaterialButton l, @NonNull TextView m, @NonNull TextView n) {
    this.rootView = a;
    this.holder = b;
    this.ivArgee = c;
    this.ivClose = d;
    this.ivLogo = e;
    this.ivTip = f;
    this.llTerms = g;
    this.tvAgreePrivacy = h;
    this.tvAgreePrivacyAct = i;
    this.tvAgreeTermAct = j;
    this.tvAnd = k;
    this.tvLogin = l;
    this.tvLoginSubTitle = m;
    this.tvLoginTitle = n;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached and has no LayoutParams from a
    // parent.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching is done by the branch below so that it
    // happens before bind runs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; if bind later throws, the root stays
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.holder;
      // holder is accepted as any View type, so only its absence can fail this step.
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.iv_argee;
      ImageView ivArgee = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArgee == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // ivLogo must be a ShapeableImageView, while iv_argee, iv_close and iv_tip only need to be
      // ImageView.
      ShapeableImageView ivLogo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_terms;
      // llTerms must be a LinearLayout or a subclass; a view of any other type throws
      // ClassCastException rather than reaching the missing-id branch.
      LinearLayout llTerms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.tv_agree_privacy;
      TextView tvAgreePrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_agree_privacy_act;
      TextView tvAgreePrivacyAct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacyAct == null) {
        break missingId;
      }

      id = R.id.tv_agree_term_act;
      TextView tvAgreeTermAct = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTermAct == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      // tv_login must resolve to a MaterialButton or a subclass, or the cast throws
      // ClassCastException.
      MaterialButton tvLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_sub_title;
      TextView tvLoginSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Six consecutive TextView arguments mean
      // that swapping two of them still compiles and silently misassigns fields tvAgreePrivacy to
      // tvLoginTitle.
      return new ActivityLoginBinding((ConstraintLayout) rootView, holder, ivArgee, ivClose, ivLogo,
          ivTip, llTerms, tvAgreePrivacy, tvAgreePrivacyAct, tvAgreeTermAct, tvAnd, tvLogin, tvLoginSubTitle, tvLoginTitle);
    }
    // For example, if every view up to tv_login_sub_title is found but tv_login_title is not, id
    // still holds R.id.tv_login_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
