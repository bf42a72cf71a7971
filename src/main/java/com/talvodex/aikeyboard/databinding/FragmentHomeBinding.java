/*
 * Binds the home fragment layout under a ConstraintLayout root: a player container and PlayerView,
 * a keyboard image, a shaped picture, three LinearLayout sections, a CardView and five text views.
 * inflate creates the tree, optionally attaches it, and hands the root to bind. bind resolves the
 * thirteen children one by one in declaration order and only then constructs the binding. As a
 * result, every field of a returned binding is non-null.
 */
package com.talvodex.aikeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;

import com.talvodex.aikeyboard.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * cslPlayer and playerView are resolved as two separate ids, and bind requires both to exist.
   */
  public final ConstraintLayout cslPlayer;

  public final ImageView ivKeyboard;

  public final ShapeableImageView ivPic;

  public final LinearLayout llInfo;

  public final LinearLayout llMode;

  public final LinearLayout llPic;

  /**
   * This field is typed as CardView, so the ll_try view in the layout must be a CardView or the
   * assignment in bind fails with ClassCastException.
   */
  public final CardView llTry;

  /**
   * PlayerView comes from the ExoPlayer UI library. The binding only holds the reference and never
   * attaches a player to it.
   */
  public final PlayerView playerView;

  public final TextView tvAction;

  public final TextView tvBanner;

  public final TextView tvBannerDes;

  public final TextView tvMore;

  public final TextView tvSlogon;

  public FragmentHomeBinding(ConstraintLayout rootView, ConstraintLayout cslPlayer,
      ImageView ivKeyboard, ShapeableImageView ivPic, LinearLayout llInfo, LinearLayout llMode,
      LinearLayout llPic, CardView llTry, PlayerView playerView, TextView tvAction,
      TextView tvBanner, TextView tvBannerDes, TextView tvMore, TextView tvSlogon) {
    this.rootView = rootView;
    this.cslPlayer = cslPlayer;
    this.ivKeyboard = ivKeyboard;
    this.ivPic = ivPic;
    this.llInfo = llInfo;
    this.llMode = llMode;
    this.llPic = llPic;
    this.llTry = llTry;
    this.playerView = playerView;
    this.tvAction = tvAction;
    this.tvBanner = tvBanner;
    this.tvBannerDes = tvBannerDes;
    this.tvMore = tvMore;
    this.tvSlogon = tvSlogon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached, so parent contributes only layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, and the first null one breaks out with
      // id still holding its value. For example, with tv_banner and tv_more both absent, only
      // tv_banner is reported.
      id = R.id.csl_player;
      ConstraintLayout cslPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cslPlayer == null) {
        break missingId;
      }

      id = R.id.iv_keyboard;
      ImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // ShapeableImageView is a Material component; the iv_pic view must be of that type, not a
      // plain ImageView, for this assignment to succeed.
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.ll_try;
      CardView llTry = ViewBindings.findChildViewById(rootView, id);
      if (llTry == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_des;
      TextView tvBannerDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDes == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_slogon;
      TextView tvSlogon = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogon == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, cslPlayer, ivKeyboard, ivPic,
          llInfo, llMode, llPic, llTry, playerView, tvAction, tvBanner, tvBannerDes, tvMore,
          tvSlogon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent for layout params and no
   * attachment.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
