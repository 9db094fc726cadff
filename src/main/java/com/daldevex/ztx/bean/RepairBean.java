/*
 * Models a reply with a result string and a list of RepairListBean entries, each with id,
 * repairType, reportDate and reportStatus as strings.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class RepairBean implements IResponse {

    private String result;
    private List<RepairListBean> repairList;

    public String getResult() {
        return result;
    }

    public List<RepairListBean> getRepairList() {
        return repairList;
    }

    /**
     * reportStatus is raw text; nothing here limits its values, and getRepairList may return null.
     */
    public static class RepairListBean {
        private String id;
        private String repairType;
        private String reportDate;
        private String reportStatus;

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
    }
}
