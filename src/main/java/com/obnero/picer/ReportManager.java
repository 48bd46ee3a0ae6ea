/*
 * Lazily builds one shared ReportManager and a static ReportSender from the first non-null context
 * and appId. Reports are converted to a request, sent, and the reply converted back to a result.
 */
package com.obnero.picer;

import android.content.Context;


import org.json.JSONException;

/**
 * 上报管理
 */
public class ReportManager implements ReportService {
    public static ReportSender reporter;

    /**
     * 获取单例，context为null时返回null
     */
    public static ReportService getInstance(Context context,String appId) {
        if (context == null) {
            return null;
        }
        // Only the first successful call creates the sender. Later calls return the same instance
        // and ignore their context and appId.
        if(instance == null){
            reporter = ReportFactory.createSender(context,appId);
            instance = new ReportManager();
        }
        return instance;
    }

    public static ReportService instance;


    @Override
    public ReportResult report(ReportData data) throws InterruptedException {
        return ReportConverter.toResult(reporter.send(ReportConverter.toRequest(data)));
    }

    @Override
    public boolean isValid(String statecode) throws JSONException {
        return reporter.isValid(statecode);
    }

}
