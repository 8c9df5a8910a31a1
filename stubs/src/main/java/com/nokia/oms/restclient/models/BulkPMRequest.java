// Stand-in for the host library's bulk performance-monitoring request: the JSON body of
// POST {prefix}/data/otn/Connection/bulkpm that switches 15-minute and 24-hour PM collection of a connection.
package com.nokia.oms.restclient.models;

public class BulkPMRequest {

    private String operation;
    private String connectionid;
    private String orderid;
    private String ordernumber;
    private String connectionName;
    private String pm15min;
    private String tpmonitor15;
    private String pmdata15;
    private String direction15;
    private String reportinfo15;
    private String pm24hr;
    private String tpmonitor24;
    private String pmdata24;
    private String direction24;
    private String reportinfo24;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getConnectionid() {
        return connectionid;
    }

    public void setConnectionid(String connectionid) {
        this.connectionid = connectionid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public String getPm15min() {
        return pm15min;
    }

    public void setPm15min(String pm15min) {
        this.pm15min = pm15min;
    }

    public String getTpmonitor15() {
        return tpmonitor15;
    }

    public void setTpmonitor15(String tpmonitor15) {
        this.tpmonitor15 = tpmonitor15;
    }

    public String getPmdata15() {
        return pmdata15;
    }

    public void setPmdata15(String pmdata15) {
        this.pmdata15 = pmdata15;
    }

    public String getDirection15() {
        return direction15;
    }

    public void setDirection15(String direction15) {
        this.direction15 = direction15;
    }

    public String getReportinfo15() {
        return reportinfo15;
    }

    public void setReportinfo15(String reportinfo15) {
        this.reportinfo15 = reportinfo15;
    }

    public String getPm24hr() {
        return pm24hr;
    }

    public void setPm24hr(String pm24hr) {
        this.pm24hr = pm24hr;
    }

    public String getTpmonitor24() {
        return tpmonitor24;
    }

    public void setTpmonitor24(String tpmonitor24) {
        this.tpmonitor24 = tpmonitor24;
    }

    public String getPmdata24() {
        return pmdata24;
    }

    public void setPmdata24(String pmdata24) {
        this.pmdata24 = pmdata24;
    }

    public String getDirection24() {
        return direction24;
    }

    public void setDirection24(String direction24) {
        this.direction24 = direction24;
    }

    public String getReportinfo24() {
        return reportinfo24;
    }

    public void setReportinfo24(String reportinfo24) {
        this.reportinfo24 = reportinfo24;
    }

    @Override
    public String toString() {
        return "BulkPMRequest [" + "operation=" + operation + ", " + "connectionid=" + connectionid + ", " + "orderid=" + orderid + ", " + "ordernumber=" + ordernumber + ", " + "connectionName=" + connectionName + ", " + "pm15min=" + pm15min + ", " + "tpmonitor15=" + tpmonitor15 + ", " + "pmdata15=" + pmdata15 + ", " + "direction15=" + direction15 + ", " + "reportinfo15=" + reportinfo15 + ", " + "pm24hr=" + pm24hr + ", " + "tpmonitor24=" + tpmonitor24 + ", " + "pmdata24=" + pmdata24 + ", " + "direction24=" + direction24 + ", " + "reportinfo24=" + reportinfo24 + "]";
    }
}
