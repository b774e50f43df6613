/*
 * Lead view model for the Tivibu TV application; it only fixes the lead type to TIVIBU and leaves
 * everything else to LeadViewModel.
 */
package unnamed;

import com.norroto.lead.LeadType;

/**
 * TV (Tivibu) application.
 */
public class TivibuLeadViewModel extends LeadViewModel {

    public TivibuLeadViewModel(LeadRepository repository, boolean comingFromFab) {
        super(repository, comingFromFab);
    }

    @Override
    public LeadType getLeadType() {
        return LeadType.TIVIBU;
    }
}
