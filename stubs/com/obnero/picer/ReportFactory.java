// Stand-in for the report server that ReportManager sends to, which is not available here: the
// sender appends each report as a JSON line to files/reports/<appId>.log and answers from that
// write.
package com.obnero.picer;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the report sender.
 */
public final class ReportFactory {

    private ReportFactory() {
    }

    public static ReportSender createSender(Context context, String appId) {
        final File log = new File(new File(context.getFilesDir(), "reports"), appId + ".log");
        return new ReportSender() {
            @Override
            public synchronized String send(DataReportRequest request) throws InterruptedException {
                boolean ok;
                try {
                    JSONObject line = new JSONObject();
                    line.put("bizType", request.bizType);
                    line.put("bizData", request.bizData);
                    line.put("time", System.currentTimeMillis());
                    log.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(log, true);
                    try {
                        out.write((line.toString() + "\n").getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                    ok = true;
                } catch (JSONException | IOException e) {
                    Logger.warn("ReportFactory", String.valueOf(e));
                    ok = false;
                }
                return "{\"success\":" + ok + ",\"resultCode\":\"" + (ok ? "OK" : "FAILED") + "\"}";
            }

            @Override
            public boolean isValid(String statecode) throws JSONException {
                return "OK".equals(new JSONObject(statecode).optString("resultCode"));
            }
        };
    }
}
