/*
 * Binds the terms-and-privacy dialog, whose LinearLayout root holds agree, disagree,
 * privacy-policy and service-agreement text views. inflate creates the tree and passes the root to
 * bind, which resolves the four ids in order and throws naming the first one that is absent.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTermsAndPrivacyBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted dialogs in this package, this root is a LinearLayout, and
   * getRoot returns that narrower type.
   */
  public final LinearLayout rootView;

  public final TextView tvAgree;

  public final TextView tvDisagree;

  public final TextView tvPrivacyPolicy;

  public final TextView tvServiceAgreement;

  public DialogTermsAndPrivacyBinding(LinearLayout rootView, TextView tvAgree, TextView tvDisagree,
      TextView tvPrivacyPolicy, TextView tvServiceAgreement) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvServiceAgreement = tvServiceAgreement;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogTermsAndPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. addView attaches it
    // when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_terms_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTermsAndPrivacyBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The order agree, disagree, privacy policy, service agreement decides which id is reported
      // when several are absent. With only the last two absent, the message names
      // tv_privacy_policy.
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is any other view
      // type.
      return new DialogTermsAndPrivacyBinding((LinearLayout) rootView, tvAgree, tvDisagree,
          tvPrivacyPolicy, tvServiceAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogTermsAndPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
