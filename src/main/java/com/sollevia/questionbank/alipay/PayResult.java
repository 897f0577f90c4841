/*
 * Reads the two entries from the raw result map once, at construction. A missing key leaves its
 * field null, and a null map throws NullPointerException.
 */
package com.sollevia.questionbank.alipay;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" = paid) and result.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
