/*
 * Wraps a single licence plate string, with a chaining setter and a hash equal to the plate's own
 * hash, or 0 when the plate is null.
 */
package com.daldevex.ztx.data;

public class LicensePlateData {
    private String LicensePlate;

    public String getLicensePlate() {
        return LicensePlate;
    }

    public LicensePlateData setLicensePlate(String licensePlate) {
        LicensePlate = licensePlate;
        return this;
    }

    @Override
    public String toString() {
        return "LicensePlateData{" +
                "LicensePlate='" + LicensePlate + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        return LicensePlate != null ? LicensePlate.hashCode() : 0;
    }

    public LicensePlateData(String LicensePlate) {

        this.LicensePlate = LicensePlate;
    }
}
