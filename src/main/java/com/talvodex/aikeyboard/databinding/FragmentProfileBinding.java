/*
 * Binds the profile fragment layout under a ConstraintLayout root: a nested header binding, a
 * crown image, the settings LinearLayout, a VIP card container, fifteen SettingItem rows, a
 * Barrier, six text views and an anchor view. inflate builds the tree and passes its root to bind,
 * which checks each id in declaration order and builds the binding only when every one is found.
 * The header is handled differently from the rest: its view is found here, then bound by
 * ProfileHeaderBinding, and that result is stored instead of the raw view. All fields are final,
 * so changing the layout means changing lookups, fields and constructor together.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvodex.aikeyboard.views.SettingItem;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProfileBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a View; the header's children are reached through this object,
   * which ProfileHeaderBinding.bind builds from the header view.
   */
  public final ProfileHeaderBinding header;

  public final ImageView ivCrown;

  public final LinearLayout llSetting;

  public final ConstraintLayout llVipCard;

  /**
   * SettingItem is a custom view from the app's views package; each si field must be found as that
   * type, or the assignment in bind throws ClassCastException.
   */
  public final SettingItem siAboutUs;

  public final SettingItem siAssitance;

  public final SettingItem siCancelSubscribe;

  public final SettingItem siContactUs;

  public final SettingItem siDestroyAccount;

  public final SettingItem siGuide;

  public final SettingItem siKeyboard;

  public final SettingItem siLoginOut;

  public final SettingItem siPersonalInfo;

  public final SettingItem siPrivacy;

  public final SettingItem siRate;

  public final SettingItem siReport;

  public final SettingItem siShare;

  public final SettingItem siTerms;

  public final SettingItem siThirdParty;

  public final Barrier topBarrier;

  public final TextView tvAlreadyVip;

  public final TextView tvIcp;

  public final TextView tvMine;

  public final TextView tvUnlock;

  public final TextView tvUnlockAction;

  public final TextView tvVersion;

  /**
   * Held as a plain View, so a view of any type with the view_anchor id satisfies bind.
   */
  public final View viewAnchor;

  /**
   * The constructor takes 28 arguments in field order, and bind passes them by position. Two
   * same-typed neighbours such as siAboutUs and siAssitance would be swapped without any error if
   * the order were changed.
   */
  public FragmentProfileBinding(ConstraintLayout rootView, ProfileHeaderBinding header,
      ImageView ivCrown, LinearLayout llSetting, ConstraintLayout llVipCard, SettingItem siAboutUs,
      SettingItem siAssitance, SettingItem siCancelSubscribe, SettingItem siContactUs,
      SettingItem siDestroyAccount, SettingItem siGuide, SettingItem siKeyboard,
      SettingItem siLoginOut, SettingItem siPersonalInfo, SettingItem siPrivacy, SettingItem siRate,
      SettingItem siReport, SettingItem siShare, SettingItem siTerms, SettingItem siThirdParty,
      Barrier topBarrier, TextView tvAlreadyVip, TextView tvIcp, TextView tvMine, TextView tvUnlock,
      TextView tvUnlockAction, TextView tvVersion, View viewAnchor) {
    this.rootView = rootView;
    this.header = header;
    this.ivCrown = ivCrown;
    this.llSetting = llSetting;
    this.llVipCard = llVipCard;
    this.siAboutUs = siAboutUs;
    this.siAssitance = siAssitance;
    this.siCancelSubscribe = siCancelSubscribe;
    this.siContactUs = siContactUs;
    this.siDestroyAccount = siDestroyAccount;
    this.siGuide = siGuide;
    this.siKeyboard = siKeyboard;
    this.siLoginOut = siLoginOut;
    this.siPersonalInfo = siPersonalInfo;
    this.siPrivacy = siPrivacy;
    this.siRate = siRate;
    this.siReport = siReport;
    this.siShare = siShare;
    this.siTerms = siTerms;
    this.siThirdParty = siThirdParty;
    this.topBarrier = topBarrier;
    this.tvAlreadyVip = tvAlreadyVip;
    this.tvIcp = tvIcp;
    this.tvMine = tvMine;
    this.tvUnlock = tvUnlock;
    this.tvUnlockAction = tvUnlockAction;
    this.tvVersion = tvVersion;
    this.viewAnchor = viewAnchor;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached, with parent supplying only layout params; attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // header is fetched as a plain View because it is handed to ProfileHeaderBinding.bind
      // instead of being stored directly.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This runs before the remaining lookups. Anything ProfileHeaderBinding.bind throws for a
      // malformed header escapes here, ahead of and instead of the missing-view message for later
      // ids.
      ProfileHeaderBinding binding_header = ProfileHeaderBinding.bind(header);

      // From here on, each absent view breaks out with id naming it. If iv_crown and si_rate are
      // both absent, the message names iv_crown because it is checked first.
      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_vip_card;
      ConstraintLayout llVipCard = ViewBindings.findChildViewById(rootView, id);
      if (llVipCard == null) {
        break missingId;
      }

      id = R.id.si_about_us;
      SettingItem siAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (siAboutUs == null) {
        break missingId;
      }

      id = R.id.si_assitance;
      SettingItem siAssitance = ViewBindings.findChildViewById(rootView, id);
      if (siAssitance == null) {
        break missingId;
      }

      id = R.id.si_cancel_subscribe;
      SettingItem siCancelSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (siCancelSubscribe == null) {
        break missingId;
      }

      id = R.id.si_contact_us;
      SettingItem siContactUs = ViewBindings.findChildViewById(rootView, id);
      if (siContactUs == null) {
        break missingId;
      }

      id = R.id.si_destroy_account;
      SettingItem siDestroyAccount = ViewBindings.findChildViewById(rootView, id);
      if (siDestroyAccount == null) {
        break missingId;
      }

      id = R.id.si_guide;
      SettingItem siGuide = ViewBindings.findChildViewById(rootView, id);
      if (siGuide == null) {
        break missingId;
      }

      id = R.id.si_keyboard;
      SettingItem siKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (siKeyboard == null) {
        break missingId;
      }

      id = R.id.si_login_out;
      SettingItem siLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (siLoginOut == null) {
        break missingId;
      }

      id = R.id.si_personal_info;
      SettingItem siPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (siPersonalInfo == null) {
        break missingId;
      }

      id = R.id.si_privacy;
      SettingItem siPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (siPrivacy == null) {
        break missingId;
      }

      id = R.id.si_rate;
      SettingItem siRate = ViewBindings.findChildViewById(rootView, id);
      if (siRate == null) {
        break missingId;
      }

      id = R.id.si_report;
      SettingItem siReport = ViewBindings.findChildViewById(rootView, id);
      if (siReport == null) {
        break missingId;
      }

      id = R.id.si_share;
      SettingItem siShare = ViewBindings.findChildViewById(rootView, id);
      if (siShare == null) {
        break missingId;
      }

      id = R.id.si_terms;
      SettingItem siTerms = ViewBindings.findChildViewById(rootView, id);
      if (siTerms == null) {
        break missingId;
      }

      id = R.id.si_third_party;
      SettingItem siThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (siThirdParty == null) {
        break missingId;
      }

      // The barrier is looked up like any visible view, so removing it from the layout makes bind
      // throw even though a Barrier draws nothing.
      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.tv_already_vip;
      TextView tvAlreadyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyVip == null) {
        break missingId;
      }

      // The six text views come after the barrier in the lookup order, so their lookups run only
      // if all fifteen setting rows and the barrier were found.
      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_action;
      TextView tvUnlockAction = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAction == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_anchor;
      // viewAnchor is the final lookup, so its absence is reported only when every earlier view
      // exists.
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }

      // Reached only after all 27 ids resolve. The cast requires a ConstraintLayout root, and the
      // constructor receives binding_header, not the raw header view.
      return new FragmentProfileBinding((ConstraintLayout) rootView, binding_header, ivCrown,
          llSetting, llVipCard, siAboutUs, siAssitance, siCancelSubscribe, siContactUs,
          siDestroyAccount, siGuide, siKeyboard, siLoginOut, siPersonalInfo, siPrivacy, siRate,
          siReport, siShare, siTerms, siThirdParty, topBarrier, tvAlreadyVip, tvIcp, tvMine,
          tvUnlock, tvUnlockAction, tvVersion, viewAnchor);
    }
    // getResourceName maps the numeric id of the failing lookup to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same as inflate(inflater, null, false): the root stays detached and gets no layout params from
   * a parent.
   */
  public static FragmentProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
