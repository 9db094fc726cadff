/*
 * Pays for takeaway orders end to end. Each test puts two dishes from shop 3 in the cart, follows
 * checkout into the settlement screen, and drives the address picker, the coupon box and the pay
 * password screen. settle keeps the settlement controller in a field, and addresses builds the
 * picker from the intent the settlement last started, so addresses must run after settle. pay
 * hands the password screen's result to the settlement by hand. get reads the server's REST
 * answers straight from the address in the ztx.server property, to check the balances and orders
 * the screens saved.
 */
package com.daldevex.ztx.takeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.AddressInfoFillingActivity;
import com.daldevex.ztx.activity.CommoditySettlementActivity;
import com.daldevex.ztx.activity.EnterPasswordLayoutActivity;
import com.daldevex.ztx.activity.MerchantListingsActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.activity.RechargeActivity;
import com.daldevex.ztx.activity.TakeawayAddressManagementActivity;
import com.daldevex.ztx.activity.TakeawayDetailsActivity;
import com.daldevex.ztx.util.MD5Util;
import com.daldevex.ztx.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class SettlementTest extends ServerTestBase {
    /**
     * Reassigned by each settle with arguments, or built by hand, and read by the view and text
     * helpers.
     */
    private ActivityController<CommoditySettlementActivity> settlement;
    /**
     * Set by addresses and reused when a test adds or deletes addresses through the picker.
     */
    private ActivityController<TakeawayAddressManagementActivity> picker;

    @Test
    public void theOrderIsPaidWithThePayPasswordAfterAWrongOneIsRefused() throws Exception {
        settle("1", "1", "5");
        // The add-address block shows while no address is chosen, and the two dishes sum to 52.0.
        assertEquals(View.VISIBLE, view(R.id.activity_commodity_settlement_1).getVisibility());
        assertEquals("52.0", text(R.id.payment_amount));
        ListView addresses = addresses();
        // Picking row 0 chooses that address. Pausing and resuming the settlement makes it show
        // the picked name and building.
        addresses.performItemClick(addresses.getChildAt(0), 0, 0);
        settlement.pause().resume();
        assertEquals("王业主", text(R.id.takeaway_name_text));
        assertEquals("A3栋3层", text(R.id.takeaway_ban_text_1));
        ((TextView) view(R.id.electronic_coupon_input_box)).append("5");
        assertEquals("47.0", text(R.id.payment_amount));

        // 111111 is refused. 12x23456 types 1 and 2, deletes the 2, then types 23456, so the
        // password sent is 123456.
        pay("111111");
        pay("12x23456");
        waitFor(() -> shadowOf(settlement.get()).peekNextStartedActivity() != null);
        assertEquals(TakeawayDetailsActivity.class.getName(), shadowOf(settlement.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        // The balance then reads 153.00, and 153.00 plus the 47.00 paid is 200.00. Order 3 holds
        // the paid sum, a dish and the picked address's room, and no order 4 was made.
        assertTrue(get("userRest/getMoney?userId=1").contains("\"money\":\"153.00\",\"moneyTicket\":\"5\""));
        String order = get("shopRest/orderInfo?orderId=3");
        assertTrue(order, order.contains("\"payMoney\":\"47.00\"") && order.contains("鱼香肉丝") && order.contains("\"roomNum\":\"301\""));
        assertTrue(get("shopRest/orderInfo?orderId=4").contains("订单不存在"));
    }

    @Test
    public void aBalanceTooLowOpensTheTopUp() throws Exception {
        // User 6 of company 1 shows a balance of 0.00. The pay button then carries the top-up
        // prompt and opens the recharge screen rather than the password screen.
        settle("6", "4", "1");
        waitFor(() -> text(R.id.activity_commodity_settlement_9_text).equals("余额不足，请充值！"));
        assertEquals("0.00", text(R.id.electronic_coupon_amount_2));
        view(R.id.activity_commodity_settlement_9).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(settlement.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAddressAddedThenAnotherDeletedIsTheOneATapPicks() throws Exception {
        settle("1", "1", "5");
        ListView addresses = addresses();
        picker.get().findViewById(R.id.the_address_information_is_filled).performClick();
        Intent intent = shadowOf(picker.get()).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(AddressInfoFillingActivity.class, intent).setup().get();
        ((TextView) form.findViewById(R.id.info_edit_address_1)).setText("张三");
        ((TextView) form.findViewById(R.id.info_edit_address_2)).setText("13900000009");
        ((TextView) form.findViewById(R.id.info_edit_address_3)).setText("808");
        form.findViewById(R.id.app_title_right_name).performClick();
        waitFor(form::isFinishing);
        // The first row is taken before the picker reloads, and tapAt gets it while the test holds
        // the server object's lock. After row 0 is deleted one row remains, and tapping it picks
        // the new address.
        View first = addresses.getChildAt(0);
        synchronized (server) {
            picker.pause().resume();
            tapAt(addresses, first);
        }
        waitFor(() -> addresses.getChildCount() == 2);
        addresses.getChildAt(0).findViewById(R.id.ll).performClick();
        waitFor(() -> addresses.getChildCount() == 1);
        addresses.performItemClick(addresses.getChildAt(0), 0, 0);
        assertTrue(picker.get().isFinishing());
        settlement.pause().resume();
        assertEquals("张三", text(R.id.takeaway_name_text));
        assertEquals("808", text(R.id.takeaway_ban_text_2));
    }

    /** Shop 3's 宫保鸡丁 and 鱼香肉丝 in the cart, then the settlement that checkout opens, once the balance came. */
    private void settle(String userId, String role, String companyId) throws Exception {
        settlement = Robolectric.buildActivity(CommoditySettlementActivity.class, cart(userId, role, companyId)).setup();
        // The balance text stays empty until the balance is shown, so a non-empty text marks the
        // screen as loaded.
        waitFor(() -> !text(R.id.electronic_coupon_amount_2).isEmpty());
    }

    /** Shop 3's 宫保鸡丁 and 鱼香肉丝 in the cart, and the checkout that opens the settlement. */
    private Intent cart(String userId, String role, String companyId) throws Exception {
        session(userId, role, companyId);
        MerchantListingsActivity shop = Robolectric.buildActivity(MerchantListingsActivity.class, new Intent().putExtra("shopId", "3")).setup().get();
        RecyclerView right = shop.findViewById(R.id.right_menu);
        // At least three rows must be laid out so that rows 1 and 2, the two dishes tapped, exist.
        waitFor(() -> right.getChildCount() > 2);
        right.getChildAt(1).findViewById(R.id.dish_add).performClick();
        right.getChildAt(2).findViewById(R.id.dish_add).performClick();
        shop.findViewById(R.id.shopping_cart_linearlayout_tv).performClick();
        // Returns the intent checkout started, so callers choose when to build the settlement.
        return shadowOf(shop).getNextStartedActivity();
    }

    /** The delivery addresses that a tap on the add-address block opens, once they came. */
    private ListView addresses() throws Exception {
        view(R.id.activity_commodity_settlement_1).performClick();
        Intent intent = shadowOf(settlement.get()).getNextStartedActivity();
        picker = Robolectric.buildActivity(TakeawayAddressManagementActivity.class, intent).setup();
        ListView list = picker.get().findViewById(R.id.list_view_addrss);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** Pay, type these keys (x deletes, b backs out) into the pay password screen, and hand its result back. */
    private void pay(String keys) {
        view(R.id.activity_commodity_settlement_9).performClick();
        Intent next = shadowOf(settlement.get()).getNextStartedActivity();
        EnterPasswordLayoutActivity password = Robolectric.buildActivity(EnterPasswordLayoutActivity.class, next).setup().get();
        for (char c : keys.toCharArray()) {
            // Digits other than 0 map to keyboard_1 plus the digit minus one, so keyboard_1 to
            // keyboard_9 need consecutive ids. For example, '3' gives keyboard_1 + 2.
            password.findViewById(c == 'x' ? R.id.keyboard_delete : c == 'b' ? R.id.password_view_1_back_im : c == '0' ? R.id.keyboard_0 : R.id.keyboard_1 + c - '1').performClick();
        }
        // Each key sequence passed in must close the password screen, by six digits or by backing
        // out.
        assertTrue(password.isFinishing());
        // Robolectric does not pass a built screen's result back, so the result code and intent
        // are delivered to the settlement here.
        shadowOf(settlement.get()).receiveResult(next, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
    }

    private View view(int id) {
        return settlement.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String get(String path) throws Exception {
        // The whole body is read and decoded as UTF-8.
        try (InputStream in = new URL(System.getProperty("ztx.server") + "/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void backingOutOfThePasswordPaysNothingAndABalanceOfExactlyThePaymentPays() throws Exception {
        String goods = URLEncoder.encode("[{\"id\":\"1\",\"num\":\"1\"},{\"id\":\"2\",\"num\":\"5\"}]", "UTF-8");
        // An order is placed first through the REST API, with no coupon and MD5Util.encrypt of
        // 123456 as the pay password. That leaves user 1 a balance of 52.00, exactly the cart's
        // payment.
        assertTrue(get("shopRest/saveOrder?userId=1&shopId=3&addressId=1&payTicket=0&goods=" + goods + "&payPassword=" + MD5Util.encrypt("123456")).contains("下单成功"));
        settle("1", "1", "5");
        assertEquals("52.00", text(R.id.electronic_coupon_amount_2));
        // This first payment is made before any address is picked.
        pay("123456");
        settle();
        ListView addresses = addresses();
        addresses.performItemClick(addresses.getChildAt(0), 0, 0);
        settlement.pause().resume();
        // Backing out after two digits closes the password screen, and order 4 is still missing
        // afterwards.
        pay("12b");
        settle();
        assertTrue(get("shopRest/orderInfo?orderId=4").contains("订单不存在"));
        pay("123456");
        waitFor(() -> shadowOf(settlement.get()).peekNextStartedActivity() != null);
        assertEquals(TakeawayDetailsActivity.class.getName(), shadowOf(settlement.get()).getNextStartedActivity().getComponent().getClassName());
        // The final payment of 52.0 takes the balance of 52.00 to exactly 0.00.
        assertTrue(get("userRest/getMoney?userId=1").contains("\"money\":\"0.00\""));
    }

    @Test
    public void aCouponTooLargeOrEditedFromTheStartSendsTheSumShown() throws Exception {
        settle("1", "1", "5");
        EditText box = (EditText) view(R.id.electronic_coupon_input_box);
        // Two appends make 55, which is refused with a toast. The payment stays 52.0, and the
        // commodity_Ticket preference holds 52.0 too.
        box.append("5");
        box.append("5");
        assertEquals("优惠劵不足", ShadowToast.getTextOfLatestToast());
        assertEquals("52.0", text(R.id.payment_amount));
        assertEquals("52.0", PreferencesUtil.getString("commodity_Ticket", null));
        box.setSelection(1);
        // Deleting the first character, an edit starting at position 0, leaves 5, and the payment
        // drops to 47.0.
        box.getText().delete(0, 1);
        assertEquals("5", text(R.id.with_a_favourable_amount));
        assertEquals("47.0", text(R.id.payment_amount));
    }

    @Test
    public void aBalanceThatDidNotComeTakesNoCouponAndPayOpensTheTopUp() throws Exception {
        Intent checkout = cart("1", "1", "5");
        // The cart needs the server, so it is filled first. The settlement is then built by hand
        // with the server stopped, because waiting for a balance that never comes would not end.
        server.stop();
        settlement = Robolectric.buildActivity(CommoditySettlementActivity.class, checkout).setup();
        settle();
        ((TextView) view(R.id.electronic_coupon_input_box)).append("5");
        // With no balance the coupon of 5 is refused, and pay opens the top-up screen.
        assertEquals("优惠劵不足", ShadowToast.getTextOfLatestToast());
        view(R.id.activity_commodity_settlement_9).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(settlement.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
