/*
 * Binds the fragment_search_result layout around a RelativeLayout root, holding a RecyclerView, a
 * ViewStub and a nested ErrorViewSearchResultBinding. bind looks up the children in order and
 * throws, naming the first one absent. The root itself is also exposed as searchContainer, so
 * getRoot and searchContainer return the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * The stub itself is held here. Once a ViewStub is inflated, Android removes it from the
   * hierarchy and puts the inflated view in its place.
   */
  @NonNull
  public final ViewStub viewstubEmtpySearchSearchResult;

  /**
   * Built by passing the view found under viewstub_error_view_search_result to
   * ErrorViewSearchResultBinding.bind. The other stub field, by contrast, is kept as a raw
   * ViewStub.
   */
  @NonNull
  public final ErrorViewSearchResultBinding viewstubErrorViewSearchResult;

  private FragmentSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchContainer,
      @NonNull ViewStub viewstubEmtpySearchSearchResult,
      @NonNull ErrorViewSearchResultBinding viewstubErrorViewSearchResult) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.viewstubEmtpySearchSearchResult = viewstubEmtpySearchSearchResult;
    this.viewstubErrorViewSearchResult = viewstubErrorViewSearchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // searchContainer needs no lookup: it is the root cast to RelativeLayout. It cannot be
      // missing, and it leaves id unchanged.
      RelativeLayout searchContainer = (RelativeLayout) rootView;

      id = R.id.viewstub_emtpy_search_search_result;
      ViewStub viewstubEmtpySearchSearchResult = rootView.findViewById(id);
      if (viewstubEmtpySearchSearchResult == null) {
        break missingId;
      }

      id = R.id.viewstub_error_view_search_result;
      View viewstubErrorViewSearchResult = rootView.findViewById(id);
      if (viewstubErrorViewSearchResult == null) {
        break missingId;
      }
      // The nested bind runs only after the view under that id is known to be non-null.
      ErrorViewSearchResultBinding viewstubErrorViewSearchResultBinding =
          ErrorViewSearchResultBinding.bind(viewstubErrorViewSearchResult);

      // The same rootView is passed twice, once as the root and once as searchContainer.
      return new FragmentSearchResultBinding((RelativeLayout) rootView, recyclerView, searchContainer,
          viewstubEmtpySearchSearchResult, viewstubErrorViewSearchResultBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
