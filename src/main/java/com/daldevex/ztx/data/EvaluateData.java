/*
 * An evaluation entry holding a company name, a maintenance time and a maintenance type as
 * strings, plus an integer evaluation magnitude. Setters return this for chaining, and the
 * constructor fills all four fields.
 */
package com.daldevex.ztx.data;

public class EvaluateData {

    private String CorporateName;
    private String MaintenanceTime;
    private String MaintenanceType;
    /**
     * A plain int with no range check, 0 until set.
     */
    private int EvaluationMagnitude;

    public String getCorporateName() {
        return CorporateName;
    }

    public EvaluateData setCorporateName(String corporateName) {
        CorporateName = corporateName;
        return this;
    }

    public String getMaintenanceTime() {
        return MaintenanceTime;
    }

    public EvaluateData setMaintenanceTime(String maintenanceTime) {
        MaintenanceTime = maintenanceTime;
        return this;
    }

    public String getMaintenanceType() {
        return MaintenanceType;
    }

    public EvaluateData setMaintenanceType(String maintenanceType) {
        MaintenanceType = maintenanceType;
        return this;
    }

    public int getEvaluationMagnitude() {
        return EvaluationMagnitude;
    }

    public EvaluateData setEvaluationMagnitude(int evaluationMagnitude) {
        EvaluationMagnitude = evaluationMagnitude;
        return this;
    }

    @Override
    public String toString() {
        return "EvaluateData{" +
                "CorporateName='" + CorporateName + '\'' +
                ", MaintenanceTime='" + MaintenanceTime + '\'' +
                ", MaintenanceType='" + MaintenanceType + '\'' +
                ", EvaluationMagnitude=" + EvaluationMagnitude +
                '}';
    }

    /**
     * Arguments come in the order name, time, type, magnitude. The assignments run in a different
     * order with no effect on the result, because each field takes its own parameter. The
     * parameters shadow the capitalized fields, hence the this. prefix.
     */
    public EvaluateData(String CorporateName, String MaintenanceTime,String MaintenanceType, int EvaluationMagnitude) {
        this.CorporateName = CorporateName;
        this.EvaluationMagnitude = EvaluationMagnitude;
        this.MaintenanceTime = MaintenanceTime;
        this.MaintenanceType = MaintenanceType;

    }


}
