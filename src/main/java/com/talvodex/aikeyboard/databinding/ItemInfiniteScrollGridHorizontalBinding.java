/*
 * Wraps the item_infinite_scroll_grid_horizontal layout, whose root is itself a single ImageView,
 * so the binding has no children to look up. inflate builds the view and passes it to bind, which
 * casts the root and stores it in both fields.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;

public final class ItemInfiniteScrollGridHorizontalBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  public ItemInfiniteScrollGridHorizontalBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfiniteScrollGridHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfiniteScrollGridHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_infinite_scroll_grid_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfiniteScrollGridHorizontalBinding bind(@NonNull View rootView) {
    // This is the only failure check here: with no child lookups, a null root is the one case bind
    // rejects by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and imageView end up as the same object; a root that is not an ImageView fails this
    // cast.
    ImageView imageView = (ImageView) rootView;

    return new ItemInfiniteScrollGridHorizontalBinding((ImageView) rootView, imageView);
  }
}
