// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.base;

import java.nio.charset.StandardCharsets;

// Codec. QR texts join their fields with ";". Orders to the controller are
// "$" + the order type and its fields, comma-joined, + "*", sent as bytes or text.
public class a {
    private static String orderText(Object... fields) {
        StringBuilder s = new StringBuilder("$");
        for (int i = 0; i < fields.length; i++) {
            s.append(i > 0 ? "," : "").append(fields[i]);
        }
        return s.append("*").toString();
    }

    private static byte[] orderBytes(Object... fields) {
        return orderText(fields).getBytes(StandardCharsets.UTF_8);
    }

    public static String a(String note, String ssmm, String psw, String floor, String cellPsw, String doorType, String cardNum, String cardPsw) {
        return String.join(";", note, ssmm, psw, floor, cellPsw, doorType, cardNum, cardPsw);
    }

    public static String a(String a, String b, String c, String d) {
        return String.join(";", a, b, c, d);
    }

    public static String j(String psw) {
        return orderText(101100, psw);
    }

    public static String i(String psw) {
        return orderText(101200, psw);
    }

    public static String b(String doorType, String floor, String cellPsw, String bPsw) {
        return orderText(101300, doorType, floor, cellPsw, bPsw);
    }

    public static String b() {
        return orderText(101400);
    }

    public static byte[] a(Register r) {
        return orderBytes(r.getType(), r.PhoneMac, r.getNote(), r.getMark(), r.isRegisterAndLoss());
    }

    public static byte[] b(Register r) {
        return a(r);
    }

    public static byte[] c(Register r) {
        return a(r);
    }

    public static byte[] d(Register r) {
        return a(r);
    }

    public static byte[] a(String phoneMac) {
        return orderBytes(100300, phoneMac);
    }

    public static byte[] a(String mac, byte flag) {
        return orderBytes(100400, mac, flag);
    }

    public static byte[] a(int range, int second) {
        return orderBytes(100900, range, second);
    }

    public static byte[] a() {
        return orderBytes(101000);
    }

    public static byte[] a(short counter) {
        return new byte[]{(byte) (counter >> 8), (byte) counter};
    }

    // Sum of the bytes, in n bytes, high byte first.
    public static byte[] a(byte[] data, int n) {
        int sum = 0;
        for (byte x : data) {
            sum += x & 0xFF;
        }
        byte[] r = new byte[n];
        for (int i = n - 1; i >= 0; i--, sum >>= 8) {
            r[i] = (byte) sum;
        }
        return r;
    }

    public static String b(byte[] data) {
        StringBuilder s = new StringBuilder();
        for (byte x : data) {
            s.append(String.format("%02X", x & 0xFF));
        }
        return s.toString();
    }

    // Checksum of a hex text: its bytes' sum, one byte, as hex.
    public static String e(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b(a(data, 1));
    }
}
