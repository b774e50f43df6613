package com.zenmefen.oim.campaign2.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zenmefen.oim.campaign2.model.Page;
import com.obvevex.AveaOIM.R;

import unnamed.CampaignButtonAction;
import unnamed.CampaignDialogContent;
import unnamed.CampaignPresenter;
import unnamed.ClickGuard;
import unnamed.ThemeProvider;

public class CampaignDialogFragment extends DialogFragment {

    public static final String TAG = "campaign-dialog";
    private static final String PAGE_ARG = "campaign-page";
    private CampaignPresenter presenter;
    /**
     * Both dialog buttons share this listener; the action to run travels in the view's tag, so a
     * button whose tag is not a CampaignButtonAction only closes the dialog.
     */
    private final View.OnClickListener onButtonClick = view -> {
        if (ClickGuard.getInstance().isClickAllowed()) {
            // The dialog is dismissed before the action runs, so an action that opens another
            // dialog or page is not covered or closed by this one; state loss is allowed so a
            // click after state save does not throw.
            dismissAllowingStateLoss();

            Object tag = view.getTag();
            if (tag instanceof CampaignButtonAction) {
                ((CampaignButtonAction) tag).execute();
            }
        }
    };

    private Page page = null;

    /**
     * The page travels as a Parcelable argument so it survives re-creation of the fragment.
     */
    public static CampaignDialogFragment newInstance(Page page) {
        Bundle args = new Bundle();
        args.putParcelable(PAGE_ARG, page);
        CampaignDialogFragment fragment = new CampaignDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            page = getArguments().getParcelable(PAGE_ARG);
        }
        // A missing or null page argument fails fast here rather than later in onCreateView.
        if (page == null) {
            throw new IllegalStateException("A page must be supplied!!!");
        }
        int theme = ThemeProvider.getInstance().getDialogTheme();
        setStyle(DialogFragment.STYLE_NO_TITLE, theme);
        // Back and outside touches cannot close the dialog; only its buttons do.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_campaign_secondary_page, container, false);

        TextView title = view.findViewById(R.id.tv_title);
        TextView msg = view.findViewById(R.id.tv_msg);
        TextView negative = view.findViewById(R.id.tv_negative);
        TextView positive = view.findViewById(R.id.tv_positive);

        // The presenter stays null when the dialog is not hosted inside a CampaignViewFragment;
        // CampaignDialogContent then receives null.
        attachPresenter();

        CampaignDialogContent dialogContent = new CampaignDialogContent(page, presenter);

        title.setText(R.string.app_dialogs_title);
        msg.setText(dialogContent.getMessage());

        // Index 0 is the negative button and index 1 the positive one; a missing button is hidden
        // rather than left empty.
        if (dialogContent.hasButton(0)) { // Negative Button
            negative.setText(dialogContent.getButtonText(0));
            negative.setTag(dialogContent.getButtonAction(0));
            negative.setOnClickListener(onButtonClick);
        } else {
            negative.setVisibility(View.GONE);
        }

        if (dialogContent.hasButton(1)) { // Positive Button
            positive.setText(dialogContent.getButtonText(1));
            positive.setTag(dialogContent.getButtonAction(1));
            positive.setOnClickListener(onButtonClick);
        } else {
            positive.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Borrows the presenter of the host fragment instead of building one, so the dialog works on
     * the host's campaign state.
     */
    private void attachPresenter() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof CampaignViewFragment) {
            presenter = ((CampaignViewFragment) parentFragment).getPresenter();
        }
    }
}
