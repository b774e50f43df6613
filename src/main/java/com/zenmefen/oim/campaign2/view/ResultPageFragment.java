package com.zenmefen.oim.campaign2.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmefen.oim.campaign.model.CampaignButton;
import com.zenmefen.oim.campaign2.model.Page;
import com.zenmefen.oim.modal.InfoFragment;
import com.obvevex.AveaOIM.R;

import unnamed.CampaignButtonAction;
import unnamed.ErrorMessageResolver;

public class ResultPageFragment extends CampaignPageFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_campaign_result, container, false);

        // The subtitle comes from ErrorMessageResolver with code "10069", with the string resource
        // given alongside.
        final String title = ErrorMessageResolver.getMessage(getContext(), R.string.campaign_robotic_result_sub_title, "10069");
        ((TextView) view.findViewById(R.id.campaign_result_title)).setText(title);

        // confirm button
        TextView confirm = view.findViewById(R.id.campaign_result_confirm);
        // The result page needs at least one button; a null or empty list throws here.
        CampaignButton button = page.getButtons().get(0);
        confirm.setText(button.getText());
        confirm.setTag(CampaignButtonAction.create(getController(), button));
        confirm.setOnClickListener(buttonClickListener);

        // info message
        ((TextView) view.findViewById(R.id.campaign_result_info)).setText(page.getContent());

        // important info

        TextView importantInfo = view.findViewById(R.id.campaign_result_important_info);
        // The important info comes from the controller's current page, which may differ from this
        // fragment's own page.
        final Page infoPage = getController().getCurrentPage();
        if (TextUtils.isEmpty(infoPage.getImportantInfo())) {
            importantInfo.setVisibility(View.GONE);
        } else {
            importantInfo.setText(infoPage.getImportantInfo());
            importantInfo.setOnClickListener(v -> {
                // Opens the detail info in the fragment manager that holds this page.
                InfoFragment.show(getFragmentManager(), getString(R.string.campaign_robotic_installation_info_title), infoPage.getImportantInfoDetail());
            });
        }
        return view;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.campaign_robotic_result_title);
    }

}
