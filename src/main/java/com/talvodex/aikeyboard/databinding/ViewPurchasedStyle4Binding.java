/*
 * Binds the view_purchased_style4 layout, a ConstraintLayout root holding an inner
 * ConstraintLayout container, a check ImageView, and two AppCompatTextViews for a pay title and a
 * total price. inflate creates the tree from the resource and passes its root to bind. bind looks
 * up the four children by id in that order and returns a binding only when each is found;
 * otherwise it throws with the resource name of the first missing one.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPurchasedStyle4Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final AppCompatTextView tvPayTitle;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  public ViewPurchasedStyle4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull ImageView ivCheck,
      @NonNull AppCompatTextView tvPayTitle, @NonNull AppCompatTextView tvTotalPrice) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.ivCheck = ivCheck;
    this.tvPayTitle = tvPayTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchasedStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchasedStyle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build matching layout params; attaching
    // is done by the addView below.
    View root = inflater.inflate(R.layout.view_purchased_style4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchasedStyle4Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Both the root and this child are ConstraintLayouts, so the cast on the root and the one on
      // csl_container are checked separately.
      id = R.id.csl_container;
      ConstraintLayout cslContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslContainer == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      AppCompatTextView tvPayTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      // The cast needs the tv_total_price view to be an AppCompatTextView or a subclass.
      id = R.id.tv_total_price;
      AppCompatTextView tvTotalPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw.
      return new ViewPurchasedStyle4Binding((ConstraintLayout) rootView, cslContainer, ivCheck,
          tvPayTitle, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
