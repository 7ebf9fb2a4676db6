/*
 * Binds the cl_activity_emergency_response layout, a RelativeLayout root with a RecyclerView and a
 * TextView. inflate builds the tree and passes it to bind, which looks up both IDs in order before
 * constructing the object, or throws naming the first ID not found.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.cloud.R;

public final class ClActivityEmergencyResponseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvAddressList;

  @NonNull
  public final TextView tvRenew;

  private ClActivityEmergencyResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvAddressList, @NonNull TextView tvRenew) {
    this.rootView = rootView;
    this.rvAddressList = rvAddressList;
    this.tvRenew = tvRenew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClActivityEmergencyResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClActivityEmergencyResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the layout itself. A non-null
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.cl_activity_emergency_response, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClActivityEmergencyResponseBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its ID.
    int id;
    // If rv_address_list is absent, the break happens with id equal to R.id.rv_address_list and
    // tv_renew is never looked up.
    missingId: {
      id = R.id.rv_address_list;
      RecyclerView rvAddressList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressList == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or ClassCastException is thrown.
      return new ClActivityEmergencyResponseBinding((RelativeLayout) rootView, rvAddressList,
          tvRenew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
