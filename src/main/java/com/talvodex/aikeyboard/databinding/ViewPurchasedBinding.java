/*
 * Binds the view_purchased layout, a ConstraintLayout root that holds a LinearLayout container and
 * five TextViews for a name, a price, a symbol, a total price and a unit. inflate builds the tree
 * from the resource and passes its root to bind, which looks up the six children by id in that
 * order. bind returns a binding only when all six exist; otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPurchasedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cslContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnit;

  public ViewPurchasedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cslContainer, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvSymbol, @NonNull TextView tvTotalPrice, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSymbol = tvSymbol;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that parent only supplies layout params; the addView below attaches
    // when requested.
    View root = inflater.inflate(R.layout.view_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPurchasedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // csl_container must be a LinearLayout here, while ViewPurchasedStyle4Binding expects the
      // same id as a ConstraintLayout; each cast only fits its own layout.
      id = R.id.csl_container;
      LinearLayout cslContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cslContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // If tv_total_price and tv_unit are both missing, id still holds tv_total_price at the
      // break, so only that name is reported.
      id = R.id.tv_total_price;
      TextView tvTotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ViewPurchasedBinding((ConstraintLayout) rootView, cslContainer, tvName, tvPrice,
          tvSymbol, tvTotalPrice, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
