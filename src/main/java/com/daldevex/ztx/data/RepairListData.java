/*
 * A repair report row that stores report date, repair type, status, id and username as strings,
 * with plain getters and setters and no checks on any value.
 */
package com.daldevex.ztx.data;

public class RepairListData {

    private String repairType;
    private String reportDate;
    private String reportStatus;
    private String id;
    private String username;

    /**
     * The first two parameters are reportDate then repairType, the reverse of the field
     * declarations. So new RepairListData(d, t, ...) stores d as reportDate and t as repairType,
     * and swapping them still compiles.
     */
    public RepairListData(String reportDate, String repairType, String reportStatus, String id, String username) {
        this.repairType = repairType;
        this.reportDate = reportDate;
        this.reportStatus = reportStatus;
        this.id = id;
        this.username = username;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public String getRepairType() {
        return repairType;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        // Printed under the label RepairList, starting with reportDate rather than in declaration
        // order.
        return "RepairList{" +
                "reportDate='" + reportDate + '\'' +
                ", repairType='" + repairType + '\'' +
                ", reportStatus='" + reportStatus + '\'' +
                ", id='" + id + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
