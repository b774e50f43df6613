package com.zenmefen.oim.campaign2.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.zenmefen.oim.campaign.model.CampaignButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.ButtonOrderComparator;
import unnamed.CampaignButtonAction;
import unnamed.UrlConstants;

public class OfferPageFragment extends CampaignPageFragment {

    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;
    private ViewGroup buttonContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_campaign_offer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.img_campaign);
        titleView = view.findViewById(R.id.txt_campaign_title);
        contentView = view.findViewById(R.id.txt_campaign_content);
        buttonContainer = view.findViewById(R.id.layout_campaign_buttons);

        // The close button gets a synthetic CampaignButton with action 8, so it goes through the
        // same action path as the server-defined buttons.
        final View btnHidePage = view.findViewById(R.id.btn_close_page);
        final CampaignButton campaignButton = new CampaignButton();
        campaignButton.setAction(8);
        btnHidePage.setTag(CampaignButtonAction.create(getController(), campaignButton));
        btnHidePage.setOnClickListener(buttonClickListener);

        loadImage();

        addButtons();

        bindText();
    }

    private void loadImage() {
        // A blank URL leaves the image view in its layout's default visibility; otherwise it is
        // shown on success and hidden on load failure.
        if (StringUtils.isNotBlank(imageUrl)) {
            Glide.with(this)
                    .load(UrlConstants.IMAGE_BASE_URL + imageUrl)
                    .dontAnimate()
                    .dontTransform()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            imageView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void addButtons() {
        final List<View> buttons = createButtons();
        if (!buttons.isEmpty()) {
            buttonContainer.setVisibility(View.VISIBLE);
            for (View button : buttons) {
                buttonContainer.addView(button);
            }
        } else {
            buttonContainer.setVisibility(View.GONE);
        }
    }

    private void bindText() {

        final String content = page.getContent();
        // Blank text hides its view instead of leaving an empty gap.
        contentView.setVisibility(StringUtils.isNotBlank(content) ? View.VISIBLE : View.GONE);
        if (StringUtils.isNotBlank(content)) contentView.setText(content);

        // title here is the inherited field, while getToolbarTitle returns empty, so the offer
        // title shows in the page body rather than the toolbar.
        titleView.setVisibility(StringUtils.isNotBlank(title) ? View.VISIBLE : View.GONE);
        if (StringUtils.isNotBlank(title)) titleView.setText(title);

    }

    /**
     * Builds one full-width button per campaign button in comparator order; if anything throws,
     * the buttons built so far are still returned.
     */
    private List<View> createButtons() {
        List<View> buttons = new ArrayList<>();
        try {
            List<CampaignButton> buttonList = page.getButtons();
            if (buttonList != null && !buttonList.isEmpty()) {

                // Sorts the page's own list in place, so the page keeps the new order.
                Collections.sort(buttonList, new ButtonOrderComparator());

                int buttonPaddingDp = 15;
                int horizontalMarginDp = 10;
                int verticalMarginDp = 5;
                // Sizes are given in dp and converted once; for example 15 dp at density 2.0 is 30
                // px.
                int paddingPx = dpToPx(buttonPaddingDp);

                int hMarginPx = dpToPx(horizontalMarginDp);
                int vMarginPx = dpToPx(verticalMarginDp);

                for (CampaignButton currentButton : buttonList) {

                    TextView button = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(hMarginPx, vMarginPx, hMarginPx, vMarginPx);
                    button.setPadding(0, paddingPx, 0, paddingPx);
                    button.setLayoutParams(layoutParams);

                    button.setText(currentButton.getText());
                    button.setGravity(Gravity.CENTER);
                    button.setTextSize(18);
                    button.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.typedepot_centrale_sans_medium));

                    final Context context = requireContext();

                    // Actions 0, 2, 3, 5 and 11 get the primary tint; every other action gets
                    // gray. Both use the same shape and white text.
                    if (currentButton.getAction() == 0
                            || currentButton.getAction() == 2
                            || currentButton.getAction() == 3
                            || currentButton.getAction() == 5
                            || currentButton.getAction() == 11) {

                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_square));
                        ViewCompat.setBackgroundTintList(button, ContextCompat.getColorStateList(context, R.color.primary_btn_bg));
                        button.setTextColor(ContextCompat.getColor(context, R.color.white));
                    } else {
                        button.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_bg_square));
                        ViewCompat.setBackgroundTintList(button, ContextCompat.getColorStateList(context, R.color.gray));
                        button.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }

                    button.setTag(CampaignButtonAction.create(getController(), currentButton));
                    button.setOnClickListener(buttonClickListener);

                    buttons.add(button);
                }
            }
        } catch (Exception e) {
            // the buttons built so far are returned
        }
        return buttons;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }
}
