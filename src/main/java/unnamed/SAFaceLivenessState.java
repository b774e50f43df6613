/*
 * Counts left and right blinks separately for one face id; both counts start at zero and only
 * grow, since there is no reset.
 */
package unnamed;

/**
 * The blinks of one followed face (a live face blinks; a photo of one does not).
 */
public class SAFaceLivenessState {

    private final int faceId;
    private int leftBlinks;
    private int rightBlinks;

    public SAFaceLivenessState(int faceId) {
        this.faceId = faceId;
    }

    public int getFaceId() {
        return faceId;
    }

    /**
     * Each call adds exactly one; callers decide what counts as a blink.
     */
    public void addLeftBlink() {
        leftBlinks++;
    }

    public void addRightBlink() {
        rightBlinks++;
    }

    public int getLeftBlinks() {
        return leftBlinks;
    }

    public int getRightBlinks() {
        return rightBlinks;
    }
}
