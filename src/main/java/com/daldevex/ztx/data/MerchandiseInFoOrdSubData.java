/*
 * An order line item with a name, a price and a number, all strings that are never parsed, so
 * values like "12.50" or "3" pass through unchanged. Setters return nothing, and the constructor
 * fills all three fields.
 */
package com.daldevex.ztx.data;

public class MerchandiseInFoOrdSubData {

    private String MerchandiseInFoOrdSubDataname;
    private String MerchandiseInFoOrdSubDataprice;
    private String MerchandiseInFoOrdSubDatanumber;


    /**
     * Arguments go name, price, number. All three must be non-null if the object is going to be
     * hashed.
     */
    public MerchandiseInFoOrdSubData(String MerchandiseInFoOrdSubDataname, String MerchandiseInFoOrdSubDataprice,
                                     String MerchandiseInFoOrdSubDatanumber) {
        this.MerchandiseInFoOrdSubDataname = MerchandiseInFoOrdSubDataname;
        this.MerchandiseInFoOrdSubDataprice = MerchandiseInFoOrdSubDataprice;
        this.MerchandiseInFoOrdSubDatanumber = MerchandiseInFoOrdSubDatanumber;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31·(31·h(name) + h(price)) + h(number), with int arithmetic
        // wrapping on overflow. Each field is dereferenced directly, so a null in any of them
        // makes hashing throw NullPointerException.
        int result = MerchandiseInFoOrdSubDataname.hashCode();
        result = 31 * result + MerchandiseInFoOrdSubDataprice.hashCode();
        result = 31 * result + MerchandiseInFoOrdSubDatanumber.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MerchandiseInFoOrdSubData{" +
                "MerchandiseInFoOrdSubDataname='" + MerchandiseInFoOrdSubDataname + '\'' +
                ", MerchandiseInFoOrdSubDataprice='" + MerchandiseInFoOrdSubDataprice + '\'' +
                ", MerchandiseInFoOrdSubDatanumber='" + MerchandiseInFoOrdSubDatanumber + '\'' +
                '}';
    }

    public String getMerchandiseInFoOrdSubDataname() {
        return MerchandiseInFoOrdSubDataname;
    }

    public void setMerchandiseInFoOrdSubDataname(String merchandiseInFoOrdSubDataname) {
        MerchandiseInFoOrdSubDataname = merchandiseInFoOrdSubDataname;
    }

    public String getMerchandiseInFoOrdSubDataprice() {
        return MerchandiseInFoOrdSubDataprice;
    }

    public void setMerchandiseInFoOrdSubDataprice(String merchandiseInFoOrdSubDataprice) {
        MerchandiseInFoOrdSubDataprice = merchandiseInFoOrdSubDataprice;
    }

    public String getMerchandiseInFoOrdSubDatanumber() {
        return MerchandiseInFoOrdSubDatanumber;
    }

    public void setMerchandiseInFoOrdSubDatanumber(String merchandiseInFoOrdSubDatanumber) {
        MerchandiseInFoOrdSubDatanumber = merchandiseInFoOrdSubDatanumber;
    }
}
