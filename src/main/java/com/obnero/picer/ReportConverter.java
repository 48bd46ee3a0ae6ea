package com.obnero.picer;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between the app's report types and the sender's request and reply.
 */
public final class ReportConverter {

    private ReportConverter() {
    }

    public static DataReportRequest toRequest(ReportData data) {
        DataReportRequest request = new DataReportRequest();
        request.bizType = data.type;
        request.bizData = data.content;
        return request;
    }

    /**
     * Reads {"success":..,"resultCode":..}; a reply that is not such JSON is a failure.
     */
    public static ReportResult toResult(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            return new ReportResult(json.optBoolean("success"), json.optString("resultCode"));
        } catch (JSONException | NullPointerException e) {
            return new ReportResult(false, "");
        }
    }
}
