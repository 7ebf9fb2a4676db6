/*
 * Binds the R.layout.c5 layout: a LinearLayout root holding a YIWebView, an ImageView, a header
 * LinearLayout and a TextView. inflate builds the view tree, and bind resolves the four child ids
 * in order and then builds the instance. A missing view stops the lookups and raises an exception
 * naming its id. The root is also exposed as the public frameLayout field, so getRoot and
 * frameLayout return the same object.
 */
package com.syvolin.cloud.databinding;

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

import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;

public final class FragmentRepurchaseWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YIWebView dWebview;

  /**
   * The same object as rootView, taken from the root cast in bind rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final LinearLayout llRepurchaseHeader;

  @NonNull
  public final TextView tvTitle;

  private FragmentRepurchaseWindowBinding(@NonNull LinearLayout rootView,
      @NonNull YIWebView dWebview, @NonNull LinearLayout frameLayout,
      @NonNull ImageView ivNavigation, @NonNull LinearLayout llRepurchaseHeader,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dWebview = dWebview;
    this.frameLayout = frameLayout;
    this.ivNavigation = ivNavigation;
    this.llRepurchaseHeader = llRepurchaseHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepurchaseWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepurchaseWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView runs only when attachToParent is true, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.c5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepurchaseWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.Tb;
      YIWebView dWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebview == null) {
        break missingId;
      }

      // Taken from the root itself without a lookup, because findChildViewById searches only
      // children and would not find the root's own id. Its position between the lookups does not
      // change which id a failure reports.
      LinearLayout frameLayout = (LinearLayout) rootView;

      id = R.id.rh;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.jj;
      LinearLayout llRepurchaseHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRepurchaseHeader == null) {
        break missingId;
      }

      id = R.id.Iw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentRepurchaseWindowBinding((LinearLayout) rootView, dWebview, frameLayout,
          ivNavigation, llRepurchaseHeader, tvTitle);
    }
    // id still holds the failed lookup; for example, if only the header is absent, the message
    // names R.id.jj's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
