package com.zenmefen.oim.campaign2.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.campaign2.model.Campaign;
import com.zenmefen.oim.campaign2.model.Image;
import com.zenmefen.oim.campaign2.model.Page;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.modal.BaseModalView;
import com.obvevex.AveaOIM.R;

import unnamed.AlertActionHandler;
import unnamed.AlertHandlerRegistry;
import unnamed.CampaignAlertHandler;
import unnamed.CampaignPresenter;
import unnamed.ErrorLogger;
import unnamed.ResultType;
import unnamed.SessionManager;

public class CampaignViewFragment extends BaseModalView<Campaign> {

    public static final String KEY_CAMPAIGN_TYPE = "campaign-type";
    public static final String KEY_ROBOTIC_REQUEST = "RoboticRequestModel";
    public static final String KEY_FROM_FOR_ME = "from-for-me";
    public static final String KEY_FROM_BANNER = "from-banner";

    private boolean fromForMe;
    private boolean fromBanner;
    private String campaignType;
    private Toolbar toolbar;
    private CampaignPresenter presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fromForMe = getArguments().getBoolean(KEY_FROM_FOR_ME, false);
            fromBanner = getArguments().getBoolean(KEY_FROM_BANNER, false);
            campaignType = getArguments().getString(KEY_CAMPAIGN_TYPE, "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_campaign_base, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> goBack());
        // A new presenter is built on every view creation, including re-creation; the robotic
        // request is the only presenter state restored from the saved bundle.
        presenter = new CampaignPresenter(getContext(), model, new CampaignNavigator(), fromForMe, fromBanner);

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ROBOTIC_REQUEST))
            presenter.setRoboticRequest(savedInstanceState.getParcelable(KEY_ROBOTIC_REQUEST)); // Eğer yeniden oluşturma durumu ise robotic request 'i bizzat biz koyuyoruz.

        // The first page, the robotic operation and the alert handlers run only on a fresh start;
        // after re-creation the child fragment manager restores its pages itself, and repeating
        // this would stack duplicates.
        if (savedInstanceState == null) {
            //first page
            final Page firstPage = model.getPages().get(0);
            showPage(firstPage, model.getItem(), model.getImage());

            // start robotic operation
            presenter.startRoboticOperation();

            registerHandler(new CampaignAlertHandler(ResultType.SUCCESS));

            registerHandler(new CampaignAlertHandler(model.getItem(), SessionManager.getInstance(), campaignType));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null) {
            // Back is handled on key release only and always consumed, so goBack decides whether
            // anything closes.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    goBack();
                    return true;
                }
                return false;
            });

            final Window window = getDialog().getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }

        // Toolbar title, visibility and back icon are refreshed each time a child page resumes, so
        // they follow both forward navigation and back stack pops.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof CampaignPageFragment) {
                    final String title = ((CampaignPageFragment) f).getToolbarTitle();
                    toolbar.setTitle(title);
                }

                // The toolbar is hidden only on an offer page whose presenter says so; every other
                // page shows it again.
                if (!presenter.isToolbarVisibleOnOffer() && f instanceof OfferPageFragment) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }

                if (presenter.isBackEnabled()) {
                    toolbar.setNavigationIcon(R.drawable.back_icon);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }
        }, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onViewCreated reads back after re-creation.
        outState.putParcelable(KEY_ROBOTIC_REQUEST, presenter.getRoboticRequest());
    }

    /**
     * Order matters: pop a page first, then cancel a running robotic operation, and only then
     * close. When opened elsewhere than "for me", back on the last page does nothing.
     */
    public void goBack() {
        // More than one entry means a previous page remains to return to.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {// there is a page beside this one
            presenter.navigateBack();
        } else if (presenter.hasRoboticRequest()) {//if page has robotic request, we must back from operation
            presenter.cancelRoboticOperation();
        } else {//last page
            if (fromForMe) {//opened from the "for me" page
                dismiss();
            }
        }
    }

    public CampaignPresenter getPresenter() {
        return presenter;
    }

    public class CampaignNavigator {

        /**
         * pageId is used as an index into the page list; an out-of-range id is logged and ignored
         * instead of crashing.
         */
        public void openPage(int pageId) {

            Page page = null;

            try {
                page = model.getPages().get(pageId);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            if (page != null) {
                showPage(page, model.getItem(), model.getImage());
            }
        }

        /**
         * An open campaign dialog takes priority over the page stack, so only one of them closes
         * per call.
         */
        public void closeCurrentPage() {
            FragmentManager fragMan = getChildFragmentManager();
            Fragment dialog = fragMan.findFragmentByTag(CampaignDialogFragment.TAG);
            if (dialog != null) {
                ((CampaignDialogFragment) dialog).dismissAllowingStateLoss();
            } else {
                if (fragMan.getBackStackEntryCount() > 0) {
                    fragMan.popBackStack();
                }
            }
        }

        public void showMessage(int message, boolean dismissOnFinish) {
            // getString needs an attached fragment; when detached the message is dropped.
            if (isAdded()) {
                showAlertMessage(getString(message), dismissOnFinish);
            }
        }

        public void showAlertMessage(String message, boolean dismissOnFinish) {
            OimAlertDialog.builder().setMessage(message).setButton(null, () -> {
                if (dismissOnFinish) {
                    // Closes the whole campaign view, not just the alert.
                    dismissAllowingStateLoss();
                }
            }).show(getActivity());
        }

        public void close(){
            dismissAllowingStateLoss();
        }


    }

    private void showPage(@NonNull Page page, String pageTitle, Image bannerImage) {
        FragmentManager fm = getChildFragmentManager();
        // A dialog page sits on top of the current content and never enters the back stack.
        if (presenter.shouldShowAsDialog()) {
            CampaignDialogFragment.newInstance(page).show(fm, CampaignDialogFragment.TAG);
        } else {

            if (presenter.shouldClearBackStack()) {
                // Inclusive pop with a null name empties the whole back stack before the new page
                // is shown.
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            // A missing banner image passes a null URL to the page fragment.
            String imageURL = bannerImage != null ? bannerImage.getUrl() : null;

            FragmentTransaction transaction = fm
                    .beginTransaction();
            transaction.replace(R.id.campaign_content, CampaignPageFragment.newInstance(page, pageTitle, imageURL));

            // Only pages added here become back stack entries, which goBack counts.
            if (presenter.shouldAddToBackStack()) transaction.addToBackStack(null);  // For Back action
            transaction.commit();
        }
    }

    // handlers are only registered when the campaign was opened from a banner
    private void registerHandler(AlertActionHandler alertActionHandler) {
        if (fromBanner) {
            AlertHandlerRegistry.getInstance().register(alertActionHandler);
        }
    }
}
