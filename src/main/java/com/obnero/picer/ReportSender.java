package com.obnero.picer;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

/**
 * Sends a report request; the answer is the reply as JSON text.
 */
public interface ReportSender {
    String send(DataReportRequest request) throws InterruptedException;

    boolean isValid(String statecode) throws JSONException;
}
