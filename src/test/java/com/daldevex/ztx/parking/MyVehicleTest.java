/*
 * Drives MyVehicleActivity in Robolectric against the test server and checks the app's plate list
 * against what the server's userRest endpoints return. Each test starts with open(), which logs in
 * user 1 and waits for the two plates the server already holds for that user. add() goes through
 * the title button's dialog, and plate() reads a row's plate text from the adapter. get() reads an
 * endpoint for user 1 straight from the server, whose base address comes from the ztx.server
 * system property.
 */
package com.daldevex.ztx.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.MyVehicleActivity;
import com.daldevex.ztx.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MyVehicleTest extends ServerTestBase {

    @Test
    public void swipeDeletesAPlateAndATapMakesAnotherTheParkedCar() throws Exception {
        MyVehicleActivity vehicles = open();
        ListView list = vehicles.findViewById(R.id.list_view_vehicle);
        // Clicking row 0's ll view deletes that plate: the other plate moves up to row 0, the
        // toast names the deleted one, and the server's list no longer holds it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll).performClick();
        assertEquals("京A88888", plate(list.getAdapter(), 0));
        waitFor(() -> "删除:京A12345".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(get("userRest/parkCarList").contains("京A12345"));
        // A plain item click on row 0 picks that plate as the parked car and finishes the
        // activity, after which the server's parkCar reply names it.
        list.performItemClick(null, 0, 0);
        waitFor(vehicles::isFinishing);
        assertTrue(get("userRest/parkCar").contains("京A88888"));
    }

    @Test
    public void addsAPlateButTheServerKeepsNoEmptyOne() throws Exception {
        MyVehicleActivity vehicles = open();
        // An empty plate still closes the dialog, because add() asserts that, yet the last check
        // shows the server stores no empty carNum.
        add(vehicles, "");
        add(vehicles, "京C12345");
        ListView list = vehicles.findViewById(R.id.list_view_vehicle);
        // Row 3, not row 2: the two plates from open() fill rows 0 and 1, and the empty entry
        // still takes row 2 in the app's own list.
        assertEquals("京C12345", plate(list.getAdapter(), 3));
        waitFor(() -> get("userRest/parkCarList").contains("京C12345"));
        assertFalse(get("userRest/parkCarList").contains("\"carNum\":\"\""));
    }

    private MyVehicleActivity open() throws Exception {
        // The first argument is the user id, so every get() below, which asks for userId=1, reads
        // this same user.
        session("1", "1", "5");
        MyVehicleActivity vehicles = Robolectric.buildActivity(MyVehicleActivity.class, new Intent()).setup().get();
        // The adapter's count reaches 2 only after the server's list is shown, so no test touches
        // the rows before that.
        waitFor(() -> ((ListView) vehicles.findViewById(R.id.list_view_vehicle)).getAdapter().getCount() == 2);
        return vehicles;
    }

    private static void add(MyVehicleActivity vehicles, String plate) {
        vehicles.findViewById(R.id.app_title_right_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_new_vehicle)).setText(plate);
        dialog.findViewById(R.id.tv_ensure).performClick();
        // The dialog must close right after ensure, for an empty plate as well as a filled one.
        assertFalse(dialog.isShowing());
    }

    private static String plate(ListAdapter adapter, int row) {
        // A fresh row view is built from the adapter, so the text can be read without a layout
        // pass.
        return ((TextView) adapter.getView(row, null, null).findViewById(R.id.license_plate_entry_information)).getText().toString();
    }

    private static String get(String path) {
        // The path is joined to the base address, and userId=1 is always appended; a failure of
        // any kind is rethrown unchecked so the lambdas passed to waitFor can call it.
        try (InputStream in = new URL(System.getProperty("ztx.server") + "/" + path + "?userId=1").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
