/*
 * Response type pairing a result code with one repair record. The record holds the company, repair
 * type, reported address and remark, arrival flag, repair date, username and a manager's remark.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

public class AuditWorkBean implements IResponse {

    private String result;
    private RepairInfoBean repairInfo;

    public String getResult() {
        return result;
    }

    public RepairInfoBean getRepairInfo() {
        return repairInfo;
    }

    public static class RepairInfoBean {
        private String companyName;
        private String repairType;
        private String reportAddress;
        private String reportRemark;
        /**
         * Kept as a string, not a boolean, so its values are whatever the response holds.
         */
        private String isNeedArrive;
        /**
         * Also a string; no date parsing happens here.
         */
        private String repairDate;
        private String username;
        private String manageRemark;

        public String getCompanyName() {
            return companyName;
        }

        public String getRepairType() {
            return repairType;
        }

        public String getReportAddress() {
            return reportAddress;
        }

        public String getReportRemark() {
            return reportRemark;
        }

        public String getIsNeedArrive() {
            return isNeedArrive;
        }

        public String getRepairDate() {
            return repairDate;
        }

        public String getUsername() {
            return username;
        }

        public String getManageRemark() {
            return manageRemark;
        }
    }
}
