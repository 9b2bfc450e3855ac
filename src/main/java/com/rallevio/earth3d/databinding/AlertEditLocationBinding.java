/*
 * Binds the alert_edit_location layout, holding its LinearLayout root, two EditText fields and two
 * ImageViews. inflate builds the tree and hands it to bind, which looks up each required id and
 * throws a NullPointerException naming the first missing one. bind also accepts a view created
 * elsewhere, provided it contains the same ids and its root is a LinearLayout.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class AlertEditLocationBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the LinearLayout type rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLat;

  @NonNull
  public final EditText etLng;

  @NonNull
  public final ImageView ivLatClose;

  @NonNull
  public final ImageView ivLngClose;

  private AlertEditLocationBinding(@NonNull LinearLayout rootView, @NonNull EditText etLat,
      @NonNull EditText etLng, @NonNull ImageView ivLatClose, @NonNull ImageView ivLngClose) {
    this.rootView = rootView;
    this.etLat = etLat;
    this.etLng = etLng;
    this.ivLatClose = ivLatClose;
    this.ivLngClose = ivLngClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertEditLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertEditLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_edit_location, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertEditLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The fixed order is et_lat, et_lng, iv_lat_close, iv_lng_close; id always holds the one just
    // tried. If et_lng is missing, id is R.id.et_lng at the break and the two close icons are
    // never searched.
    missingId: {
      id = R.id.et_lat;
      EditText etLat = ViewBindings.findChildViewById(rootView, id);
      if (etLat == null) {
        break missingId;
      }

      id = R.id.et_lng;
      EditText etLng = ViewBindings.findChildViewById(rootView, id);
      if (etLng == null) {
        break missingId;
      }

      id = R.id.iv_lat_close;
      ImageView ivLatClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLatClose == null) {
        break missingId;
      }

      id = R.id.iv_lng_close;
      ImageView ivLngClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLngClose == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout.
      return new AlertEditLocationBinding((LinearLayout) rootView, etLat, etLng, ivLatClose,
          ivLngClose);
    }
    // The message gives the failing id's full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
