// Stand-in for Huawei ML Kit document skew correction (not served): makes analyzers.
package com.huawei.hms.mlsdk.dsc;

public final class MLDocumentSkewCorrectionAnalyzerFactory {

    private static final MLDocumentSkewCorrectionAnalyzerFactory INSTANCE = new MLDocumentSkewCorrectionAnalyzerFactory();

    private MLDocumentSkewCorrectionAnalyzerFactory() {
    }

    public static MLDocumentSkewCorrectionAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLDocumentSkewCorrectionAnalyzer getDocumentSkewCorrectionAnalyzer(MLDocumentSkewCorrectionAnalyzerSetting setting) {
        return new MLDocumentSkewCorrectionAnalyzer();
    }
}
