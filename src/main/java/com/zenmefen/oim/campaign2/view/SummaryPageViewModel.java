package com.zenmefen.oim.campaign2.view;

import android.text.TextUtils;

import java.util.List;

import unnamed.AccountInfo;
import unnamed.BaseViewModel;
import unnamed.CampaignInfo;
import unnamed.SummaryItem;
import unnamed.SummaryResponse;
import unnamed.SummarySection;

/**
 * Every getter assumes setSummaryResponse was called first. The getters that read campaignInfo
 * also need setCampaignInfo. Sections are looked up by their string key.
 */
public class SummaryPageViewModel extends BaseViewModel {

    private SummaryResponse summaryResponse;

    private CampaignInfo campaignInfo;

    public void setSummaryResponse(SummaryResponse summaryResponse) {
        this.summaryResponse = summaryResponse;
    }

    void setCampaignInfo(CampaignInfo campaignInfo) {
        this.campaignInfo = campaignInfo;
    }

    public String getTitle() {
        // The title and summary item both come from the first item, so an empty item list throws
        // here.
        return summaryResponse.getItems().get(0).getLabel();
    }

    public SummaryItem getSummaryItem() {
        return SummaryItem.create(campaignInfo, summaryResponse.getItems().get(0));
    }

    public String getPackageInfo() {
        return getSectionTitle("packageInfo");
    }

    public String getDisplayName() {
        return campaignInfo.getDisplayName();
    }

    public String getAddressInfo() {
        return getSectionTitle("addressInfo");
    }

    /**
     * Builds a string like "Mr John Smith / Acme / Centre / City". Parts that are null or empty
     * are skipped together with their separator. If the city is missing, the string ends with " /
     * ".
     */
    public String getSummaryText() {
        AccountInfo accountInfo = campaignInfo.getAccountInfo();
        String summaryText = "";

        if (null != accountInfo.getPrefix() && !TextUtils.isEmpty(accountInfo.getPrefix().getValue())) {
            summaryText += accountInfo.getPrefix().getValue() + " ";
        }

        if (null != accountInfo.getFirstName() && !TextUtils.isEmpty(accountInfo.getFirstName().getValue())) {
            summaryText += accountInfo.getFirstName().getValue() + " ";
        }

        if (null != accountInfo.getSurname() && !TextUtils.isEmpty(accountInfo.getSurname().getValue())) {
            summaryText += accountInfo.getSurname().getValue() + " / ";
        }

        if (null != accountInfo.getCompany() && !TextUtils.isEmpty(accountInfo.getCompany().getValue())) {
            summaryText += accountInfo.getCompany().getValue() + " / ";
        }

        if (null != accountInfo.getDistrict() && !TextUtils.isEmpty(accountInfo.getDistrict().getValue())) {
            summaryText += accountInfo.getDistrict().getValue() + " / ";
        }

        if (null != accountInfo.getCity() && !TextUtils.isEmpty(accountInfo.getCity().getValue())) {
            summaryText += accountInfo.getCity().getValue();
        }

        return summaryText;
    }

    /**
     * Bill Section
     **/
    public boolean hasBillInfo() {
        return hasSection("billInfo");
    }

    public String getBillInfo() {
        return getSectionTitle("billInfo");
    }

    public String getBillDescription() {
        return getSectionDescription("billInfo");
    }

    public boolean isBillPending() {
        return isSectionPending("billInfo");
    }

    /**
     * Despite the name, nothing is flipped. The account's selection is copied from the section's
     * checked flag, and that value is returned.
     */
    public boolean toggleBillInfo() {
        boolean selected = isSectionChecked("billInfo");
        campaignInfo.getAccountInfo().setBillSelected(selected);
        return selected;
    }

    public void setBillSelected(boolean selected) {
        campaignInfo.getAccountInfo().setBillSelected(selected);
    }

    public boolean isBillComplete() {
        // Requires the section to be visible and enabled, not just present in the response.
        return hasBillInfo() && isSectionEnabled("billInfo");
    }

    public String getBillValue() {
        return getSectionValue("billInfo");
    }

    public boolean hasModemSetup() {
        return hasSection("modemSetup");
    }

    public String getModemSetupInfo() {
        return getSectionTitle("modemSetup");
    }

    public String getModemSetupDescription() {
        return getSectionDescription("modemSetup");
    }

    public boolean isModemSetupPending() {
        return isSectionPending("modemSetup");
    }

    public boolean toggleModemSetup() {
        boolean selected = isSectionChecked("modemSetup");
        campaignInfo.getAccountInfo().setModemSetupSelected(selected);
        return selected;
    }

    public void setModemSetupSelected(boolean selected) {
        campaignInfo.getAccountInfo().setModemSetupSelected(selected);
    }

    public boolean isModemSetupComplete() {
        return hasModemSetup() && isSectionEnabled("modemSetup");
    }

    public String getModemSetupValue() {
        return getSectionValue("modemSetup");
    }

    public boolean hasSetup() {
        return hasSection("setup");
    }

    public String getSetupInfo() {
        return getSectionTitle("setup");
    }

    public String getSetupDescription() {
        return getSectionDescription("setup");
    }

    public boolean isSetupPending() {
        return isSectionPending("setup");
    }

    public boolean toggleSetup() {
        boolean selected = isSectionChecked("setup");
        campaignInfo.getAccountInfo().setSetupSelected(selected);
        return selected;
    }

    public void setSetupSelected(boolean selected) {
        campaignInfo.getAccountInfo().setSetupSelected(selected);
    }

    public boolean isSetupComplete() {
        return hasSetup() && isSectionEnabled("setup");
    }

    public String getSetupValue() {
        return getSectionValue("setup");
    }

    public boolean hasCommitment() {
        return hasSection("commitment");
    }

    public String getCommitmentInfo() {
        return getSectionTitle("commitment");
    }

    public String getCommitmentDescription() {
        return getSectionDescription("commitment");
    }

    public boolean isCommitmentPending() {
        return isSectionPending("commitment");
    }

    /**
     * The commitment section has no toggle or value accessors. Only its visibility, text and
     * pending state are exposed.
     */
    public boolean hasPageDescription() {
        return hasSection("pageDescription");
    }

    public String getPageDescription() {
        return getSectionDescription("pageDescription");
    }

    /**
     * Private methods
     **/
    private boolean hasSection(String key) {
        // A section is visible only when it exists and its flag is nonzero. A missing section
        // reads as hidden.
        SummarySection section = findSection(key);
        return section != null && section.getVisibleFlag() != 0;
    }

    private String getSectionTitle(String key) {
        SummarySection section = findSection(key);
        // Missing sections give an empty string rather than null. A section that is present can
        // still return its own null title.
        if (section != null) {
            return section.getTitle();
        }

        return "";
    }

    private String getSectionDescription(String key) {
        SummarySection section = findSection(key);
        if (section != null) {
            return section.getDescription();
        }

        return "";
    }

    private boolean isSectionPending(String key) {
        SummarySection section = findSection(key);
        return section != null && section.getPendingFlag() != 0;
    }

    private boolean isSectionChecked(String key) {
        SummarySection section = findSection(key);
        return section != null && section.getCheckedFlag() != 0;
    }

    private boolean isSectionEnabled(String key) {
        SummarySection section = findSection(key);
        return section != null && section.getEnabledFlag() != 0;
    }

    private String getSectionValue(String key) {
        SummarySection section = findSection(key);
        if (section != null) {
            return section.getValue();
        }

        return "";
    }

    /**
     * Returns the first section whose key matches, so later duplicates are ignored. It returns
     * null when there are no sections or no match.
     */
    private SummarySection findSection(String key) {
        List<SummarySection> sections = summaryResponse.getSections();
        if (sections != null) {
            for (SummarySection section : sections) {
                if (key.equals(section.getKey())) {
                    return section;
                }
            }
        }

        return null;
    }
}
