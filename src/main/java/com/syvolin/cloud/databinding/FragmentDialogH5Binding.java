/*
 * Binds the R.layout.T4 layout, a LinearLayout root with one YIWebView under R.id.Tb: inflate
 * builds the tree and calls bind, which looks up the web view and returns an instance holding root
 * and web view, or throws if the web view is missing.
 */
package com.syvolin.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;

public final class FragmentDialogH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YIWebView dWebview;

  private FragmentDialogH5Binding(@NonNull LinearLayout rootView, @NonNull YIWebView dWebview) {
    this.rootView = rootView;
    this.dWebview = dWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the attachToParent flag alone decides whether addView runs, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.T4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogH5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the only lookup, so when it fails the exception always names R.id.Tb's resource.
      id = R.id.Tb;
      YIWebView dWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebview == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast; another root class causes
      // ClassCastException.
      return new FragmentDialogH5Binding((LinearLayout) rootView, dWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
