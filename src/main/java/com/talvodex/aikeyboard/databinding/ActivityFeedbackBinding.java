/*
 * Inflates or wraps the feedback layout and resolves seven required child views into final fields,
 * so callers get typed references without repeated lookups. inflate delegates to inflateAttach
 * with no parent, inflateAttach inflates the layout and hands the root to bind, and bind alone
 * performs the lookups and calls the constructor. bind stops at the first absent child with a
 * NullPointerException that names its id. The static methods share no state.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.talvodex.aikeyboard.R;

/**
 * Binding for the feedback layout. bind looks every view up once and keeps it. rootView is the root
 * that getRoot returns, and the other fields follow the constructor argument order used in bind.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments exactly as given and checks nothing, so the null and type checks exist
   * only in bind.
   */
  public ActivityFeedbackBinding(@NonNull ConstraintLayout a, @NonNull ConstraintLayout b,
      @NonNull ImageView c, @NonNull ImageView d, @NonNull TextView e, @NonNull TextView f,
      @NonNull TextView g, @NonNull TextView h) {
    this.rootView = a;
    this.clHeader = b;
    this.ivBack = c;
    this.ivLogo = d;
    this.tvAppVersion = e;
    this.tvContactUs = f;
    this.tvCopyright = g;
    this.tvTitle = h;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false leaves the root detached and without parent-specific
    // LayoutParams, so inflateAttach never touches a parent.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout attributes can become LayoutParams
    // for that parent; the inflater is always told not to attach, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view in
    // lookup order; for example, if cl_header is found but iv_back is not, the block exits with id
    // equal to R.id.iv_back.
    missingId:
    {
      id = R.id.cl_header;
      // If a view with this id exists but is not a ConstraintLayout, the cast throws
      // ClassCastException instead of reaching the missing-id branch.
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null; this cast is the only check on the
      // root, so a root that is not a ConstraintLayout fails here.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, clHeader, ivBack, ivLogo,
          tvAppVersion, tvContactUs, tvCopyright, tvTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // iv_back example above produces a message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
