/*
 * Binds the cl_activity_enter_address layout, whose root is a LinearLayout, to thirteen typed
 * views: five EditTexts, an ImageView, a RelativeLayout and six TextViews. Either inflate overload
 * feeds the inflated tree to bind. bind resolves every ID before the private constructor runs, so
 * no field is ever null. A missing ID stops the lookups and raises an exception carrying that ID's
 * resource name.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClActivityEnterAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is final and assigned once in the constructor with a value bind has already found,
   * so readers of the fields need no null checks.
   */
  @NonNull
  public final EditText etAddress1;

  @NonNull
  public final EditText etAddress2;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etZip;

  @NonNull
  public final ImageView ivGoogleMap;

  @NonNull
  public final RelativeLayout rlGoogleMap;

  /**
   * tvAddress1 and etAddress1 are separate IDs, tv_address1 and et_address1, so each must exist in
   * the layout on its own.
   */
  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvSaveAddress;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZip;

  /**
   * Private; bind is the single caller, and that is what guarantees every argument is non-null.
   */
  private ClActivityEnterAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddress1, @NonNull EditText etAddress2, @NonNull EditText etCity,
      @NonNull EditText etState, @NonNull EditText etZip, @NonNull ImageView ivGoogleMap,
      @NonNull RelativeLayout rlGoogleMap, @NonNull TextView tvAddress1, @NonNull TextView tvCity,
      @NonNull TextView tvSaveAddress, @NonNull TextView tvState, @NonNull TextView tvTitle,
      @NonNull TextView tvZip) {
    this.rootView = rootView;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etCity = etCity;
    this.etState = etState;
    this.etZip = etZip;
    this.ivGoogleMap = ivGoogleMap;
    this.rlGoogleMap = rlGoogleMap;
    this.tvAddress1 = tvAddress1;
    this.tvCity = tvCity;
    this.tvSaveAddress = tvSaveAddress;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvZip = tvZip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityEnterAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller must place getRoot into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityEnterAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned View is the LinearLayout root, not the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.cl_activity_enter_address, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityEnterAddressBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its ID.
    int id;
    // For example, with et_state absent, et_address1, et_address2 and et_city are found, the break
    // leaves id equal to R.id.et_state, and the eight lookups after it are skipped.
    missingId: {
      id = R.id.et_address1;
      // Assigning to an EditText local casts the generic result, so a different widget under
      // et_address1 throws ClassCastException instead of being reported as missing.
      EditText etAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress1 == null) {
        break missingId;
      }

      id = R.id.et_address2;
      EditText etAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.et_zip;
      EditText etZip = ViewBindings.findChildViewById(rootView, id);
      if (etZip == null) {
        break missingId;
      }

      id = R.id.iv_google_map;
      ImageView ivGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleMap == null) {
        break missingId;
      }

      id = R.id.rl_google_map;
      RelativeLayout rlGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogleMap == null) {
        break missingId;
      }

      id = R.id.tv_address1;
      TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_save_address;
      TextView tvSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAddress == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      TextView tvZip = ViewBindings.findChildViewById(rootView, id);
      if (tvZip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ClActivityEnterAddressBinding((LinearLayout) rootView, etAddress1, etAddress2,
          etCity, etState, etZip, ivGoogleMap, rlGoogleMap, tvAddress1, tvCity, tvSaveAddress,
          tvState, tvTitle, tvZip);
    }
    // Converts the failing id into its package:type/entry name, so an absent tv_zip is reported as
    // "<package>:id/tv_zip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
