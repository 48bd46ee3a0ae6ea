// Stand-in for com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest (Alipay's
// report SDK, not available here): the request ReportManager hands to its sender.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
    /** What kind of report this is. */
    public String bizType;
    /** The report's content. */
    public String bizData;
}
