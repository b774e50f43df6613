/*
 * A single callback that receives the campaign source which finished loading.
 */
package unnamed;

/** A screen told that one of its campaign sources has loaded. */
public interface SourceListener {
    void onSourceLoaded(CampaignSource source);
}
