/*
 * Base of the campaign page fragments: newInstance picks the subclass from the page type and
 * stores the page, title and image in the arguments, which onCreate reads back. The fragment must
 * live under a CampaignViewFragment, because getController reaches the presenter through the
 * parent fragment and onCreate already needs it to load the campaign. Subclasses supply their
 * layout through getLayoutResId and wire their buttons with the two shared listeners.
 */
package com.zenmefen.oim.campaign2.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.campaign2.model.Campaign;
import com.zenmefen.oim.campaign2.model.Page;

import unnamed.CampaignButtonAction;
import unnamed.CampaignPresenter;
import unnamed.ErrorMessageResolver;

/**
 * A page of the campaign flow inside {@link CampaignViewFragment}: its page, the campaign's title
 * and banner image; it reaches the flow through the host's presenter. A button's action travels in
 * its tag; "next" runs the page's first button.
 */
public abstract class CampaignPageFragment extends Fragment {

    private static final String ARG_PAGE = "campaign-page";
    private static final String ARG_TITLE = "campaign-title";
    private static final String ARG_IMAGE = "campaign-image";

    protected Page page;
    /**
     * Set to the same page as page in onCreate, and nextClickListener reads its buttons.
     */
    protected Page campaignPage;
    protected Campaign campaign;
    protected String title;
    protected String imageUrl;

    /**
     * Works only on views whose tag was set to a CampaignButtonAction before the click.
     */
    protected final View.OnClickListener buttonClickListener = v -> ((CampaignButtonAction) v.getTag()).execute();
    /**
     * Needs at least one button on the page, because get(0) throws on an empty list.
     */
    protected final View.OnClickListener nextClickListener =
            v -> CampaignButtonAction.create(getController(), campaignPage.getButtons().get(0)).execute();

    /** The page's fragment, by the page's type. */
    public static CampaignPageFragment newInstance(Page page, String pageTitle, String imageURL) {
        CampaignPageFragment fragment;
        if (Page.ADDRESS.equals(page.getType())) {
            fragment = new AddressPageFragment();
        } else if (Page.SUMMARY.equals(page.getType())) {
            fragment = new SummaryPageFragment();
        } else if (Page.RESULT.equals(page.getType())) {
            fragment = new ResultPageFragment();
        } else {
            fragment = new OfferPageFragment();
        }
        Bundle args = new Bundle();
        args.putParcelable(ARG_PAGE, page);
        args.putString(ARG_TITLE, pageTitle);
        args.putString(ARG_IMAGE, imageURL);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate, so the values come back after the fragment is recreated.
        page = requireArguments().getParcelable(ARG_PAGE);
        campaignPage = page;
        title = requireArguments().getString(ARG_TITLE);
        imageUrl = requireArguments().getString(ARG_IMAGE);
        // Calls the parent's presenter, so this fragment must already be attached under a
        // CampaignViewFragment at this point.
        campaign = getController().getCampaign();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    protected CampaignPresenter getController() {
        return ((CampaignViewFragment) requireParentFragment()).getPresenter();
    }

    protected CampaignPresenter getNavigator() {
        // Returns the same presenter as getController, under another name.
        return getController();
    }

    protected BaseActivity getMainActivity() {
        return (BaseActivity) requireActivity();
    }

    protected int getPageId() {
        return page.getId();
    }

    protected int dpToPx(int dp) {
        return ErrorMessageResolver.dpToPx(requireContext(), dp);
    }

    /**
     * Subclasses override this with their layout, and onCreateView inflates whatever it returns.
     */
    public int getLayoutResId() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Defaults to the title passed in, and subclasses may return another text.
     */
    public String getToolbarTitle() {
        return getTitle();
    }
}
