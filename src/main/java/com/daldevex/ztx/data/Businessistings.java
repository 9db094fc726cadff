/*
 * Holds companyDesc, companyName, id and companyImg from its constructor; only companyName and
 * companyImg can be read back, and no field changes after construction.
 */
package com.daldevex.ztx.data;

public class Businessistings {

    private String companyDesc;
    private String companyName;
    private String id;
    private String companyImg;

    public Businessistings(String companyDesc, String companyName, String id, String companyImg) {
        this.companyDesc = companyDesc;
        this.companyName = companyName;
        this.id = id;
        this.companyImg = companyImg;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyImg() {
        return companyImg;
    }
}
