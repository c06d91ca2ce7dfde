/*
 * Gives typed access to the views of the magazine_profile layout. inflate builds the view tree and
 * passes its root to bind, which finds each view by id under that root; for each included
 * sub-layout it finds the included view and builds that sub-layout's own binding from it. The
 * resulting instance keeps the root as a LinearLayout and exposes every view through a final field
 * that does not change after bind. A required id that is not found stops the lookup and raises
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView;
import com.calnovo.common.presentation.view.CalnovoToolbar;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of magazine_profile, the issue profile screen. issuePublicationName is null where a layout does not show the publication name (phones).
 */
public final class MagazineProfileBinding implements ViewBinding {
  /**
   * Kept private and given out only through getRoot; it is the view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalnovoToolbar magazineProfileToolbar;

  @NonNull
  public final ImageView issueImage;

  /**
   * The only view bind fills without a null check, so code using it must test for null first.
   */
  @Nullable
  public final TextView issuePublicationName;

  /**
   * A nested binding, not a view: its own views are reached through it, and its root is the
   * included view found under magazine_info_ghost_mode.
   */
  @NonNull
  public final MagazineInfoGhostModeBinding magazineInfoGhostMode;

  @NonNull
  public final TextView issueName;

  @NonNull
  public final LinearLayout issueCategoryContainer;

  @NonNull
  public final ImageView issueCategoryIcon;

  @NonNull
  public final TextView issueCategory;

  @NonNull
  public final TextView issueDescription;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final IssueButtonsViewBinding buttonsView;

  @NonNull
  public final TocGhostModeBinding tocListGhostMode;

  @NonNull
  public final BaseTitledRecyclerView tocList;

  /**
   * Shares its class with recommendationsListGhostMode, but each instance is bound to a different
   * included view by a different id, so the two placeholders can be shown or hidden separately.
   */
  @NonNull
  public final StorefrontTopSellersGhostModeBinding issuesListGhostMode;

  @NonNull
  public final BaseTitledRecyclerView specialIssuesRecyclerview;

  @NonNull
  public final BaseTitledRecyclerView recentIssuesRecyclerview;

  @NonNull
  public final StorefrontTopSellersGhostModeBinding recommendationsListGhostMode;

  @NonNull
  public final BaseTitledRecyclerView recommendedIssuesRecyclerview;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every argument
   * except issuePublicationName has been checked for null.
   */
  private MagazineProfileBinding(@NonNull LinearLayout rootView, @NonNull CalnovoToolbar magazineProfileToolbar, @NonNull ImageView issueImage, @Nullable TextView issuePublicationName, @NonNull MagazineInfoGhostModeBinding magazineInfoGhostMode, @NonNull TextView issueName, @NonNull LinearLayout issueCategoryContainer, @NonNull ImageView issueCategoryIcon, @NonNull TextView issueCategory, @NonNull TextView issueDescription, @NonNull TextView moreButton, @NonNull IssueButtonsViewBinding buttonsView, @NonNull TocGhostModeBinding tocListGhostMode, @NonNull BaseTitledRecyclerView tocList, @NonNull StorefrontTopSellersGhostModeBinding issuesListGhostMode, @NonNull BaseTitledRecyclerView specialIssuesRecyclerview, @NonNull BaseTitledRecyclerView recentIssuesRecyclerview, @NonNull StorefrontTopSellersGhostModeBinding recommendationsListGhostMode, @NonNull BaseTitledRecyclerView recommendedIssuesRecyclerview) {
    this.rootView = rootView;
    this.magazineProfileToolbar = magazineProfileToolbar;
    this.issueImage = issueImage;
    this.issuePublicationName = issuePublicationName;
    this.magazineInfoGhostMode = magazineInfoGhostMode;
    this.issueName = issueName;
    this.issueCategoryContainer = issueCategoryContainer;
    this.issueCategoryIcon = issueCategoryIcon;
    this.issueCategory = issueCategory;
    this.issueDescription = issueDescription;
    this.moreButton = moreButton;
    this.buttonsView = buttonsView;
    this.tocListGhostMode = tocListGhostMode;
    this.tocList = tocList;
    this.issuesListGhostMode = issuesListGhostMode;
    this.specialIssuesRecyclerview = specialIssuesRecyclerview;
    this.recentIssuesRecyclerview = recentIssuesRecyclerview;
    this.recommendationsListGhostMode = recommendationsListGhostMode;
    this.recommendedIssuesRecyclerview = recommendedIssuesRecyclerview;
  }

  /**
   * Typed as LinearLayout rather than View, so callers can use the root's layout methods without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view is not attached and the layout_ attributes on its root are not turned
   * into layout parameters; the caller adds the view, for example with setContentView.
   */
  @NonNull
  public static MagazineProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters for the root and must be non-null when attachToParent is
   * true, because addView is called on it.
   */
  @NonNull
  public static MagazineProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the view is added by hand. This keeps the returned view as
    // the layout's own root rather than parent, which bind needs for its lookups and its cast.
    View root = inflater.inflate(R.layout.magazine_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagazineProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and the return inside it is
    // reached only when every required view was found. Lookups run in field order, so when several
    // ids are absent only the first is reported.
    missingId: {
      id = R.id.magazine_profile_toolbar;
      CalnovoToolbar magazineProfileToolbar = rootView.findViewById(id);
      if (magazineProfileToolbar == null) {
        break missingId;
      }

      id = R.id.issue_image;
      ImageView issueImage = rootView.findViewById(id);
      if (issueImage == null) {
        break missingId;
      }

      // Neither checked nor stored in id, so a layout without this view still binds and leaves the
      // field null.
      TextView issuePublicationName = rootView.findViewById(R.id.issue_publication_name);

      id = R.id.magazine_info_ghost_mode;
      View magazineInfoGhostMode = rootView.findViewById(id);
      if (magazineInfoGhostMode == null) {
        break missingId;
      }
      MagazineInfoGhostModeBinding magazineInfoGhostModeBinding = MagazineInfoGhostModeBinding.bind(magazineInfoGhostMode);

      id = R.id.issue_name;
      TextView issueName = rootView.findViewById(id);
      if (issueName == null) {
        break missingId;
      }

      id = R.id.issue_category_container;
      LinearLayout issueCategoryContainer = rootView.findViewById(id);
      if (issueCategoryContainer == null) {
        break missingId;
      }

      id = R.id.issue_category_icon;
      ImageView issueCategoryIcon = rootView.findViewById(id);
      if (issueCategoryIcon == null) {
        break missingId;
      }

      id = R.id.issue_category;
      TextView issueCategory = rootView.findViewById(id);
      if (issueCategory == null) {
        break missingId;
      }

      id = R.id.issue_description;
      TextView issueDescription = rootView.findViewById(id);
      if (issueDescription == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.buttons_view;
      View buttonsView = rootView.findViewById(id);
      if (buttonsView == null) {
        break missingId;
      }
      IssueButtonsViewBinding buttonsViewBinding = IssueButtonsViewBinding.bind(buttonsView);

      id = R.id.toc_list_ghost_mode;
      View tocListGhostMode = rootView.findViewById(id);
      if (tocListGhostMode == null) {
        break missingId;
      }
      // TocGhostModeBinding.bind requires toc_ghost_mode_id inside this view and throws for it if
      // it is absent, so a failure at this step names the sub-layout's id rather than
      // toc_list_ghost_mode.
      TocGhostModeBinding tocListGhostModeBinding = TocGhostModeBinding.bind(tocListGhostMode);

      id = R.id.toc_list;
      BaseTitledRecyclerView tocList = rootView.findViewById(id);
      if (tocList == null) {
        break missingId;
      }

      id = R.id.issues_list_ghost_mode;
      View issuesListGhostMode = rootView.findViewById(id);
      if (issuesListGhostMode == null) {
        break missingId;
      }
      StorefrontTopSellersGhostModeBinding issuesListGhostModeBinding = StorefrontTopSellersGhostModeBinding.bind(issuesListGhostMode);

      id = R.id.special_issues_recyclerview;
      BaseTitledRecyclerView specialIssuesRecyclerview = rootView.findViewById(id);
      if (specialIssuesRecyclerview == null) {
        break missingId;
      }

      id = R.id.recent_issues_recyclerview;
      BaseTitledRecyclerView recentIssuesRecyclerview = rootView.findViewById(id);
      if (recentIssuesRecyclerview == null) {
        break missingId;
      }

      id = R.id.recommendations_list_ghost_mode;
      View recommendationsListGhostMode = rootView.findViewById(id);
      if (recommendationsListGhostMode == null) {
        break missingId;
      }
      StorefrontTopSellersGhostModeBinding recommendationsListGhostModeBinding = StorefrontTopSellersGhostModeBinding.bind(recommendationsListGhostMode);

      id = R.id.recommended_issues_recyclerview;
      BaseTitledRecyclerView recommendedIssuesRecyclerview = rootView.findViewById(id);
      if (recommendedIssuesRecyclerview == null) {
        break missingId;
      }

      // The id checks do not test the root's class; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new MagazineProfileBinding((LinearLayout) rootView, magazineProfileToolbar, issueImage, issuePublicationName, magazineInfoGhostModeBinding, issueName, issueCategoryContainer, issueCategoryIcon, issueCategory, issueDescription, moreButton, buttonsViewBinding, tocListGhostModeBinding, tocList, issuesListGhostModeBinding, specialIssuesRecyclerview, recentIssuesRecyclerview, recommendationsListGhostModeBinding, recommendedIssuesRecyclerview);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // layout id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
