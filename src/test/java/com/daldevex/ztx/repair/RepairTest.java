/*
 * Exercises the repair flow in Robolectric against the test server: a company housekeeper reports
 * and scores repairs, the property side lists and assigns them, and workers move them through
 * statuses. home() closes the screens that are open, logs in a user with a role and company, and
 * opens MainActivity. tap() and next() follow the intent a screen started and build the target.
 * open() records each controller in screens, so leave() can tear them all down after each test and
 * a test can pause and resume one to make it reload. ask() calls the server directly, both to set
 * up data and, through repair(), to read a report's stored fields back. page(), pull(), loadMore()
 * and row() drive the pager, refresh, drag and list layout that the tests need.
 */
package com.daldevex.ztx.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.AuditWorkOrderAssigActivity;
import com.daldevex.ztx.activity.CorporateHousekeeperActivity;
import com.daldevex.ztx.activity.EmployeeMailActivity;
import com.daldevex.ztx.activity.EvaluateActivity;
import com.daldevex.ztx.activity.ListOfMaintenanceWorksheetsActivity;
import com.daldevex.ztx.activity.MainActivity;
import com.daldevex.ztx.activity.MaintenanceDetailsActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.activity.SubmissionOfRepairDocActivity;
import com.daldevex.ztx.activity.WorksheetDetailsInterfaceActivity;
import com.daldevex.ztx.adapter.MaintenanceMasterWorksheetAdapter;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepairTest extends ServerTestBase {
    /** A worker's button on a row of status 2, 3 and 4. */
    private static final int[] BUTTONS = {R.id.types_of_maintenance_problems_button_1,
            R.id.types_of_maintenance_problems_button_2, R.id.types_of_maintenance_problems_button_5};
    /**
     * Every activity built by open(), kept in build order with its controller; a test pauses and
     * resumes an entry to make that screen load its data again.
     */
    private final Map<Activity, ActivityController<?>> screens = new LinkedHashMap<>();

    @Test
    public void housekeeperListsTheCompanysReportsAndOpensOne() throws Exception {
        Activity keeper = tap(home("2", "2", "2"), R.id.enterprise_users_view_employees_submitting_repairs_2, CorporateHousekeeperActivity.class);
        ListView list = keeper.findViewById(R.id.main_list_view);
        // The housekeeper of company 2 starts with one report in the list.
        waitFor(() -> rows(list) == 1);
        assertEquals("户内 水电", text(list, 0, R.id.types_of_maintenance_problems_6));
        // Saves a report straight on the server; x%20y is the URL-encoded type "x y", which the
        // pull below must bring to the top of the list.
        ask("propertyRest/saveRepair?userId=2&companyId=2&repairType=x%20y&reportAddress=a&reportRemark=b");
        pull(keeper.findViewById(R.id.main_personal_list));
        waitFor(() -> rows(list) == 2);
        // The newest report is listed first.
        assertEquals("x y", text(list, 0, R.id.types_of_maintenance_problems_6));
        // Both reports fit on the first page, so a drag for more only brings the no-more-data
        // toast and the count stays at 2.
        loadMore(keeper.findViewById(R.id.main_personal_list));
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(list));
        keeper.findViewById(R.id.corporate_housekeeper_online_consulting_1).performClick();
        // The consulting button writes a log line whose message ends with the company id 2 and a
        // title.
        assertTrue(ShadowLog.getLogsForTag("RongIM").get(0).msg.endsWith("-> 2 标题"));
        // Row 1 is the report the server started with; its details show the submitted status and
        // hide the title action.
        list.performItemClick(null, 1, 1);
        Activity details = next(keeper, WorksheetDetailsInterfaceActivity.class);
        waitFor(() -> text(details, R.id.tv_repair_status).equals("已提交"));
        assertEquals(View.GONE, details.findViewById(R.id.app_title_right_name).getVisibility());
    }

    @Test
    public void aReportNeedsAddressAndRemarkThenJoinsTheHousekeepersList() throws Exception {
        Activity keeper = tap(home("2", "2", "2"), R.id.enterprise_users_view_employees_submitting_repairs_2, CorporateHousekeeperActivity.class);
        // With both fields empty the form stays open and toasts the address prompt, so the address
        // is checked before the remark.
        report(keeper, "", "");
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        Activity form = report(keeper, "A1 502", "");
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_reportremark)).setText("门锁坏了");
        form.findViewById(R.id.app_title_right_name).performClick();
        waitFor(form::isFinishing);
        assertEquals("报修提交成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the housekeeper screen makes it fetch its list again, which brings
        // in the new report.
        screens.get(keeper).pause().resume();
        ListView list = keeper.findViewById(R.id.main_list_view);
        waitFor(() -> rows(list) == 2);
        assertEquals("公共区域 门窗", text(list, 0, R.id.types_of_maintenance_problems_6));
        // The form's report is stored on the server as id 3, with the remark typed before
        // submitting.
        assertEquals("门锁坏了", repair("3", "reportRemark"));
    }

    @Test
    public void aRepairedReportIsScoredOnceFromItsDetails() throws Exception {
        // Report 1 is assigned to worker 4 on the server and stepped through statuses 3, 4 and 5,
        // so the housekeeper sees it as repaired.
        assign("1");
        for (String status : new String[] {"3", "4", "5"}) {
            ask("propertyRest/updateRepairStatus?repairId=1&updateStatus=" + status);
        }
        Activity keeper = tap(home("2", "2", "2"), R.id.enterprise_users_view_employees_submitting_repairs_2, CorporateHousekeeperActivity.class);
        ListView list = keeper.findViewById(R.id.main_list_view);
        waitFor(() -> rows(list) == 1);
        score(keeper, list, 0, R.id.scoring_evaluation_icon_4);
        // Star 4 stores a repairScore of "4".
        assertEquals("4", repair("1", "repairScore"));
        list.performItemClick(null, 0, 0);
        Activity again = next(keeper, WorksheetDetailsInterfaceActivity.class);
        // Once scored, the details show the rated status and again hide the title action.
        waitFor(() -> text(again, R.id.tv_repair_status).equals("已评价"));
        assertEquals(View.GONE, again.findViewById(R.id.app_title_right_name).getVisibility());
    }

    @Test
    public void workOrderTabsListWhatEachRoleLooksAfter() throws Exception {
        // User 5, with role 5 and company 1, reaches the work-order list from the property view.
        Activity orders = tap(home("5", "5", "1"), R.id.property_view_sheet_assignment_2, ListOfMaintenanceWorksheetsActivity.class);
        // The property side has six tabs, and index 5 is the completed one.
        assertEquals("已完成", ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(5).getText());
        ListView all = page(orders, 0);
        waitFor(() -> rows(all) == 2);
        ListView fresh = page(orders, 1);
        waitFor(() -> rows(fresh) == 1);
        assertEquals("户内 水电", text(fresh, 0, R.id.types_of_maintenance_problems_4));
        page(orders, 3);
        ListView done = page(orders, 5);
        waitFor(() -> rows(done) == 1);
        done.performItemClick(null, 0, 0);
        Activity details = next(orders, MaintenanceDetailsActivity.class);
        waitFor(() -> text(details, R.id.name_of_maintenance_company_text_4).equals("窗户关不上"));
        assertEquals("王业主", text(details, R.id.view_maintenance_details_text_6));
        ListView again = page(orders, 1);
        // After coming back to tab 1 and letting pending work run, the list must still hold one
        // row, with no duplicate from the earlier visit.
        settle();
        assertEquals(1, rows(again));
        // User 4, with role 4, gets five tabs, one fewer than the property side, and its all tab
        // shows the report through another row layout (problems_3 rather than problems_4).
        Activity mine = tap(home("4", "4", "1"), R.id.repair_function_area_1, ListOfMaintenanceWorksheetsActivity.class);
        assertEquals(5, ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabCount());
        ListView mineAll = page(mine, 0);
        waitFor(() -> rows(mineAll) == 1);
        assertEquals("公共区域 门窗", text(mineAll, 0, R.id.types_of_maintenance_problems_3));
    }

    @Test
    public void theNewReportsTabLoadsItsNextPageOnADragUp() throws Exception {
        // Eleven saved reports plus the new one already on the server make 12 in the new-reports
        // tab: a first page of 10 and a second page of 2.
        for (int i = 0; i < 11; i++) {
            ask("propertyRest/saveRepair?userId=2&companyId=2&repairType=x%20y&reportAddress=a&reportRemark=b");
        }
        Activity orders = tap(home("5", "5", "1"), R.id.property_view_sheet_assignment_2, ListOfMaintenanceWorksheetsActivity.class);
        ListView fresh = page(orders, 1);
        waitFor(() -> rows(fresh) == 10);
        // Selecting the last of the ten rows and idling lays the list out with its end on screen,
        // which the drag-up needs.
        fresh.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        // The drag is sent to the list's parent, the layout that wraps the list.
        loadMore((View) fresh.getParent());
        waitFor(() -> rows(fresh) == 12);
    }

    @Test
    public void propertyAssignsANewReportToAWorker() throws Exception {
        Activity orders = tap(home("5", "5", "1"), R.id.property_view_sheet_assignment_2, ListOfMaintenanceWorksheetsActivity.class);
        ListView fresh = page(orders, 1);
        waitFor(() -> rows(fresh) == 1);
        // A new row's button_4 text opens the audit screen for that report.
        row(fresh, 0).findViewById(R.id.types_of_maintenance_problems_button_4_text).performClick();
        Activity audit = next(orders, AuditWorkOrderAssigActivity.class);
        // The audit fields come from the server, so the test waits for the first one before
        // reading the next.
        waitFor(() -> text(audit, R.id.name_of_maintenance_company_text_1).equals("星辰科技有限公司"));
        assertEquals("卫生间漏水", text(audit, R.id.name_of_maintenance_company_text_4));
        String time = assign(audit, "刘师傅");
        ((CheckBox) audit.findViewById(R.id.is_the_status_display_on_site)).setChecked(false);
        ((EditText) audit.findViewById(R.id.property_memo_name_edittext_1)).setText(" 带扳手 ");
        audit.findViewById(R.id.property_memo_name_button_1).performClick();
        waitFor(audit::isFinishing);
        // The expected values are status 2, repairUserId 4 for the worker picked by name,
        // isNeedArrive 0 from the unchecked box, and the remark trimmed to have no spaces (the
        // only space before the time is the joining one). The date must match the time the pickers
        // showed.
        assertEquals("2 4 0 带扳手 " + time, repair("1", "reportStatus") + " " + repair("1", "repairUserId") + " "
                + repair("1", "isNeedArrive") + " " + repair("1", "manageRemark") + " " + repair("1", "repairDate"));
        // The assigned report now appears in tab 2.
        ListView assigned = page(orders, 2);
        waitFor(() -> rows(assigned) == 1);
    }

    @Test
    public void workerMovesAReportOnFromTheAllTab() throws Exception {
        assign("1");
        Activity orders = tap(home("4", "4", "1"), R.id.repair_function_area_1, ListOfMaintenanceWorksheetsActivity.class);
        ListView all = page(orders, 0);
        // Each pass presses the button that row 1 shows for report 1's current status, taking the
        // report from status 2 to 3, 4 and 5 in turn; BUTTONS[i] is the button for status i + 2.
        for (int i = 0; i < 3; i++) {
            String status = "" + (3 + i);
            waitFor(() -> rows(all) == 2);
            // Report 1 is the older of the two rows, so it sits at row 1.
            row(all, 1).findViewById(BUTTONS[i]).performClick();
            waitFor(() -> repair("1", "reportStatus").equals(status) && rows(all) == 2);
            // Pause and resume reload the list, so row 1 then offers the button for the new
            // status.
            screens.get(orders).pause().resume();
        }
        // At status 5 the row's button_3 text reads as completed.
        waitFor(() -> rows(all) == 2 && text(all, 1, R.id.types_of_maintenance_problems_button_3_text).equals("已完成"));
    }

    @Test
    public void evaluateListRefreshesAndLoadsMore() throws Exception {
        Activity evaluate = tap(home("4", "4", "1"), R.id.maintenance_personnel_check_work_order_2, EvaluateActivity.class);
        ListView list = evaluate.findViewById(R.id.main_list_view);
        // The evaluate list is checked without waitFor: 8 rows at first, 9 after a pull, and 15
        // after a drag at row 8, which adds 6.
        assertEquals(8, rows(list));
        pull(evaluate.findViewById(R.id.main_personal_list));
        assertEquals(9, rows(list));
        list.setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        loadMore(evaluate.findViewById(R.id.main_personal_list));
        assertEquals(15, rows(list));
    }

    @Test
    public void staffListShowsTheCompanysUsersByName() throws Exception {
        Activity staff = tap(home("5", "5", "1"), R.id.property_view_sheet_assignment_3, EmployeeMailActivity.class);
        ListView list = staff.findViewById(R.id.employee_mail_list);
        waitFor(() -> rows(list) == 3);
        // The three users of company 1 are listed in this exact order.
        assertEquals("刘师傅 孙师傅 陈主管", text(list, 0) + " " + text(list, 1) + " " + text(list, 2));
    }

    @Test
    public void aReportGoesFromSubmittedToRatedAcrossTheRoles() throws Exception {
        Activity keeper = tap(home("2", "2", "2"), R.id.enterprise_users_view_employees_submitting_repairs_2, CorporateHousekeeperActivity.class);
        Activity form = report(keeper, "A1 503", "灯不亮");
        // The form's report is stored as id 3 with status 1.
        waitFor(() -> form.isFinishing() && repair("3", "reportStatus").equals("1"));
        Activity orders = tap(home("5", "5", "1"), R.id.property_view_sheet_assignment_2, ListOfMaintenanceWorksheetsActivity.class);
        ListView fresh = page(orders, 1);
        // The new-reports tab now holds the report already on the server plus report 3, with
        // report 3 as the newest at row 0.
        waitFor(() -> rows(fresh) == 2);
        row(fresh, 0).findViewById(R.id.types_of_maintenance_problems_button_4_text).performClick();
        Activity audit = next(orders, AuditWorkOrderAssigActivity.class);
        assign(audit, "孙师傅");
        audit.findViewById(R.id.property_memo_name_button_1).performClick();
        waitFor(() -> repair("3", "reportStatus").equals("2"));
        // User 6 logs in with the worker role 4 and company 1, and finds report 3 among its work
        // orders.
        Activity work = tap(home("6", "4", "1"), R.id.repair_function_area_1, ListOfMaintenanceWorksheetsActivity.class);
        // Tab t holds report 3 at status t + 1, and its button moves it to t + 2, which empties
        // that tab; for example, tab 1 takes it from 2 to 3 and tab 3 from 4 to 5.
        for (int tab = 1; tab <= 3; tab++) {
            ListView list = page(work, tab);
            String status = "" + (tab + 2);
            waitFor(() -> rows(list) == 1);
            row(list, 0).findViewById(BUTTONS[tab - 1]).performClick();
            waitFor(() -> repair("3", "reportStatus").equals(status) && rows(list) == 0);
        }
        // At status 5 report 3 shows in tab 4.
        ListView done = page(work, 4);
        waitFor(() -> rows(done) == 1);
        Activity keeperAgain = tap(home("2", "2", "2"), R.id.enterprise_users_view_employees_submitting_repairs_2, CorporateHousekeeperActivity.class);
        ListView list = keeperAgain.findViewById(R.id.main_list_view);
        waitFor(() -> rows(list) == 2);
        score(keeperAgain, list, 0, R.id.scoring_evaluation_icon_5);
        // Five stars store repairScore 5 and move the report to status 6.
        assertEquals("6 5", repair("3", "reportStatus") + " " + repair("3", "repairScore"));
    }

    /** Screens are left (the last user logs out) before the next user's home opens. */
    @After
    public void leave() {
        // Screens are destroyed newest first, the reverse of build order, so each goes before the
        // screen that started it.
        List<ActivityController<?>> open = new ArrayList<>(screens.values());
        Collections.reverse(open);
        for (ActivityController<?> c : open) {
            c.pause().stop().destroy();
        }
        // Emptying the map lets home() call this again mid-test without touching destroyed
        // controllers.
        screens.clear();
    }

    private Activity home(String userId, String role, String companyId) {
        // The previous user's screens are torn down before the session changes.
        leave();
        session(userId, role, companyId);
        return open(MainActivity.class, new Intent());
    }

    private <T extends Activity> T tap(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        return next(from, cls);
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the intent the screen started, failing when none was started or when it targets
        // another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // later steps can drive its lifecycle.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.put(c.get(), c);
        return c.get();
    }

    private Activity report(Activity keeper, String address, String remark) {
        // The report button on the housekeeper screen opens the repair form.
        Activity form = tap(keeper, R.id.corporate_housekeeper_online_consulting_2, SubmissionOfRepairDocActivity.class);
        ((Spinner) form.findViewById(R.id.building_selector_1)).setSelection(1);
        ((Spinner) form.findViewById(R.id.building_selector_2)).setSelection(2);
        // Idling runs the spinners' selection callbacks before the address and remark are typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.et_address)).setText(address);
        ((EditText) form.findViewById(R.id.et_reportremark)).setText(remark);
        // The title action submits, and the form comes back whether the submit was accepted or
        // refused with a toast.
        form.findViewById(R.id.app_title_right_name).performClick();
        return form;
    }

    /** Opens the report at row from the housekeeper, gives it the star's score and submits. */
    private void score(Activity keeper, ListView list, int row, int star) throws Exception {
        // The row index serves as both position and id.
        list.performItemClick(null, row, row);
        Activity details = next(keeper, WorksheetDetailsInterfaceActivity.class);
        // Scoring is done only from the repaired status, so the test waits for the details to load
        // it.
        waitFor(() -> text(details, R.id.tv_repair_status).equals("已维修"));
        details.findViewById(star).performClick();
        details.findViewById(R.id.app_title_right_name).performClick();
        waitFor(details::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the worker in the staff dialog and a time in the pickers; returns the time shown. */
    private static String assign(Activity audit, String worker) throws Exception {
        audit.findViewById(R.id.select_maintenance_personnel_linearlayout_1).performClick();
        // The staff dialog opens only after its data arrives, so the test waits until a dialog is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView staff = ShadowDialog.getLatestDialog().findViewById(R.id.designated_selection_officer_dialog_listview);
        // Every row whose text equals the worker is clicked, so the worker names must be distinct
        // for a single pick.
        for (int i = 0; i < rows(staff); i++) {
            if (text(staff, i).equals(worker)) {
                staff.performItemClick(null, i, i);
            }
        }
        // After the pick, the audit screen shows the chosen name.
        assertEquals(worker, text(audit, R.id.select_maintenance_personnel_linearlayout_text_1));
        // The time field opens two pickers in turn; each is accepted with its preset value, and
        // idling between them lets the second one appear.
        audit.findViewById(R.id.tv_live_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String time = text(audit, R.id.tv_live_time);
        // The shown time must have a four-digit year, then month, day, hour and minute, each of
        // two digits.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        return time;
    }

    private void assign(String repairId) {
        // Assigns the report on the server to worker 4, with arrival needed and a fixed date and
        // remark.
        ask("propertyRest/assignRepair?repairUserId=4&isNeedArrive=1&repairDate=2024-06-11&manageRemark=m&repairId=" + repairId);
    }

    /** Taps the tab, then runs the pager's scroll to its end, as the frames that a device draws would. */
    private static ListView page(Activity orders, int tab) {
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // The idle lets the work that the tab selection posted run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ViewPager pager = orders.findViewById(R.id.viewpager);
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The list is taken from the fragment that the pager's adapter holds for this tab, because
        // every page has its own main_list_view and the activity would find only one.
        return ((MaintenanceMasterWorksheetAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.main_list_view);
    }

    /** The rows the list's adapter holds (the ListView's own count waits for a layout). */
    private static int rows(ListView list) {
        return list.getAdapter().getCount();
    }

    private static View row(ListView list, int row) {
        // Idling first lets the list lay out its children.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts from the first visible row; for example, row 12 with row 10 first
        // visible is child 2.
        return list.getChildAt(row - list.getFirstVisiblePosition());
    }

    private static String text(ListView list, int row, int id) {
        // A fresh row view is built from the adapter, so rows that are off screen can be read too.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static String text(ListView list, int row) {
        // In this layout the row view itself is the TextView.
        return ((TextView) list.getAdapter().getView(row, null, list)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What the server holds for a report, asked through its own endpoint. */
    private String repair(String id, String field) {
        // The reply's repairInfo object is parsed and the field is returned as a string, such as
        // "2" for reportStatus.
        return JsonParser.parseString(ask("propertyRest/repairInfo?repairId=" + id)).getAsJsonObject()
                .getAsJsonObject("repairInfo").get(field).getAsString();
    }

    private String ask(String query) {
        // The request goes to the server field's port on the loopback address, with the whole path
        // and query given by the caller.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** What a pull calls once its spinner has settled, an animation Robolectric doesn't run. */
    private static void pull(View v) throws Exception {
        // v must be the SwipeRefreshLayout itself, since its private mListener is read by
        // reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
        // The 1.3-second idle lets the refresh's posted work run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
    }

    /** A finger dragged up at the last row. */
    private static void loadMore(View v) {
        long t = SystemClock.uptimeMillis();
        // Down at y 400, then move and up at y 100, all at one event time, make a 300-pixel drag
        // upward.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 100, 0));
        // The same 1.3-second idle as in pull() follows the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
    }

    /** A row tapped once a pull has sent its request, before the reply, crashes no tab; the reply fills the list. */
    @Test
    public void aTapWhileAPullIsAnsweredLeavesEachTabWhole() throws Exception {
        // Adds reports 3, 4 and 5 for company 2, each assigned on the server to worker 4.
        for (String id : new String[] {"3", "4", "5"}) {
            ask("propertyRest/saveRepair?userId=2&companyId=2&repairType=x%20y&reportAddress=a&reportRemark=b");
            assign(id);
        }
        // Report 4 ends at status 3 and report 5 at status 4, while report 3 stays at 2, so the
        // all tab holds five reports and each other tab holds one, as n expects.
        ask("propertyRest/updateRepairStatus?repairId=4&updateStatus=3");
        ask("propertyRest/updateRepairStatus?repairId=5&updateStatus=3");
        ask("propertyRest/updateRepairStatus?repairId=5&updateStatus=4");
        Activity orders = tap(home("5", "5", "1"), R.id.property_view_sheet_assignment_2, ListOfMaintenanceWorksheetsActivity.class);
        for (int tab = 0; tab < 6; tab++) {
            ListView list = page(orders, tab);
            int n = tab == 0 ? 5 : 1;
            waitFor(() -> rows(list) == n);
            // The touch is aimed 5 pixels below the top edge of the first row.
            int y = row(list, 0).getTop() + 5;
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.getParent(), "mListener")).onRefresh();
            // The refresh listener on the list's parent is called as pull() calls it, but the idle
            // is only 1.2 seconds before the tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            long t = SystemClock.uptimeMillis();
            // A down and an up at the same point and time make a tap on row 0.
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
            }
            // Once the reply comes, the tab must hold the same count as before.
            waitFor(() -> rows(list) == n);
        }
    }

    /** A worker's change that the server refuses (made elsewhere first) is shown on each tab that offers it. */
    @Test
    public void aStatusChangeTheServerRefusesIsShown() throws Exception {
        // The saved report becomes id 3.
        ask("propertyRest/saveRepair?userId=2&companyId=2&repairType=x%20y&reportAddress=a&reportRemark=b");
        assign("1");
        assign("3");
        Activity orders = tap(home("4", "4", "1"), R.id.repair_function_area_1, ListOfMaintenanceWorksheetsActivity.class);
        // The toast count so far is the baseline, so each refusal can be checked by the count
        // rising by exactly one.
        int toasts = ShadowToast.shownToastCount();
        ListView all = page(orders, 0);
        waitFor(() -> rows(all) == 3);
        // On the all tab, report 3 is row 0 and still at status 2; moving it to 3 on the server
        // first makes the row's status-2 button ask for a move the server refuses.
        refused(all, "3", "3", BUTTONS[0], toasts + 1);
        // Report 3 is taken on to status 5, which leaves only report 1 in tabs 1 to 3.
        ask("propertyRest/updateRepairStatus?repairId=3&updateStatus=4");
        ask("propertyRest/updateRepairStatus?repairId=3&updateStatus=5");
        for (int tab = 1; tab <= 3; tab++) {
            ListView list = page(orders, tab);
            waitFor(() -> rows(list) == 1);
            // Tab t shows report 1 at status t + 1; the expected count is the baseline plus t + 1,
            // one more than the all tab's refusal for each tab passed.
            refused(list, "1", "" + (tab + 2), BUTTONS[tab - 1], toasts + tab + 1);
        }
    }

    /** The report moves to the status elsewhere; then the first row's button asks the server for the same move. */
    private void refused(ListView list, String repairId, String status, int button, int toasts) throws Exception {
        ask("propertyRest/updateRepairStatus?repairId=" + repairId + "&updateStatus=" + status);
        // The first row's button still reflects the old status, so it requests the move the report
        // has already made.
        row(list, 0).findViewById(button).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == toasts);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("报修单当前状态不能改为"));
    }

    /** A row tapped on the housekeeper's return, or after a pull, before the server has sent the list again. */
    @Test
    public void aRowTappedBeforeTheReloadedListCameIsNoCrash() throws Exception {
        Activity keeper = tap(home("2", "2", "2"), R.id.enterprise_users_view_employees_submitting_repairs_2, CorporateHousekeeperActivity.class);
        ListView list = keeper.findViewById(R.id.main_list_view);
        waitFor(() -> rows(list) == 1);
        // This row view is captured before any reload, and both taps below aim at it.
        View first = row(list, 0);
        synchronized (server) {
            // The resume, which reloads the list, and the tap both run while this thread holds the
            // lock on server.
            screens.get(keeper).pause().resume();
            tapAt(list, first);
        }
        // Once the lock is released, the list must come back with its single report.
        waitFor(() -> rows(list) == 1);
        synchronized (server) {
            // The same case is repeated with a pull in place of the resume.
            pull(keeper.findViewById(R.id.main_personal_list));
            tapAt(list, first);
        }
        waitFor(() -> rows(list) == 1);
    }
}
