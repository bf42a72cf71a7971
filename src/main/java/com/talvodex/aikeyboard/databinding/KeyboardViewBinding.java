/*
 * Binds the keyboard_view layout, a LinearLayout root holding two Buttons named keyA and keyB.
 * inflate creates the tree from the resource and passes its root to bind. bind looks up key_a and
 * then key_b, and builds the binding only if both are present; otherwise it throws with the
 * missing id's resource name.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeyboardViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button keyA;

  @NonNull
  public final Button keyB;

  public KeyboardViewBinding(@NonNull LinearLayout rootView, @NonNull Button keyA,
      @NonNull Button keyB) {
    this.rootView = rootView;
    this.keyA = keyA;
    this.keyB = keyB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached, if at all, by the addView below.
    View root = inflater.inflate(R.layout.keyboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // If key_a is missing, the break happens before key_b is checked, so the message names key_a
      // even when both are absent.
      id = R.id.key_a;
      Button keyA = (Button) ViewBindings.findChildViewById(rootView, id);
      if (keyA == null) {
        break missingId;
      }

      id = R.id.key_b;
      Button keyB = (Button) ViewBindings.findChildViewById(rootView, id);
      if (keyB == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new KeyboardViewBinding((LinearLayout) rootView, keyA, keyB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
