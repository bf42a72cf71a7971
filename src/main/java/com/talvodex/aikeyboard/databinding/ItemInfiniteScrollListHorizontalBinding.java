/*
 * Wraps the item_infinite_scroll_list_horizontal layout, whose root is a lone ImageView with no
 * children to look up. inflate builds the view from the resource and hands it to bind. bind casts
 * the root once and keeps it in both fields, so getRoot and imageView return the same view.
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

public final class ItemInfiniteScrollListHorizontalBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  public ItemInfiniteScrollListHorizontalBinding(@NonNull ImageView rootView,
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
  public static ItemInfiniteScrollListHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfiniteScrollListHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching, when asked, is done by the
    // next step.
    View root = inflater.inflate(R.layout.item_infinite_scroll_list_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfiniteScrollListHorizontalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView fails this cast with a ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new ItemInfiniteScrollListHorizontalBinding((ImageView) rootView, imageView);
  }
}
