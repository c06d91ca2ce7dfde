/*
 * Binds the fragment_signin layout: a LinearLayout root holding a ScrollView, a RecyclerView and
 * two TextViews. Either inflate overload builds the view tree and forwards it to bind. bind
 * resolves the four children in order and throws a NullPointerException naming the first missing
 * one. After a successful bind, all public fields are non-null and fixed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

public final class FragmentSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final RecyclerView fragmentSigninAuthOptionsRv;

  @NonNull
  public final TextView signInSubtitle;

  @NonNull
  public final TextView signInTitle;

  private FragmentSigninBinding(@NonNull LinearLayout rootView, @NonNull ScrollView content,
      @NonNull RecyclerView fragmentSigninAuthOptionsRv, @NonNull TextView signInSubtitle,
      @NonNull TextView signInTitle) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentSigninAuthOptionsRv = fragmentSigninAuthOptionsRv;
    this.signInSubtitle = signInSubtitle;
    this.signInTitle = signInTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is taken from the fully qualified R class, while the content id below comes
    // from the imported one.
    View root = inflater.inflate(com.audiencemedia.app1011.R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Only content uses the imported R; the other three ids in this method are fully qualified.
      id = R.id.content;
      // findViewById searches the whole subtree, so content need not be a direct child of the
      // root.
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.fragment_signin_auth_options_rv;
      RecyclerView fragmentSigninAuthOptionsRv = rootView.findViewById(id);
      if (fragmentSigninAuthOptionsRv == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.sign_in_subtitle;
      TextView signInSubtitle = rootView.findViewById(id);
      if (signInSubtitle == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.sign_in_title;
      TextView signInTitle = rootView.findViewById(id);
      if (signInTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise the cast throws ClassCastException, even when
      // every child was found.
      return new FragmentSigninBinding((LinearLayout) rootView, content,
          fragmentSigninAuthOptionsRv, signInSubtitle, signInTitle);
    }
    // For example, a layout lacking sign_in_title leaves id at that value, so the message ends
    // with its full package:id/sign_in_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
