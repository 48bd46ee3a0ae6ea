package com.obnero.picer;

/**
 * The answer to a report.
 */
public class ReportResult {
    public final boolean success;
    public final String resultCode;

    public ReportResult(boolean success, String resultCode) {
        this.success = success;
        this.resultCode = resultCode;
    }
}
