/*
 * Binds the rate-us dialog layout under a ConstraintLayout root: a submit button, a close image,
 * five star images, the LinearLayout llRate and a title text. inflate builds the tree unattached,
 * optionally adds it to a parent, and returns bind(root). bind looks up the nine children in a
 * fixed order and stops at the first that is absent, so a partly filled binding is never produced.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRateUsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton btnSubmit;

  public final ImageView ivClose;

  /**
   * ivStar1 to ivStar5 are five independent fields rather than an array, and bind resolves each
   * from its own id.
   */
  public final ImageView ivStar1;

  public final ImageView ivStar2;

  public final ImageView ivStar3;

  public final ImageView ivStar4;

  public final ImageView ivStar5;

  public final LinearLayout llRate;

  public final AppCompatTextView tvTitle;

  public DialogRateUsBinding(ConstraintLayout rootView, AppCompatButton btnSubmit,
      ImageView ivClose, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, ImageView ivStar4,
      ImageView ivStar5, LinearLayout llRate, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivClose = ivClose;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llRate = llRate;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parent is given to the inflater with attach set to false, so the root gets layout params from
   * parent while staying detached. With attachToParent true, a null parent throws at addView.
   */
  public static DialogRateUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRateUsBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The star ids are checked in numeric order, so if stars 2 and 4 are both absent the
      // exception names only iv_star_2.
      id = R.id.iv_star_1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogRateUsBinding((ConstraintLayout) rootView, btnSubmit, ivClose, ivStar1,
          ivStar2, ivStar3, ivStar4, ivStar5, llRate, tvTitle);
    }
    // Turns the failing numeric id back into its resource name so the message shows which layout
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a parent and is
   * never attached.
   */
  public static DialogRateUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
