/*
 * Binds fragment_profile2, whose layout exposes no child ids, so the binding holds only its
 * FrameLayout root.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;

public final class FragmentProfile2Binding implements ViewBinding {
  public final FrameLayout rootView;

  public FragmentProfile2Binding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentProfile2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfile2Binding bind(View rootView) {
    // There are no child lookups that could fail, so this check is what stops a null root. Casting
    // null succeeds, and the null would otherwise be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a FrameLayout throws ClassCastException at this cast.
    return new FragmentProfile2Binding((FrameLayout) rootView);
  }

  public static FragmentProfile2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
