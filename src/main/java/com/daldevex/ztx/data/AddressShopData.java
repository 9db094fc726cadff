/*
 * A serializable holder of one address record: id, userId, username, phoneNum, building, floor,
 * roomNum and an isDelete flag. Only the full constructor sets userId and isDelete, since neither
 * has a getter or setter; getters and setters cover the other six fields.
 */
package com.daldevex.ztx.data;

import java.io.Serializable;

public class AddressShopData implements Serializable {

    /**
     * A fixed version id keeps earlier serialized instances readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String userId;
    private String username;
    private String phoneNum;
    private String building;
    private String floor;
    private String roomNum;
    private boolean isDelete;

    /**
     * The empty constructor leaves every String field null and isDelete false.
     */
    public AddressShopData() {
    }

    /**
     * Arguments are stored as given, with no checks for null or empty values.
     */
    public AddressShopData(String id, String userId, String username, String phoneNum, String building, String floor, String roomNum, boolean isDelete) {
        this.id = id;
        this.userId = userId;
        this.username = username;
        this.phoneNum = phoneNum;
        this.building = building;
        this.floor = floor;
        this.roomNum = roomNum;
        this.isDelete = isDelete;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }
}
