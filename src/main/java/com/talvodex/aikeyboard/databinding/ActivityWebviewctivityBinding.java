/*
 * Binds a layout that pairs a header with a WebView and a disagree button. inflate loads
 * R.layout.activity_webviewctivity, and bind resolves btn_disagree, cl_header, iv_back, tv_title
 * and web_view in that order. The first absent view stops the lookup, and its resource name is
 * reported in a NullPointerException. Otherwise the root is cast to ConstraintLayout and a binding
 * holding all five children is returned.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvodex.aikeyboard.R;

public final class ActivityWebviewctivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Declared as AppCompatButton, so the view with btn_disagree must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  public final AppCompatButton btnDisagree;
  public final ConstraintLayout clHeader;
  public final ImageView ivBack;
  public final TextView tvTitle;
  /**
   * The binding only holds this WebView; it neither loads content nor changes settings.
   */
  public final WebView webView;

  public ActivityWebviewctivityBinding(ConstraintLayout rootView,
      AppCompatButton btnDisagree, ConstraintLayout clHeader,
      ImageView ivBack, TextView tvTitle, WebView webView) {
    this.rootView = rootView;
    this.btnDisagree = btnDisagree;
    this.clHeader = clHeader;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWebviewctivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent shapes the root's layout params. With attachToParent true, parent must also be
   * non-null for addView.
   */
  public static ActivityWebviewctivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webviewctivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebviewctivityBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_disagree;
      AppCompatButton btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast happens last, after all five lookups have succeeded.
      return new ActivityWebviewctivityBinding((ConstraintLayout) rootView, btnDisagree, clHeader,
          ivBack, tvTitle, webView);
    }
    // id holds the last ID tried, which is the missing one, since each lookup assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
