/*
 * Runs ParkingActivity, ParkingRenewActivity and EnterPasswordLayoutActivity in Robolectric
 * against the test server, checking what the parking screen shows for a user and where a renewal
 * leads. open() logs in the given user with company 1 and waits until the parking-type text is
 * filled. renew() taps renew, builds ParkingRenewActivity from the started intent, types the month
 * count and hands that screen's result back to the parking screen. It returns whatever the parking
 * screen then starts. Each activity here is built on its own, so every result is passed back by
 * hand with receiveResult.
 */
package com.daldevex.ztx.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.EnterPasswordLayoutActivity;
import com.daldevex.ztx.activity.ParkingActivity;
import com.daldevex.ztx.activity.ParkingRenewActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ParkingTest extends ServerTestBase {

    @Test
    public void showsTheParkedCarAndListsThePlatesOfANonMonthlyOne() throws Exception {
        // User 1's car is on a monthly plan, so the plate-change row is hidden.
        ParkingActivity monthly = open("1");
        assertEquals("月租", text(monthly, R.id.tv_linting));
        assertEquals("2030-12-31", text(monthly, R.id.tv_end_time));
        assertEquals(View.GONE, monthly.findViewById(R.id.layout_change_carnumber).getVisibility());
        // User 5's car is a temporary one, and for it the plate-change row opens a dialog that
        // lists the user's plates.
        ParkingActivity expired = open("5");
        assertEquals("京B66666 临停", text(expired, R.id.tv_car_number) + " " + text(expired, R.id.tv_linting));
        expired.findViewById(R.id.layout_change_carnumber).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView plates = dialog.findViewById(R.id.feedback_object_list);
        // The plate list fills from a server reply after the dialog opens, so the count is polled.
        waitFor(() -> plates.getAdapter().getCount() == 1);
        assertEquals("京B66666", plates.getAdapter().getItem(0));
        // Picking a plate must close the dialog.
        shadowOf(plates).performItemClick(0);
        assertFalse(dialog.isShowing());
        // The dialog is opened a second time; the observer notes when the adapter is told of the
        // reply, and the count after it must still be 1, with no duplicate plate.
        expired.findViewById(R.id.layout_change_carnumber).performClick();
        ListView again = ShadowDialog.getLatestDialog().findViewById(R.id.feedback_object_list);
        // A one-element array lets the anonymous observer set a flag that the waitFor lambda
        // reads.
        boolean[] replied = {false};
        again.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                replied[0] = true;
            }
        });
        waitFor(() -> replied[0]);
        assertEquals(1, again.getAdapter().getCount());
    }

    @Test
    public void renewsWithinTheBalanceThroughThePayPassword() throws Exception {
        ParkingActivity parking = open("1");
        // One month costs 1 × 120 = 120, within user 1's balance, so ParkingActivity goes on to
        // the password entry.
        Intent password = renew(parking, "1");
        assertEquals(EnterPasswordLayoutActivity.class.getName(), password.getComponent().getClassName());
        EnterPasswordLayoutActivity entry = Robolectric.buildActivity(EnterPasswordLayoutActivity.class, password).setup().get();
        // Six taps on key 1 enter a six-digit pay password, after which the entry screen finishes
        // by itself.
        for (int i = 0; i < 6; i++) {
            entry.findViewById(R.id.keyboard_1).performClick();
        }
        assertTrue(entry.isFinishing());
        shadowOf(parking).receiveResult(password, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        // Once the password's result is handed back, ParkingActivity starts nothing further,
        // unlike the recharge path.
        assertNull(shadowOf(parking).getNextStartedActivity());
    }

    @Test
    public void sendsToRechargeASumAboveTheBalanceOrAZeroBalance() throws Exception {
        // Two months cost 2 × 120 = 240, above user 1's balance, so the renewal leads to
        // RechargeActivity.
        assertEquals(RechargeActivity.class.getName(), renew(open("1"), "2").getComponent().getClassName());
        // User 3 has a zero balance: the renew tap shows the low-balance toast and goes to
        // recharge without opening the renew screen.
        ParkingActivity broke = open("3");
        broke.findViewById(R.id.button_parking_renew).performClick();
        waitFor(() -> "您的余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RechargeActivity.class.getName(), shadowOf(broke).getNextStartedActivity().getComponent().getClassName());
    }

    private ParkingActivity open(String userId) throws Exception {
        session(userId, userId, "1");
        ParkingActivity parking = Robolectric.buildActivity(ParkingActivity.class, new Intent()).setup().get();
        // An empty type text means the server's reply has not been shown yet.
        waitFor(() -> !text(parking, R.id.tv_linting).isEmpty());
        return parking;
    }

    /** Renews for the given months (120 each, user 1 has 200) and returns what ParkingActivity starts then. */
    private Intent renew(ParkingActivity parking, String months) throws Exception {
        parking.findViewById(R.id.button_parking_renew).performClick();
        // The renew screen is started only after an asynchronous step, so the intent is peeked at
        // until it appears and only then taken.
        waitFor(() -> shadowOf(parking).peekNextStartedActivity() != null);
        Intent intent = shadowOf(parking).getNextStartedActivity();
        // The monthly price arrives as a string extra, and the total checked below is computed
        // from it.
        assertEquals("120", intent.getStringExtra("monthMoney"));
        ParkingRenewActivity renew = Robolectric.buildActivity(ParkingRenewActivity.class, intent).setup().get();
        ((EditText) renew.findViewById(R.id.et_month)).getText().append(months);
        // Typing the month count makes the renew screen recompute its total; for "2" this expects
        // 2 × 120 = "240".
        assertEquals(Integer.parseInt(months) * 120 + "", text(renew, R.id.tv_parking_money));
        renew.findViewById(R.id.picker_yes).performClick();
        assertTrue(renew.isFinishing());
        // The renew screen's result is handed to ParkingActivity as if it had returned, so the
        // parking screen can choose between password and recharge.
        shadowOf(parking).receiveResult(intent, shadowOf(renew).getResultCode(), shadowOf(renew).getResultIntent());
        return shadowOf(parking).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
