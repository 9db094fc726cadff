/*
 * Models one repair's detail reply: a result string and a RepairInfoBean with report and finish
 * dates, status, type, remark, username and score. All values are strings, repairScore included,
 * and nothing here assigns them.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

public class RepairDetailsBean implements IResponse {

    private String result;
    private RepairInfoBean repairInfo;

    public String getResult() {
        return result;
    }

    public RepairInfoBean getRepairInfo() {
        return repairInfo;
    }

    /**
     * repairFinishDate and repairScore sit beside the report fields in one object, and either may
     * be null when absent from what filled it.
     */
    public static class RepairInfoBean {
        private String reportDate;
        private String repairFinishDate;
        private String reportStatus;
        private String repairType;
        private String reportRemark;
        private String username;
        private String repairScore;

        public String getReportDate() {
            return reportDate;
        }

        public String getRepairFinishDate() {
            return repairFinishDate;
        }

        public String getReportStatus() {
            return reportStatus;
        }

        public String getRepairType() {
            return repairType;
        }

        public String getReportRemark() {
            return reportRemark;
        }

        public String getUsername() {
            return username;
        }

        public String getRepairScore() {
            return repairScore;
        }
    }
}
