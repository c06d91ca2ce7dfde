/*
 * Wraps the inflated card_form_view layout, a LinearLayout root with no child views bound, and
 * returns that root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

/**
 * Holds the root of card_form_view.
 */
public final class CardFormViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CardFormViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout parameters for the root and attaches it to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFormViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, since casting null below would succeed
    // silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new CardFormViewBinding((LinearLayout) rootView);
  }
}
