package com.ant.health.util.ali;

/**
 * Result string of the Alipay SDK's PayTask.pay, such as
 * "resultStatus={9000};memo={};result={...}". resultStatus 9000 means paid, 8000 still being
 * confirmed, anything else failed.
 */
public class PayResult {
    private static final String[] KEYS = {"resultStatus", "memo", "result"};

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        resultStatus = value(rawResult, "resultStatus");
        result = value(rawResult, "result");
        memo = value(rawResult, "memo");
    }

    /**
     * The text between "key={" and the "}" that ends it: the one before ";" and the next key, or
     * the last one. result itself may hold braces and semicolons. Null when the key is missing.
     */
    private static String value(String rawResult, String key) {
        String prefix = key + "={";
        int start = rawResult == null ? -1 : rawResult.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = -1;
        for (String next : KEYS) {
            int i = rawResult.indexOf("};" + next + "={", start);
            if (i >= 0 && (end < 0 || i < end)) {
                end = i;
            }
        }
        if (end < 0) {
            end = rawResult.lastIndexOf('}');
        }
        return rawResult.substring(start, Math.max(start, end));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
