/*
 * Serves the campaign summary page. init must be called first with the campaign, then setPageId
 * picks the page's text. Each consent section is looked up by key in the campaign's agreements.
 * The has* methods say whether a section exists; the title getters fall back to an empty string.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.campaign2.model.Campaign;

/**
 * The campaign summary page: the page's text and the consents the campaign asks for (contract,
 * kvkk, campaign, sms), each shown when the campaign has it, with its title and whether it must be
 * ticked.
 */
public class CampaignSummaryViewModel extends ViewModel {

    /**
     * Null until init; every other method reads it, so calling them earlier throws.
     */
    private Campaign campaign;
    private String content;

    public void init(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setPageId(int pageId) {
        // The page id indexes the campaign's page list directly, so it must be a valid position.
        content = campaign.getPages().get(pageId).getContent();
    }

    public String getContent() {
        return content;
    }

    public boolean hasContractSection() {
        return agreement("contract") != null;
    }

    /**
     * Call only when hasContractSection is true; agreement returns null otherwise, and reading
     * required from it throws. The same holds for the other is*Required methods.
     */
    public boolean isContractRequired() {
        return agreement("contract").required;
    }

    public String getContractTitle() {
        return title("contract");
    }

    public boolean hasKvkkSection() {
        return agreement("kvkk") != null;
    }

    public boolean isKvkkRequired() {
        return agreement("kvkk").required;
    }

    public String getKvkkTitle() {
        return title("kvkk");
    }

    public boolean hasCampaignSection() {
        return agreement("campaign") != null;
    }

    public boolean isCampaignRequired() {
        return agreement("campaign").required;
    }

    public String getCampaignTitle() {
        return title("campaign");
    }

    public boolean hasSmsSection() {
        return agreement("sms") != null;
    }

    public boolean isSmsRequired() {
        return agreement("sms").required;
    }

    public String getSmsTitle() {
        return title("sms");
    }

    private String title(String key) {
        Campaign.Agreement agreement = agreement(key);
        // An absent section gives an empty title instead of null.
        return agreement == null ? "" : agreement.title;
    }

    private Campaign.Agreement agreement(String key) {
        if (campaign.getAgreements() != null) {
            for (Campaign.Agreement agreement : campaign.getAgreements()) {
                // The first agreement with a matching key wins; later duplicates are ignored.
                if (key.equals(agreement.key)) {
                    return agreement;
                }
            }
        }
        // Null when the campaign has no agreement list or none with this key.
        return null;
    }
}
