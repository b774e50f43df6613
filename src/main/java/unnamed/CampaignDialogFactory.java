/*
 * Builds the confirmation dialog for a campaign page from its question, button texts and button
 * actions, passing on the campaign and the forMe flag.
 */
package unnamed;

import com.zenmefen.oim.campaign.view.dialog.CampaignDialogFragment;

/** The campaign dialog asking a page's question. */
public final class CampaignDialogFactory {

    /**
     * Private, so the class is only used through create.
     */
    private CampaignDialogFactory() {
    }

    public static CampaignDialogFragment create(CampaignData.Page page, CampaignData data, boolean forMe) {
        return CampaignDialogFragment.newInstance(data, page.confirmMessage, page.positiveText, page.negativeText,
                page.positiveAction, page.negativeAction, forMe);
    }
}
