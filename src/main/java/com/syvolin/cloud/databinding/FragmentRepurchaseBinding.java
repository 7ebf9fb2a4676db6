/*
 * Binds the R.layout.b5 layout, whose RelativeLayout root holds one YIWebView under R.id.Ub rather
 * than the R.id.Tb used by the other single web view layouts. inflate creates the views and calls
 * bind, which returns an instance or throws when the web view is absent.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;

public final class FragmentRepurchaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YIWebView dWebviewRepurchase;

  private FragmentRepurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull YIWebView dWebviewRepurchase) {
    this.rootView = rootView;
    this.dWebviewRepurchase = dWebviewRepurchase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the view is added by addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.b5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Only this id is required, so a failure message always names R.id.Ub's resource.
      id = R.id.Ub;
      YIWebView dWebviewRepurchase = ViewBindings.findChildViewById(rootView, id);
      if (dWebviewRepurchase == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentRepurchaseBinding((RelativeLayout) rootView, dWebviewRepurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
