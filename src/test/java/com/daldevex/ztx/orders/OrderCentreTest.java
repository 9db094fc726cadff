/*
 * Tests that drive OrderProcessingCenterActivity and MercOrdDetaInfaceActivity against the test
 * server, mostly as shop 3 and once as customer 1: tabs that list orders by state, refresh and
 * load-more, row buttons, detail-screen buttons, and the request threads left after leaving.
 * Orders are placed and their states read straight from the server with call(), whose base URL
 * comes from the ztx.server system property. openCentre() stores the open centre in controller and
 * centre, which tab() and the tests then use, and tab() selects a tab and waits for an exact row
 * count.
 */
package com.daldevex.ztx.orders;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.MainActivity;
import com.daldevex.ztx.activity.MercOrdDetaInfaceActivity;
import com.daldevex.ztx.activity.OrderProcessingCenterActivity;
import com.daldevex.ztx.activity.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderCentreTest extends ServerTestBase {
    /**
     * Set by openCentre and reused by later helpers, so a test that reopens the centre must
     * destroy the old one through this controller first.
     */
    private ActivityController<OrderProcessingCenterActivity> controller;
    private Activity centre;

    /** The shop opens the centre from its home tile; each tab lists its orders of one state; a pull refreshes, a drag up loads more. */
    @Test
    public void theTabsListTheShopsOrdersByState() throws Exception {
        session("3", "3", "3");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The shop's first home tile opens the order centre, whose intent is then used to open it.
        home.get().findViewById(R.id.merchant_function_area_1).performClick();
        openCentre(shadowOf(home.get()).getNextStartedActivity());
        home.pause().stop().destroy();
        ListView all = tab(0, 2);
        // Each entry is status, amount and the second button's text; the shop starts with one
        // completed order and one new one.
        assertEquals("[用户已完成 16.50 已完成, 新订单 32.00 取消订单]", rows(all).toString());
        // Nine more orders make 11 in all, yet the refresh below shows 10, so a page holds 10 rows
        // and load-more adds the 11th.
        for (int i = 0; i < 9; i++) placeOrder();
        // a pull ends in this call once the spinner's animation is drawn, which Robolectric does not do
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(all.getParent(), "mListener").onRefresh();
        // Lets the refresh's posted work and reply be handled on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> all.getCount() == 10);
        // Orders are newest first; a single rice costs 2.00.
        assertEquals("新订单 2.00 取消订单", rows(all).get(0));
        // The list must be at its last row for the upward drag to load more.
        all.setSelection(9);
        dragUp(all);
        waitFor(() -> all.getCount() == 11);
        assertEquals("新订单 32.00 取消订单", rows(all).get(10));
        // The new tab holds the 1 original new order plus the 9 placed, 10 in all; the completed
        // tab holds the one finished order.
        assertEquals("新订单 2.00 取消订单", rows(tab(1, 10)).get(0));
        assertEquals("[]", rows(tab(2, 0)).toString());
        assertEquals("[用户已完成 16.50 已完成]", rows(tab(3, 1)).toString());
        assertEquals("[]", rows(tab(4, 0)).toString());
        // Choosing the new tab again and settling must leave 10 rows, not a second page or a
        // doubled load.
        ListView again = tab(1, 10);
        settle();
        assertEquals(10, again.getCount());
        controller.pause().stop().destroy();
        // Placed after the centre is destroyed, so the reopened centre lists it at the top.
        String placed = placeOrder();
        openCentre(new Intent());
        // Tapping the top row starts the details screen with that order's id.
        shadowOf(tab(0, 10)).performItemClick(0);
        assertEquals(placed, shadowOf(centre).getNextStartedActivity().getStringExtra("orderId"));
    }

    /** A new order's row accepts or closes it, an accepted one's completes it: the server holds it, the tab drops it. */
    @Test
    public void theRowButtonsMoveTheOrderOn() throws Exception {
        // Placed before the centre opens, so the new tab holds this order above order 1.
        String placed = placeOrder();
        session("3", "3", "3");
        openCentre(new Intent());
        ListView fresh = tab(1, 2);
        // The second button on the new order closes it; the server then reports status "3" and the
        // row leaves the tab.
        click(fresh, 0, R.id.tv_button2, "取消订单成功");
        assertEquals("3", status(placed));
        // Row 0 is now order 1: accepting it gives status 4 and empties the new tab.
        click(fresh, 0, R.id.tv_button1, "已接单");
        assertEquals("4 0", status("1") + " " + fresh.getCount());
        ListView processed = tab(2, 1);
        // In the processed tab the second button completes the order, status 6, and drops its row.
        click(processed, 0, R.id.tv_button2, "订单已完成");
        assertEquals("6 0", status("1") + " " + processed.getCount());
    }

    /** A row opens its details; the shop accepts there, then completes. */
    @Test
    public void theShopAcceptsAndCompletesInTheDetails() throws Exception {
        session("3", "3", "3");
        openCentre(new Intent());
        // Row 1 of the all tab is the new order 1, the 32.00 one.
        shadowOf(tab(0, 2)).performItemClick(1);
        Intent intent = shadowOf(centre).getNextStartedActivity();
        Activity details = details(intent, "已下单", "接单");
        details.findViewById(R.id.btn_finish).performClick();
        waitFor(details::isFinishing);
        assertEquals("已接单 4", ShadowToast.getTextOfLatestToast() + " " + status("1"));
        // Reopened with the same intent, the details show the accepted state, the finish button
        // reads 完成, and cancel is hidden.
        details = details(intent, "已接单", "完成");
        assertEquals(View.GONE, details.findViewById(R.id.btn_cancel_order).getVisibility());
        details.findViewById(R.id.btn_finish).performClick();
        waitFor(details::isFinishing);
        assertEquals("订单已完成 6", ShadowToast.getTextOfLatestToast() + " " + status("1"));
    }

    /** The shop's cancel sends close code 3; a customer sees no finish button and closes with 2. */
    @Test
    public void theRoleDecidesTheButtonsAndTheCloseCode() throws Exception {
        String placed = placeOrder();
        session("3", "3", "3");
        // The shop's cancel gives status 3, while the customer's cancel below gives 2, and only
        // the shop sees the finish button.
        cancel(placed, View.VISIBLE);
        assertEquals("3", status(placed));
        session("1", "1", "5");
        cancel("1", View.GONE);
        assertEquals("2", status("1"));
    }

    private void cancel(String orderId, int finishVisibility) throws Exception {
        // The order must still be new, so the details read 已下单 with the 接单 button.
        Activity details = details(new Intent().putExtra("orderId", orderId), "已下单", "接单");
        assertEquals(finishVisibility, details.findViewById(R.id.btn_finish).getVisibility());
        details.findViewById(R.id.btn_cancel_order).performClick();
        waitFor(details::isFinishing);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
    }

    private Activity details(Intent intent, String status, String finish) throws Exception {
        Activity details = Robolectric.buildActivity(MercOrdDetaInfaceActivity.class, intent).setup().get();
        TextView shown = details.findViewById(R.id.tv_order_status);
        // The status text fills only when the details reply arrives, so a non-empty text means the
        // order has loaded.
        waitFor(() -> shown.getText().length() > 0);
        assertEquals(status + " " + finish, shown.getText() + " " + ((TextView) details.findViewById(R.id.btn_finish)).getText());
        return details;
    }

    private void openCentre(Intent intent) {
        controller = Robolectric.buildActivity(OrderProcessingCenterActivity.class, intent).setup();
        centre = controller.get();
    }

    /** Selects tab i and waits for its list to hold n rows. */
    private ListView tab(int i, int n) throws Exception {
        ((TabLayout) centre.findViewById(R.id.tabLayout)).getTabAt(i).select();
        ViewPager pager = centre.findViewById(R.id.viewpager);
        // The fragment's view must already exist, so the tab is selected before its list is looked
        // up.
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.main_list_view);
        // Waits for equality, not for at least n, so a tab that has loaded more rows than expected
        // keeps the test waiting.
        waitFor(() -> list.getCount() == n);
        return list;
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // getView with a null convertView builds each row fresh, so every position is read,
            // not only the visible ones.
            rows.add(text(row, R.id.tv_order_status) + " " + text(row, R.id.tv_pay_money) + " " + text(row, R.id.tv_button2));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(ListView list, int row, int button, String toast) throws Exception {
        int before = list.getCount();
        // The button is clicked on a freshly built row view, and a drop in row count marks the
        // reply as handled before the toast is read.
        list.getAdapter().getView(row, null, list).findViewById(button).performClick();
        waitFor(() -> list.getCount() < before);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** A finger drags the list up by 50 px; then the load-more delay passes. */
    private static void dragUp(ListView list) {
        // Runs queued main-looper work first, such as the layout after setSelection, so the drag
        // starts from the chosen position.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // DOWN lands at y 400, then MOVE and UP at 350, all with the same timestamp, which makes a
        // 50 px upward drag.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            ((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, action == MotionEvent.ACTION_DOWN ? 400 : 350, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Customer 1 orders a bowl of rice from shop 3 through the server. */
    private String placeOrder() throws Exception {
        // One item, id 3, quantity 1; the server answers with result "0" and the new order's id.
        String goods = URLEncoder.encode("[{\"id\":\"3\",\"num\":1}]", UTF_8);
        JsonObject reply = call("shopRest/saveOrder?userId=1&shopId=3&addressId=1&payPassword=e14fcd72fc01736928c70c08a0328de5&goods=" + goods);
        assertEquals("0", reply.get("result").getAsString());
        return reply.get("orderId").getAsString();
    }

    private static String status(String orderId) throws Exception {
        return call("shopRest/orderInfo?orderId=" + orderId).getAsJsonObject("data").get("orderStatus").getAsString();
    }

    private static JsonObject call(String path) throws Exception {
        // The stream is closed by try-with-resources and the whole body is parsed as one JSON
        // object.
        try (InputStream in = new URL(System.getProperty("ztx.server") + "/" + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
    }

    /** On the all tab an accepted row's 完成 completes its order; on the new tab two rows accepted before either reply comes each drop their own order. */
    @Test
    public void eachRowButtonActsOnItsOwnOrder() throws Exception {
        // The second order is newer, so it is row 0 on the all tab.
        String first = placeOrder(), second = placeOrder();
        session("3", "3", "3");
        openCentre(new Intent());
        ListView all = tab(0, 4);
        // One row view takes both taps: after accepting, its second button completes that same
        // order.
        View row = all.getAdapter().getView(0, null, all);
        row.findViewById(R.id.tv_button1).performClick();
        waitFor(() -> "已接单".equals(ShadowToast.getTextOfLatestToast()));
        row.findViewById(R.id.tv_button2).performClick();
        // Waits for the toast after 已接单 before reading the order's status.
        waitFor(() -> !"已接单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单已完成 6", ShadowToast.getTextOfLatestToast() + " " + status(second));
        ListView fresh = tab(1, 2);
        View top = fresh.getAdapter().getView(0, null, fresh), next = fresh.getAdapter().getView(1, null, fresh);
        top.findViewById(R.id.tv_button1).performClick();
        // Polls the server for up to 500 × 20 ms = 10 s until the first order reads accepted, then
        // pauses 500 ms before tapping the other row view built earlier.
        for (int i = 0; i < 500 && !status(first).equals("4"); i++) Thread.sleep(20);
        Thread.sleep(500);
        next.findViewById(R.id.tv_button1).performClick();
        for (int i = 0; i < 500 && !status("1").equals("4"); i++) Thread.sleep(20);
        // Both rows must have dropped their own orders, which leaves the new tab empty.
        waitFor(() -> fresh.getAdapter().getCount() == 0);
    }

    /** A row tapped once a pull has sent its request, before the reply, crashes nothing; the reply fills the list. */
    @Test
    public void aTapWhileAPullIsAnsweredLeavesTheListWhole() throws Exception {
        session("3", "3", "3");
        openCentre(new Intent());
        ListView all = tab(0, 2);
        // A point 5 px below the first row's top, taken before the refresh changes the rows.
        int y = all.getChildAt(0).getTop() + 5;
        // Calls the refresh listener directly, then idles 1.2 s so the request goes out before the
        // tap.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(all.getParent(), "mListener").onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        tap(all, y);
        waitFor(() -> all.getCount() == 2);
    }

    /** Each order page's request threads end with its view: leaving the centre leaves none behind. */
    @Test
    public void leavingTheCentreEndsItsPagesThreads() throws Exception {
        session("3", "3", "3");
        openCentre(new Intent());
        tab(0, 2);
        // Volley dispatcher threads counted once the first tab has loaded, as the baseline.
        long before = volleyThreads();
        tab(2, 0);
        tab(4, 0);
        tab(1, 1);
        controller.pause().stop().destroy();
        // After the centre is destroyed, the dispatcher count must fall back to the baseline or
        // below.
        waitFor(() -> volleyThreads() <= before);
    }

    private static long volleyThreads() {
        // Sized 50 beyond activeCount because threads can start between the two calls; enumerate
        // returns how many it filled, and only those are streamed.
        Thread[] threads = new Thread[Thread.activeCount() + 50];
        return Arrays.stream(threads, 0, Thread.enumerate(threads)).filter(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher).count();
    }

    /** A finger taps the list near its left edge, at y, away from a row's buttons. */
    private static void tap(ListView list, int y) {
        // DOWN then UP at x = 5 with one timestamp, a tap near the left edge.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
        }
    }

    /** Until the order's details have come, here never (no such order), a tap on the finish button sends nothing. */
    @Test
    public void theFinishButtonTakesNoTapWithoutTheOrdersDetails() throws Exception {
        session("3", "3", "3");
        // Order 99 does not exist, so the details never load.
        Activity details = Robolectric.buildActivity(MercOrdDetaInfaceActivity.class, new Intent().putExtra("orderId", "99")).setup().get();
        settle();
        View finish = details.findViewById(R.id.btn_finish);
        long t = SystemClock.uptimeMillis();
        // Real touch events are used because performClick calls the listener whatever state the
        // view is in.
        finish.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        finish.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        assertFalse(details.isFinishing());
    }
}
