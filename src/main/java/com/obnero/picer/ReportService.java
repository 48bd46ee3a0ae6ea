package com.obnero.picer;

import org.json.JSONException;

/**
 * 上报服务
 */
public interface ReportService {
    ReportResult report(ReportData data) throws InterruptedException;

    boolean isValid(String statecode) throws JSONException;
}
