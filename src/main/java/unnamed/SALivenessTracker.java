/*
 * Maps face ids to liveness states under one lock: track stores a state only when its id is new,
 * get returns null for an id never tracked, and reset empties the map.
 */
package unnamed;

import android.util.SparseArray;

/**
 * The liveness states of the faces followed, by face id. A face is tracked once; tracking it
 * again keeps what it has collected.
 */
public class SALivenessTracker {

    private final SparseArray<SAFaceLivenessState> states = new SparseArray<>();

    public synchronized void track(SAFaceLivenessState state) {
        if (states.get(state.getFaceId()) == null) {
            states.put(state.getFaceId(), state);
        }
    }

    public synchronized SAFaceLivenessState get(int faceId) {
        return states.get(faceId);
    }

    public synchronized void reset() {
        states.clear();
    }
}
