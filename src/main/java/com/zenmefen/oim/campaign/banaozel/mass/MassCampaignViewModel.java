package com.zenmefen.oim.campaign.banaozel.mass;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.campaign2.model.MassCampaign;

/**
 * Row model for one mass campaign; user actions are passed up to the parent list model.
 */
public class MassCampaignViewModel extends ViewModel {

    private MassCampaignsViewModel parent;
    private MassCampaign campaign;

    public MassCampaignViewModel(MassCampaignsViewModel parent, MassCampaign campaign) {
        this.parent = parent;
        this.campaign = campaign;
    }

    public String getTitle() {
        return campaign.getTitle();
    }

    public String getDescription() {
        return campaign.getDescription();
    }

    public String getPrice() {
        return campaign.getPrice();
    }

    public String getCategory() {
        return campaign.getCategory();
    }

    public String getValue() {
        return campaign.getValue();
    }

    public String getImageUrl() {
        return campaign.getImageUrl();
    }

    public CharSequence getAmountLabel() {
        int start;
        int end;
        String label;
        // A percent unit goes before the amount and only that symbol is shrunk, e.g. "%20" shrinks
        // index 0 to 1.
        if ("%".equals(campaign.getUnit())) {
            label = campaign.getUnit() + campaign.getAmount();
            start = 0;
            end = 1;
        } else {
            // Other units follow the amount after a space and the space plus unit are shrunk, e.g.
            // "5 GB" shrinks index 1 to 4.
            label = campaign.getAmount() + " " + campaign.getUnit();
            start = campaign.getAmount().length();
            end = label.length();
        }
        SpannableString ss = new SpannableString(label);
        // Shrinks the marked part to 70% of the normal text size.
        RelativeSizeSpan relativeSpan = new RelativeSizeSpan(0.7f);
        ss.setSpan(relativeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public void order() {
        parent.orderCampaign(campaign);
    }

    public void showDetail() {
        parent.showDetail(campaign);
    }

}
