/*
 * Checks the takeaway orders list and the order detail screen it opens, using the server's two
 * orders for user 1. The orders helper opens a session and waits for both rows. The details helper
 * taps a row, builds the detail screen from the intent that tap started, and waits until the shop
 * name shows, so detail assertions run on loaded data. The key test builds a shop screen before
 * the orders screen, to see which keys close it.
 */
package com.daldevex.ztx.takeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.ComOddNumTimeActivity;
import com.daldevex.ztx.activity.MerchantListingsActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.activity.TakeawayDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyOrdersTest extends ServerTestBase {

    @Test
    public void aNewOrderShowsItsGoodsAndSumsAndIsCancelled() throws Exception {
        // Row 1 is the older, new order: two goods lines, 32.00 to pay, and a cancel button.
        Activity order = details(1);
        assertEquals(2, ((ListView) order.findViewById(R.id.activity_merc_ord_deta_inface_list_view_one_more_note)).getAdapter().getCount());
        assertEquals("32.00", text(order, R.id.tv_pay_money));
        assertEquals("2024-06-10 11:20:00", text(order, R.id.tv_create_time1));
        assertEquals("取消订单", text(order, R.id.tv_order_again));
        order.findViewById(R.id.tv_order_again).performClick();
        // Cancelling finishes the detail screen and shows a success toast. A freshly built orders
        // list then shows the cancelled status at row 1.
        waitFor(order::isFinishing);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("用户关闭", text(orders().getChildAt(1), R.id.takeaway_details_list_text_2));
    }

    @Test
    public void aDoneOrderShowsItsFinishTimeAndOrdersAgain() throws Exception {
        // Row 0 is the done order, which shows a finish time and an order-again button.
        Activity order = details(0);
        assertEquals("2024-06-09 12:40:00", text(order, R.id.tv_finish_time));
        assertEquals("再来一单", text(order, R.id.tv_order_again));
        // Ordering again starts the shop screen for shop 3 and finishes the detail screen. The
        // started intent builds a shop screen named 好味餐厅.
        order.findViewById(R.id.lv_order_again).performClick();
        Intent again = shadowOf(order).getNextStartedActivity();
        assertEquals(MerchantListingsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("3", again.getStringExtra("shopId"));
        assertEquals("好味餐厅", text(Robolectric.buildActivity(MerchantListingsActivity.class, again).setup().get(), R.id.merchant_name_text));
        assertTrue(order.isFinishing());
    }

    @Test
    public void onlyTheBackKeyClosesTheTakeawayScreens() throws Exception {
        session("1", "1", "5");
        Activity shop = Robolectric.buildActivity(MerchantListingsActivity.class, new Intent().putExtra("shopId", "3")).setup().get();
        Activity details = Robolectric.buildActivity(TakeawayDetailsActivity.class).setup().get();
        // A volume-up key on the orders screen leaves the shop screen open. The back key, although
        // sent to the orders screen, finishes the separately built shop screen.
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(shop.isFinishing());
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shop.isFinishing());
    }

    /** My orders of user 1, once they came: newest first, order 2 (done) then order 1 (new). */
    private ListView orders() throws Exception {
        session("1", "1", "5");
        Activity orders = Robolectric.buildActivity(TakeawayDetailsActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.takeaway_details_list);
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    private Activity details(int row) throws Exception {
        ListView list = orders();
        // Both the position and the id are the row index. The started intent is read from the
        // activity that owns the list.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        Activity order = Robolectric.buildActivity(ComOddNumTimeActivity.class, intent).setup().get();
        waitFor(() -> text(order, R.id.tv_company_name).equals("好味餐厅"));
        return order;
    }

    private static String text(Object in, int id) {
        // Accepts either an activity or a view and reads the TextView with that id below it; any
        // other type throws a ClassCastException.
        return ((TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((android.view.View) in).findViewById(id))).getText().toString();
    }
}
