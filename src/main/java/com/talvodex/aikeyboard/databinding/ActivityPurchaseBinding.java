/*
 * Binds the purchase screen's layout to typed view references. inflate loads
 * R.layout.activity_purchase and hands the result to bind, which looks up every required child by
 * ID and either builds the binding or throws. The binding only holds references, so callers read
 * and change the views through its public final fields after construction. A caller that already
 * has an inflated view can call bind directly and skip inflate. Lookups happen in a fixed order,
 * and that order decides which missing ID is reported when several are absent.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvodex.aikeyboard.views.PurchaseView;

import com.talvodex.aikeyboard.R;

/**
 * Holds one reference per required view of the layout plus the root. Every field is final, so a
 * binding cannot be repointed, and a newly inflated view tree needs a new binding.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, the same object passed to bind and returned by getRoot.
   * It must be a ConstraintLayout or the cast in bind fails.
   */
  public final ConstraintLayout rootView;

  public final TextView btnContinue;
  public final ConstraintLayout clHeader;
  public final ConstraintLayout cslProductOne;
  public final ConstraintLayout cslProductThree;
  public final ConstraintLayout cslProductTwo;
  public final ImageView ivAnimate;
  public final ImageView ivBack;
  public final ImageView ivBg;
  public final ImageView ivPercent;
  public final ImageView ivTop;
  public final LinearLayout llFeature1;
  public final LinearLayout llFeature2;
  public final LinearLayout llFeature3;
  public final LinearLayout llFeatures;
  public final LinearLayout llPurchaseView;
  /**
   * The three PurchaseView fields are custom views from the app's views package. bind only checks
   * that they exist and have that type; it sets none of their content.
   */
  public final PurchaseView purchaseMonthly;
  public final PurchaseView purchaseWeekly;
  public final PurchaseView purchaseYearly;
  public final ImageView tag;
  public final TextView tvBecomeVip;
  public final TextView tvContactService;
  public final TextView tvLimiteOffer;
  public final TextView tvPp;
  public final TextView tvRestore;
  public final TextView tvTou;
  public final TextView tvUnlockTitle;
  public final TextView tvVipContract;

  /**
   * Stores the given views without checking them. bind is the path that verifies none is missing,
   * so code calling this constructor directly takes on that check itself.
   */
  public ActivityPurchaseBinding(ConstraintLayout rootView, TextView btnContinue,
      ConstraintLayout clHeader, ConstraintLayout cslProductOne,
      ConstraintLayout cslProductThree, ConstraintLayout cslProductTwo,
      ImageView ivAnimate, ImageView ivBack, ImageView ivBg,
      ImageView ivPercent, ImageView ivTop, LinearLayout llFeature1,
      LinearLayout llFeature2, LinearLayout llFeature3,
      LinearLayout llFeatures, LinearLayout llPurchaseView,
      PurchaseView purchaseMonthly, PurchaseView purchaseWeekly,
      PurchaseView purchaseYearly, ImageView tag, TextView tvBecomeVip,
      TextView tvContactService, TextView tvLimiteOffer, TextView tvPp,
      TextView tvRestore, TextView tvTou, TextView tvUnlockTitle,
      TextView tvVipContract) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clHeader = clHeader;
    this.cslProductOne = cslProductOne;
    this.cslProductThree = cslProductThree;
    this.cslProductTwo = cslProductTwo;
    this.ivAnimate = ivAnimate;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivPercent = ivPercent;
    this.ivTop = ivTop;
    this.llFeature1 = llFeature1;
    this.llFeature2 = llFeature2;
    this.llFeature3 = llFeature3;
    this.llFeatures = llFeatures;
    this.llPurchaseView = llPurchaseView;
    this.purchaseMonthly = purchaseMonthly;
    this.purchaseWeekly = purchaseWeekly;
    this.purchaseYearly = purchaseYearly;
    this.tag = tag;
    this.tvBecomeVip = tvBecomeVip;
    this.tvContactService = tvContactService;
    this.tvLimiteOffer = tvLimiteOffer;
    this.tvPp = tvPp;
    this.tvRestore = tvRestore;
    this.tvTou = tvTou;
    this.tvUnlockTitle = tvUnlockTitle;
    this.tvVipContract = tvVipContract;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere; the caller places it, for example through getRoot.
   */
  public static ActivityPurchaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   */
  public static ActivityPurchaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent. The parent's type still shapes the root's layout params, and attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes when the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Finds each required child below rootView by ID and returns a fully populated binding, or
   * throws if any is missing. rootView itself must be a ConstraintLayout, because it is cast for
   * the constructor.
   */
  public static ActivityPurchaseBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Worked example: if btn_continue is found but cl_header is not, id holds R.id.cl_header when
    // the break runs. The message is then "Missing required view with ID: " followed by that
    // resource name, of the form package:id/cl_header.
    missingId: {
      id = R.id.btn_continue;
      // findChildViewById returns whatever type the assignment expects. A view with this ID but of
      // another class therefore fails here with ClassCastException instead of being reported as
      // missing.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.csl_product_one;
      ConstraintLayout cslProductOne = ViewBindings.findChildViewById(rootView, id);
      if (cslProductOne == null) {
        break missingId;
      }

      // csl_product_three is checked before csl_product_two, so if both are missing,
      // csl_product_three is the one named in the exception.
      id = R.id.csl_product_three;
      ConstraintLayout cslProductThree = ViewBindings.findChildViewById(rootView, id);
      if (cslProductThree == null) {
        break missingId;
      }

      id = R.id.csl_product_two;
      ConstraintLayout cslProductTwo = ViewBindings.findChildViewById(rootView, id);
      if (cslProductTwo == null) {
        break missingId;
      }

      id = R.id.iv_animate;
      ImageView ivAnimate = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_percent;
      ImageView ivPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_feature1;
      LinearLayout llFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature1 == null) {
        break missingId;
      }

      id = R.id.ll_feature2;
      LinearLayout llFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature2 == null) {
        break missingId;
      }

      id = R.id.ll_feature3;
      LinearLayout llFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (llFeature3 == null) {
        break missingId;
      }

      id = R.id.ll_features;
      LinearLayout llFeatures = ViewBindings.findChildViewById(rootView, id);
      if (llFeatures == null) {
        break missingId;
      }

      id = R.id.ll_purchase_view;
      LinearLayout llPurchaseView = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseView == null) {
        break missingId;
      }

      id = R.id.purchase_monthly;
      PurchaseView purchaseMonthly = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMonthly == null) {
        break missingId;
      }

      id = R.id.purchase_weekly;
      PurchaseView purchaseWeekly = ViewBindings.findChildViewById(rootView, id);
      if (purchaseWeekly == null) {
        break missingId;
      }

      id = R.id.purchase_yearly;
      PurchaseView purchaseYearly = ViewBindings.findChildViewById(rootView, id);
      if (purchaseYearly == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_become_vip;
      TextView tvBecomeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomeVip == null) {
        break missingId;
      }

      id = R.id.tv_contact_service;
      TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tv_limite_offer;
      TextView tvLimiteOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvLimiteOffer == null) {
        break missingId;
      }

      id = R.id.tv_pp;
      TextView tvPp = ViewBindings.findChildViewById(rootView, id);
      if (tvPp == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_tou;
      TextView tvTou = ViewBindings.findChildViewById(rootView, id);
      if (tvTou == null) {
        break missingId;
      }

      id = R.id.tv_unlock_title;
      TextView tvUnlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_contract;
      TextView tvVipContract = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContract == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast here throws ClassCastException if
      // rootView is some other kind of view, even though every child was found.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, btnContinue, clHeader,
          cslProductOne, cslProductThree, cslProductTwo, ivAnimate, ivBack, ivBg, ivPercent, ivTop,
          llFeature1, llFeature2, llFeature3, llFeatures, llPurchaseView, purchaseMonthly,
          purchaseWeekly, purchaseYearly, tag, tvBecomeVip, tvContactService, tvLimiteOffer, tvPp,
          tvRestore, tvTou, tvUnlockTitle, tvVipContract);
    }
    // Turns the saved numeric ID into its resource name, so the message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller handling a missing view must catch that type. No
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
