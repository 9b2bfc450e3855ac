/*
 * Binds one nation list row, a LinearLayout holding a flag image and a name text, to typed fields.
 * inflate builds it from R.layout.activity_globe_list_nation_item, and bind looks up iv_flag then
 * tv_name, throwing with the resource name of the first one not found.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class ActivityGlobeListNationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tvName;

  private ActivityGlobeListNationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFlag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobeListNationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobeListNationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row's own root rather than the parent, which still provides layout params.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_globe_list_nation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobeListNationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both children were found here; the row root must be a LinearLayout for this cast to
      // succeed.
      return new ActivityGlobeListNationItemBinding((LinearLayout) rootView, ivFlag, tvName);
    }
    // getResourceName converts the failed ID held in id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
