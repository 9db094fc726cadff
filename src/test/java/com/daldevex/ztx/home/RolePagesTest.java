/*
 * Robolectric tests that open MainActivity for each of the five seed roles against the server from
 * ServerTestBase, then check the home page's first fragment, the bottom bar's highlighting, the
 * message rows and where each tap leads, pull-to-refresh and load-more, and lifecycle edge cases.
 * Each test gets its screen from home(role), which closes any earlier home and writes a session
 * before building the activity, and closeHome tears down whatever is left after each test. rows()
 * waits for the list, lets late replies land, then asserts the exact row count, so a load that
 * runs twice makes the test fail.
 */
package com.daldevex.ztx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.MainActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

import io.rong.imkit.RongIM;

public class RolePagesTest extends ServerTestBase {
    /**
     * Company id written into the session for each role, indexed by role - 1: role 1 gets "5" and
     * roles 4 and 5 get "1".
     */
    private static final String[] COMPANY = {"5", "2", "3", "1", "1"};
    /**
     * Controller of the open home, kept so closeHome can run it through pause, stop and destroy;
     * null while no home is open.
     */
    private ActivityController<MainActivity> home;

    @After
    public void closeHome() {
        // Runs the lifecycle to its end so an earlier role's activity is not still live when the
        // same test opens the next role's home.
        if (home != null) home.pause().stop().destroy();
        home = null;
    }

    /** Home for a seed user of the role (user id = role), as the splash opens it with a session. */
    private MainActivity home(int role) {
        // A loop over roles calls home() repeatedly, so each call first destroys the previous
        // activity, keeping one MainActivity alive at a time.
        closeHome();
        // The role number is passed as both of the first two session values, and the company comes
        // from COMPANY.
        session("" + role, "" + role, COMPANY[role - 1]);
        // setup() takes the activity through create, start and resume, so the home's first
        // requests are sent here.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        return home.get();
    }

    private ListView rows(int role, int count) throws Exception {
        return rows(home(role).findViewById(R.id.main_list_view), count);
    }

    /** The list once its replies came: a second load would double its rows. */
    private static ListView rows(ListView list, int count) throws Exception {
        waitFor(() -> list.getCount() >= count);
        // The fixed pause gives a duplicate reply time to arrive; the exact assert below then
        // fails on doubled rows, for example 10 instead of 5.
        Thread.sleep(1000);
        waitFor(() -> true);
        assertEquals(count, list.getCount());
        return list;
    }

    private static String texts(View v) {
        // Flattens a view's text depth first: each TextView yields its text plus "|", each group
        // joins its children, and any other view yields "", so a row holding "A" and "B" gives
        // "A|B|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private String started() {
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each call sees only what the last tap
        // started; the regex keeps the part after the last dot, and "-" stands for nothing
        // started.
        return next == null ? "-" : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void homeShowsThePageOfEachRoleAndItsBarFollowsThePage() throws Exception {
        String[] page0 = {"MainFragment", "CompanyFragment", "MerchantFragment", "RepairPersonnelFragment", "PropertyFragment"};
        String[] names = {"王业主", "李经理", "赵老板", "刘师傅", "陈主管"};
        // tabs, icons, labels and lit are parallel arrays indexed by tab position 0 to 3.
        int[] tabs = {R.id.main_page, R.id.ordering, R.id.information, R.id.personal_data};
        int[] icons = {R.id.main_page_iv, R.id.ordering_iv, R.id.information_iv, R.id.personal_data_iv};
        int[] labels = {R.id.home_navigation_font_1, R.id.home_navigation_font_2, R.id.home_navigation_font_3, R.id.home_navigation_font_4};
        int[] lit = {R.drawable.tab_index_h, R.drawable.tab_service_h, R.drawable.tab_message_h, R.drawable.tab_center_h};
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // RongIM keeps the chat user in a private field, so it is read by reflection.
        Field chatUser = RongIM.class.getDeclaredField("currentUserInfo");
        chatUser.setAccessible(true);
        for (int role = 1; role <= 5; role++) {
            // Cleared before each role so a user info left by the previous role cannot satisfy
            // this role's check.
            RongIM.getInstance().setCurrentUserInfo(null);
            MainActivity a = home(role);
            ViewPager pager = a.findViewById(R.id.vpNewsList);
            assertEquals(page0[role - 1], ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getClass().getSimpleName());
            // Waits for the profile to be stored: the phone must be "1380000000" plus the user id
            // (user 3 gives "13800000003") and the company must be set.
            waitFor(() -> "1380000000".concat("" + app.getCurrentUserId()).equals(app.getPhoneNum()) && app.getCompany() != null);
            Object chat = chatUser.get(RongIM.getInstance());
            // Only roles 2, 3 and 4 are expected to set the chat user, under the role's name; for
            // roles 1 and 5 the check must come out false.
            assertEquals(role != 1 && role != 5, chat != null && names[role - 1].equals(field(chat, "name")));
            // The order 2, 3, 1, 0 reaches each tab from a different tab and ends on the first
            // one.
            for (int t : new int[]{2, 3, 1, 0}) {
                a.findViewById(tabs[t]).performClick();
                assertEquals(t, pager.getCurrentItem());
                for (int i = 0; i < 4; i++) {
                    // Only the selected tab's icon comes from its highlighted drawable, and only
                    // its label takes 0xFF03A9F4 while the others stay 0xFF999999.
                    assertEquals(i == t, shadowOf(((ImageView) a.findViewById(icons[i])).getDrawable()).getCreatedFromResId() == lit[i]);
                    assertEquals(i == t ? 0xFF03A9F4 : 0xFF999999, ((TextView) a.findViewById(labels[i])).getCurrentTextColor());
                }
            }
            // Moving the pager directly, without a tab click, must still light the matching tab.
            pager.setCurrentItem(3);
            assertEquals(R.drawable.tab_center_h, shadowOf(((ImageView) a.findViewById(icons[3])).getDrawable()).getCreatedFromResId());
        }
        // The company name left in the app after the last role, 5, has loaded.
        assertEquals("阳光物业", app.getCompany());
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Rows newest first: each role's own messages, then the two news items. */
    @Test
    public void messageListOfEachRoleDrawsEachTypeAndTapsRouteByType() throws Exception {
        // Expected "screen extra;" entries for each role's own message rows, newest first; roles 1
        // and 2 have none, so their lists hold only the two news rows.
        String[] routes = {"", "", "MercOrdDetaInfaceActivity 2;MercOrdDetaInfaceActivity 1;",
                "ListOfMaintenanceWorksheetsActivity 1;",
                "ListOfMaintenanceWorksheetsActivity 1;ListOfMaintenanceWorksheetsActivity 2;ListOfMaintenanceWorksheetsActivity 1;"};
        String[] shown = {"阳光物业|2024-06-09 15:30:00|阳光物业|2024-06-08 10:00:00|", "阳光物业|2024-06-09 15:30:00|", "宫保鸡丁   x1|28.00|米饭   x2|4.00|",
                "王业主|2024-06-07 08:50:00|电梯早高峰太挤，建议增开一部。|", "李经理|2024-06-10 09:15:00|户内 水电 卫生间漏水|已提交|"};
        for (int role = 1; role <= 5; role++) {
            // Row count: a trailing ";" gives one empty piece under limit -1, so "A 2;A 1;" splits
            // into 3, plus 1 gives 4, which is 2 own rows and 2 news rows; "" gives 1 + 1 = 2.
            int count = routes[role - 1].split(";", -1).length + 1;
            ListView list = rows(role, count);
            StringBuilder seen = new StringBuilder(), texts = new StringBuilder();
            for (int i = 0; i < count; i++) {
                // getView with a null convertView builds a fresh row for position i, whether or
                // not it is on screen.
                texts.append(texts(list.getAdapter().getView(i, null, list)));
                list.performItemClick(null, i, i);
                // peek leaves the intent for started() to consume; the extra is url, else orderId,
                // else repairId, with the server's base stripped so news compare as paths like
                // "/news/2".
                Intent next = shadowOf(home.get()).peekNextStartedActivity();
                String extra = next.getStringExtra(next.hasExtra("url") ? "url" : next.hasExtra("orderId") ? "orderId" : "repairId");
                seen.append(started()).append(' ').append(extra.replace("http://127.0.0.1:" + server.port(), "")).append(';');
            }
            assertEquals(routes[role - 1] + "InformationDetailsActivity /news/2;InformationDetailsActivity /news/1;", seen.toString());
            assertTrue(texts.toString(), texts.toString().contains(shown[role - 1]));
            // Leaving for the personal tab and coming back must reload to exactly count rows, not
            // to double that.
            home.get().findViewById(R.id.personal_data).performClick();
            home.get().findViewById(R.id.main_page).performClick();
            rows(home.get().findViewById(R.id.main_list_view), count);
        }
    }

    @Test
    public void pullToRefreshShowsNewMessagesAndLoadMoreAtTheEndSaysThereAreNoMore() throws Exception {
        ListView list = rows(5, 5);
        // The list must sit on its last row for an upward drag to count as load-more.
        list.setSelection(4);
        waitFor(() -> list.getLastVisiblePosition() == 4);
        // An upward drag from y 400 to 100; since toY is below fromY, swipe ends no animation.
        swipe(list, 400, 100);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, list.getCount());
        // Adds a repair for user 1 straight through the server, so the property manager's next
        // refresh has one more message.
        new URL("http://127.0.0.1:" + server.port() + "/propertyRest/saveRepair?userId=1&companyId=5&repairType=" + URLEncoder.encode("户内 电路", "UTF-8")
                + "&reportAddress=A3-301&reportRemark=" + URLEncoder.encode("插座没电", "UTF-8")).openStream().close();
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        // A downward pull from y 100 to 500 refreshes, and the new repair must appear as the top
        // row of 6.
        swipe(list, 100, 500);
        waitFor(() -> list.getCount() == 6 && texts(list.getChildAt(0)).contains("户内 电路 插座没电"));
    }

    /** Drags the list's SwipeRefreshView; a pull down ends the spinner's animation, which Robolectric does not draw. */
    private static void swipe(ListView list, float fromY, float toY) throws Exception {
        // Touches go to the list's parent, the refresh view that wraps it.
        ViewGroup v = (ViewGroup) list.getParent();
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Five moves, 10 ms apart, at evenly spaced points: from 100 to 500 they fall at 180, 260,
        // 340, 420 and 500.
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
        // onAnimationEnd is protected on View, so it is called by reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Only on a downward pull, each child of the refresh view other than the list gets
        // onAnimationEnd, the end that starts the refresh.
        for (int i = 0; toY > fromY && i < v.getChildCount(); i++) if (v.getChildAt(i) != list) end.invoke(v.getChildAt(i));
        // Advances the main looper 1.2 s so posts delayed by the refresh run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    @Test
    public void tilesOfEachRoleOpenTheirScreens() {
        int[] common = {R.id.elevator_control, R.id.pay_two_dimensional_code, R.id.push_message, R.id.button_recharge};
        // Each role's own tiles, indexed by role - 1; role 1 has none.
        int[][] own = {{}, {R.id.enterprise_users_view_employees_submitting_repairs_1, R.id.enterprise_users_view_employees_submitting_repairs_2},
                {R.id.merchant_function_area_1, R.id.merchant_function_area_2, R.id.merchant_function_area_3},
                {R.id.repair_function_area_1, R.id.maintenance_personnel_check_work_order_2, R.id.maintenance_personnel_check_work_order_1},
                {R.id.property_view_sheet_assignment_2, R.id.property_view_sheet_assignment_3}};
        // Screens the own tiles must open, space separated; "-" marks role 4's third tile, which
        // starts nothing.
        String[] ownScreens = {"", "EmployeeMailActivity CorporateHousekeeperActivity ",
                "OrderProcessingCenterActivity CorporateHousekeeperActivity EmployeeMailActivity ",
                "ListOfMaintenanceWorksheetsActivity EvaluateActivity - ", "ListOfMaintenanceWorksheetsActivity EmployeeMailActivity "};
        for (int role = 1; role <= 5; role++) {
            MainActivity a = home(role);
            StringBuilder seen = new StringBuilder();
            for (int id : common) {
                a.findViewById(id).performClick();
                seen.append(started()).append(' ');
            }
            // The shared tiles open the same four screens, in this order, for every role.
            assertEquals("LadderControlActivity PayCodeActivity ParkingActivity RechargeActivity ", seen.toString());
            seen.setLength(0);
            for (int id : own[role - 1]) {
                a.findViewById(id).performClick();
                seen.append(started()).append(' ');
            }
            assertEquals(ownScreens[role - 1], seen.toString());
        }
    }

    /** The owner's home page, made anew behind the order tab, loads once the user comes back to it. */
    @Test
    public void homeMadeAnewBehindAnotherTabLoadsWhenShown() throws Exception {
        MainActivity a = home(1);
        // The owner's list first loads its 2 rows; after the trips to the personal and order tabs
        // it must again hold exactly 2.
        rows(a.findViewById(R.id.main_list_view), 2);
        a.findViewById(R.id.personal_data).performClick();
        a.findViewById(R.id.ordering).performClick();
        a.findViewById(R.id.main_page).performClick();
        rows(a.findViewById(R.id.main_list_view), 2);
    }

    /** A pull whose reply fails leaves the list as empty as the pull made it. */
    @Test
    public void aPullWhoseReplyFailsEmptiesTheList() throws Exception {
        ListView list = rows(2, 2);
        // With the server stopped, the refresh's request fails.
        server.stop();
        swipe(list, 100, 500);
        settle();
        assertEquals(0, list.getCount());
    }

    /** The property manager pulls the list and opens another tab within the pull's 1.2 s; back home, the list is whole. */
    @Test
    public void leavingDuringAPullThenComingBackShowsTheList() throws Exception {
        ListView list = rows(5, 5);
        // Posts a switch to the personal tab 500 ms ahead, so it runs inside swipe's 1.2 s idle
        // while the pull is still pending.
        new Handler(Looper.getMainLooper()).postDelayed(() -> home.get().findViewById(R.id.personal_data).performClick(), 500);
        swipe(list, 100, 500);
        home.get().findViewById(R.id.main_page).performClick();
        rows(home.get().findViewById(R.id.main_list_view), 5);
    }

    /** A customer's one-dish order, then the two-dish order 1, reach the customer (role 1) and the shop (role 3): after a pull the top row that showed one dish shows both. */
    @Test
    public void aPulledTopRowThatShowedOneDishShowsBothDishesOfTheNext() throws Exception {
        ask("shopRest/saveOrder?userId=1&shopId=3&addressId=1&payPassword=e14fcd72fc01736928c70c08a0328de5&goods="
                + URLEncoder.encode("[{\"id\":\"3\",\"num\":1}]", "UTF-8"));
        // Gives order 3 update type 4 through the server before the lists load.
        ask("shopRest/updateOrder?orderId=3&updateType=4");
        // Role 1 expects 3 rows and role 3 expects 5; roles and counts are paired by index.
        int[] roles = {1, 3}, counts = {3, 5};
        for (int i = 0; i < 2; i++) {
            ListView list = rows(roles[i], counts[i]);
            // The top row first shows one dish, so the block for a further dish is hidden.
            assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.relativelayout).getVisibility());
            // Order 1 gets type 4 in the first pass and 5 in the second, so it is the newest
            // message when the list is pulled.
            ask("shopRest/updateOrder?orderId=1&updateType=" + (4 + i));
            swipe(list, 100, 500);
            waitFor(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).contains("宫保鸡丁   x1|28.00|米饭   x2|4.00|"));
            // The top row, now order 1, must show the block for the second dish again.
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.relativelayout).getVisibility());
        }
    }

    /**
     * Sends a GET to the test server and discards the reply, used only for its effect on the data.
     */
    private void ask(String query) throws Exception {
        new URL("http://127.0.0.1:" + server.port() + "/" + query).openStream().close();
    }
}
