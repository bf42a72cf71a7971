/*
 * Binds a layout with a header, a RecyclerView, a message EditText and a send TextView. inflate
 * loads R.layout.activity_trycase, and bind resolves each child by ID before building the binding.
 * Lookups run in a fixed order and stop at the first missing view, whose resource name goes into
 * the thrown NullPointerException. The root ConstraintLayout appears as both rootView and
 * rootLayout.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvodex.aikeyboard.R;

public final class ActivityTrycaseBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView, so bind accepts any TextView or subclass that carries this ID.
   */
  public final TextView buttonSend;
  public final ConstraintLayout clHeader;
  public final EditText editTextMessage;
  public final ImageView ivBack;

  /**
   * Same object as rootView, taken by casting the root rather than by lookup.
   */
  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;
  public final TextView tvGuide;
  public final TextView tvTitle;

  public ActivityTrycaseBinding(ConstraintLayout rootView, TextView buttonSend,
      ConstraintLayout clHeader, EditText editTextMessage,
      ImageView ivBack, ConstraintLayout rootLayout,
      RecyclerView recyclerView, TextView tvGuide, TextView tvTitle) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.clHeader = clHeader;
    this.editTextMessage = editTextMessage;
    this.ivBack = ivBack;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTrycaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. If bind then throws, the root is already
   * attached.
   */
  public static ActivityTrycaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trycase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTrycaseBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // IDs here mix camelCase (buttonSend, editTextMessage, recyclerView) with snake_case names.
      // Each R.id constant must match the layout's ID exactly as written there.
      id = R.id.buttonSend;
      TextView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast sits in lookup order. If the root is not a ConstraintLayout, this throws
      // ClassCastException even when a later lookup would have failed too.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      // findChildViewById adapts to the declared type. A view with this ID that is not a
      // RecyclerView throws ClassCastException instead of being reported missing.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTrycaseBinding((ConstraintLayout) rootView, buttonSend, clHeader,
          editTextMessage, ivBack, rootLayout, recyclerView, tvGuide, tvTitle);
    }
    // Worked example: if every view up to recyclerView is found but tv_guide is absent, id is
    // R.id.tv_guide and the resource name in the message ends with id/tv_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
