// Stand-in for Huawei ML Kit document skew correction (not served): an analyzer that can only be destroyed;
// the HMS service it would use can't be reached here.
package com.huawei.hms.mlsdk.dsc;

public class MLDocumentSkewCorrectionAnalyzer {

    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
