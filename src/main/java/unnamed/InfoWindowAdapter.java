/*
 * A pair of callbacks the map calls for a marker's view: first for the whole window, then for the
 * contents.
 */
package unnamed;

import android.view.View;

/**
 * What the map shows for a tapped marker: a whole window, or (when that is null) the contents of
 * the map's own window frame.
 */
public interface InfoWindowAdapter {

    View getInfoWindow(MarkerInfo marker);

    View getInfoContents(MarkerInfo marker);
}
