package com.obnero.picer;

/**
 * One report: its type and its content.
 */
public class ReportData {
    public final String type;
    public final String content;

    public ReportData(String type, String content) {
        this.type = type;
        this.content = content;
    }
}
