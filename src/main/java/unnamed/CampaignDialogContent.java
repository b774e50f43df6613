/*
 * Gives a campaign dialog what it shows for one page: the text, whether each button index exists,
 * the button's label and the action to run. The actions are built on the CampaignPresenter passed
 * to the constructor.
 */
package unnamed;

import com.zenmefen.oim.campaign.model.CampaignButton;
import com.zenmefen.oim.campaign2.model.Page;

/**
 * What a campaign dialog page shows: its text and up to two buttons (0 negative, 1 positive). A
 * button with no page to open (-1) only closes the dialog.
 */
public class CampaignDialogContent {

    private final Page page;
    private final CampaignPresenter presenter;

    public CampaignDialogContent(Page page, CampaignPresenter presenter) {
        this.page = page;
        this.presenter = presenter;
    }

    public String getMessage() {
        return page.getContent();
    }

    public boolean hasButton(int index) {
        // A missing button list means no buttons. With one button, index 0 exists and index 1 does
        // not.
        return page.getButtons() != null && index < page.getButtons().size();
    }

    public String getButtonText(int index) {
        // Expects hasButton(index) to have been checked first; there is no bounds check here.
        return page.getButtons().get(index).getText();
    }

    public CampaignButtonAction getButtonAction(int index) {
        CampaignButton button = page.getButtons().get(index);
        // Returns null when there is no presenter, or when the button has a negative page and is
        // not CLOSE. A CLOSE button therefore gets an action even without a page.
        return presenter == null || (button.getPage() < 0 && button.getAction() != CampaignButtonAction.CLOSE)
                ? null : CampaignButtonAction.create(presenter, button);
    }
}
