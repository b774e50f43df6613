/*
 * Callback a page uses to report that it has finished.
 */
package unnamed;

/** Told when a campaign page is done with (answered, or given up). */
public interface CampaignPageListener {

    void onPageFinished(int position);
}
