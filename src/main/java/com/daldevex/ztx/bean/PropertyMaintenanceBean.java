/*
 * Models a reply with a result string and a list of RepairList entries holding id, repairType,
 * reportDate, reportStatus and username, all strings that nothing here assigns.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class PropertyMaintenanceBean implements IResponse {

    private String result;
    private List<RepairList> repairList;

    public String getResult() {
        return result;
    }

    public List<RepairList> getRepairList() {
        return repairList;
    }

    /**
     * Same fields as RepairBean.RepairListBean plus username; the two types are separate and not
     * interchangeable.
     */
    public static class RepairList {
        private String id;
        private String repairType;
        private String reportDate;
        private String reportStatus;
        private String username;

        public String getId() {
            return id;
        }

        public String getRepairType() {
            return repairType;
        }

        public String getReportDate() {
            return reportDate;
        }

        public String getReportStatus() {
            return reportStatus;
        }

        public String getUsername() {
            return username;
        }
    }
}
