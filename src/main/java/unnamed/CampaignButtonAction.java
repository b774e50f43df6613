/*
 * Wraps a campaign button so that a tap can run it on the CampaignPresenter: the CLOSE action
 * closes the campaign, and every other action opens the page the button names.
 */
package unnamed;

import com.zenmefen.oim.campaign.model.CampaignButton;

/** What a campaign button does, kept in the button view's tag: action 8 closes the campaign, any other opens the button's page. */
public class CampaignButtonAction {

    public static final int CLOSE = 8;

    private final CampaignPresenter presenter;
    private final CampaignButton button;

    /**
     * Private, so instances come only from create.
     */
    private CampaignButtonAction(CampaignPresenter presenter, CampaignButton button) {
        this.presenter = presenter;
        this.button = button;
    }

    public static CampaignButtonAction create(CampaignPresenter presenter, CampaignButton button) {
        return new CampaignButtonAction(presenter, button);
    }

    public void execute() {
        if (button.getAction() == CLOSE) {
            presenter.close();
        } else {
            // Any action other than CLOSE opens the button's page, even an unknown code.
            presenter.openPage(button.getPage());
        }
    }
}
