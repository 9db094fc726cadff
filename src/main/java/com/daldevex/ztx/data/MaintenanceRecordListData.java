/*
 * A maintenance record row holding question type, time, repair state and repairer name as strings,
 * plus an integer item type. All setters return this for chaining, and the constructor fills every
 * field.
 */
package com.daldevex.ztx.data;

public class MaintenanceRecordListData {
    private String QuestionType;
    private String Time;
    private String RepairState;
    private String RepairName;
    /**
     * A plain int with no range check, 0 unless set.
     */
    private int ItemType;

    public String getQuestionType() {
        return QuestionType;
    }

    public MaintenanceRecordListData setQuestionType(String questionType) {
        QuestionType = questionType;
        return this;
    }

    public String getTime() {
        return Time;
    }

    public MaintenanceRecordListData setTime(String time) {
        Time = time;
        return this;
    }

    public String getRepairState() {
        return RepairState;
    }

    public MaintenanceRecordListData setRepairState(String repairState) {
        RepairState = repairState;
        return this;
    }

    public String getRepairName() {
        return RepairName;
    }

    public MaintenanceRecordListData setRepairName(String repairName) {
        RepairName = repairName;
        return this;
    }

    public int getItemType() {
        return ItemType;
    }

    public MaintenanceRecordListData setItemType(int itemType) {
        ItemType = itemType;
        return this;
    }

    @Override
    public String toString() {
        // Strings are printed in quotes and ItemType bare, e.g. ItemType=1.
        return "MaintenanceRecordListData{" +
                "QuestionType='" + QuestionType + '\'' +
                ", Time='" + Time + '\'' +
                ", RepairState='" + RepairState + '\'' +
                ", RepairName='" + RepairName + '\'' +
                ", ItemType=" + ItemType +
                '}';
    }

    /**
     * Arguments come in the order question type, time, state, name, item type. The assignments run
     * in another order with the same effect, because each field takes its own parameter.
     */
    public MaintenanceRecordListData(String QuestionType, String Time, String RepairState, String RepairName, int ItemType) {
        this.QuestionType = QuestionType;
        this.ItemType = ItemType;
        this.RepairName = RepairName;
        this.RepairState = RepairState;
        this.Time = Time;

    }
}
