/*
 * Drives the feedback, chat and lift-code screens against the server replacement that
 * ServerTestBase starts for each test. Each test sets a session or logs in through the real log-in
 * screen, then builds activities with Robolectric. It follows each screen change with next, which
 * checks the started intent and builds the activity it names. history opens the feedback list from
 * the form's title bar and keeps that list's controller in a field, which the tests destroy before
 * they open another. row, pull and tap read the first row, fire the refresh listener and send raw
 * touches.
 */
package com.daldevex.ztx.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.CorporateHousekeeperActivity;
import com.daldevex.ztx.activity.CustomerServiceActivity;
import com.daldevex.ztx.activity.FeedBackListActivity;
import com.daldevex.ztx.activity.LadderControlActivity;
import com.daldevex.ztx.activity.LoginActivity;
import com.daldevex.ztx.activity.MainActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.util.PreferencesUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.inuker.bluetooth.library.BluetoothClientManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

public class FeedbackChatLiftCodeTest extends ServerTestBase {
    /**
     * Controller of the feedback list that history() opened last; each call replaces it, so a test
     * must close or use one list before it opens the next.
     */
    private ActivityController<FeedBackListActivity> history;

    @Test
    public void feedbackSentFromThePersonalPageIsListedAsSent() throws Exception {
        // User 1 with role 1 in company 5; the personal tab, the feedback form and the list all
        // read this session.
        session("1", "1", "5");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.personal_data).performClick();
        // The personal tab's views exist only after the click has been handled on the looper, so
        // the call-center row is waited for.
        waitFor(() -> home.findViewById(R.id.personal_call_center) != null);
        home.findViewById(R.id.personal_call_center).performClick();
        ActivityController<CustomerServiceActivity> form = next(home, CustomerServiceActivity.class);
        // Before anything is submitted, this user's sent list holds one item from the seed data;
        // the count of two below includes it.
        ListView before = history(form.get(), 0);
        waitFor(() -> before.getCount() == 1);
        // Closes this list screen before the form is used again; the history field is replaced
        // when the list opens a second time.
        history.pause().stop().destroy();

        form.get().findViewById(R.id.select_bank_card).performClick();
        // Choosing the target opens a dialog whose list is filled from the server; the seed data
        // gives five entries.
        ListView companies = ShadowDialog.getLatestDialog().findViewById(R.id.feedback_object_list);
        waitFor(() -> companies.getCount() == 5);
        // Position 1 picks the second entry; the form then shows that entry's name in its label.
        companies.performItemClick(null, 1, 1);
        assertEquals("星辰科技有限公司", ((TextView) form.get().findViewById(R.id.tv_feed_pack)).getText().toString());
        ((EditText) form.get().findViewById(R.id.et_feedback_content)).setText("三楼楼道灯坏了");
        form.get().findViewById(R.id.btn_feedback_ensure).performClick();
        // Submitting is asynchronous: the form finishes itself only after the server has answered,
        // and the success toast comes with that.
        waitFor(form.get()::isFinishing);
        assertEquals("意见反馈提交成功", ShadowToast.getTextOfLatestToast());
        form.pause().stop().destroy();

        // A new form and a new list are opened from the same home page, so the list is fetched
        // again and must now contain the new feedback.
        home.findViewById(R.id.personal_call_center).performClick();
        ListView sent = history(next(home, CustomerServiceActivity.class).get(), 0);
        // For role 1 the tab strip is hidden and the pager holds one page, the sent list.
        assertEquals(View.GONE, history.get().findViewById(R.id.tabLayout).getVisibility());
        assertEquals(1, ((ViewPager) history.get().findViewById(R.id.viewpager)).getAdapter().getCount());
        // Two items: the earlier one and the new one. row reads position 0, so the new feedback
        // must be listed first.
        waitFor(() -> sent.getCount() == 2);
        assertEquals("星辰科技有限公司", row(sent, R.id.feedback_user_name));
        assertEquals("三楼楼道灯坏了", row(sent, R.id.feed_back_details));
    }

    @Test
    public void onlyCompanyRolesHaveTheReceivedTab() throws Exception {
        session("5", "5", "1");
        // Role 5 counts as a company role: the tab strip shows, and page 1 is the received list.
        ListView received = history(Robolectric.buildActivity(CustomerServiceActivity.class).setup().get(), 1);
        assertEquals(View.VISIBLE, history.get().findViewById(R.id.tabLayout).getVisibility());
        waitFor(() -> received.getCount() == 1);
        assertEquals("王业主", row(received, R.id.feedback_user_name));
        assertEquals("电梯早高峰太挤，建议增开一部。", row(received, R.id.feed_back_details));
        history.pause().stop().destroy();

        // User 4 with role 4 in the same company gets only the sent page and no tab strip.
        session("4", "4", "1");
        history(Robolectric.buildActivity(CustomerServiceActivity.class).setup().get(), 0);
        assertEquals(View.GONE, history.get().findViewById(R.id.tabLayout).getVisibility());
        assertEquals(1, ((ViewPager) history.get().findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void chatTilesOpenAPrivateChatAsTheUserLogInConnected() throws Exception {
        // logIn goes through the log-in screen, so a chat token is fetched and stored before the
        // chat tiles are used.
        Activity home = logIn("13800000002");
        home.findViewById(R.id.enterprise_users_view_employees_submitting_repairs_2).performClick();
        next(home, CorporateHousekeeperActivity.class).get().findViewById(R.id.corporate_housekeeper_online_consulting_1).performClick();
        // The chat call is checked through the last log line under the chat tag, which holds the
        // stored token, the target user id and a title.
        assertEquals("startPrivateChat " + PreferencesUtil.getString("Rongtoken", "") + " -> 2 标题", lastChat());

        // For user 4 the tile on the home page itself starts the chat, with no screen in between.
        logIn("13800000004").findViewById(R.id.maintenance_personnel_check_work_order_1).performClick();
        assertEquals("startPrivateChat " + PreferencesUtil.getString("Rongtoken", "") + " -> 4 标题", lastChat());
    }

    @Test
    public void everyHomePageShowsTheLiftCodeOfNow() throws Exception {
        // The code text begins with a 14-digit yyyyMMddHHmmss time, and this time taken before the
        // screens open is its lower bound.
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
        String before = time.format(new Date());
        Activity lift = null;
        // Each of the five roles must reach the lift-control screen from its home page; only the
        // last screen's code is decoded.
        for (int role = 1; role <= 5; role++) {
            session("" + role, "" + role, "1");
            Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(R.id.elevator_control).performClick();
            lift = next(home, LadderControlActivity.class).get();
        }
        // The QR image must be a 1000 by 1000 bitmap; its pixels are copied row by row, with a
        // stride of 1000, into one int array.
        Bitmap qr = ((BitmapDrawable) ((ImageView) lift.findViewById(R.id.iv_Qrcode)).getDrawable()).getBitmap();
        assertEquals(1000, qr.getWidth());
        assertEquals(1000, qr.getHeight());
        int[] pixels = new int[1000 * 1000];
        qr.getPixels(pixels, 0, 1000, 0, 0, 1000, 1000);
        // ZXing binarizes the pixels and decodes the text; its first 14 characters are the time
        // the code was made.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(1000, 1000, pixels)))).getText();
        String now = text.substring(0, 14);
        // The strings compare like times because both have the same fixed width with the largest
        // unit first, so the code's time must lie between the two readings.
        assertTrue(now.compareTo(before) >= 0 && now.compareTo(time.format(new Date())) <= 0);
        // The whole text must equal what the Bluetooth library builds from that time and fixed
        // lift values, so only the time can differ.
        assertEquals(new BluetoothClientManger(RuntimeEnvironment.getApplication())
                .produceQRCode(now, "30", "1", "01", "AA 6B 5C 7D 8E 9A", "2", "3,4,5,6", "1002"), text);
    }

    /** The screen that the given one started, or fails if it started another. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The target is built from the same intent, so it gets the extras, and setup brings it to
        // the resumed state.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens the history from the feedback screen's title bar and turns to the page; its list. */
    private ListView history(Activity form, int page) {
        // The list screen is started from the form's title-bar button and then built with next.
        form.findViewById(R.id.app_title_right_name).performClick();
        history = next(form, FeedBackListActivity.class);
        ViewPager pager = history.get().findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        // Returns the list inside the fragment of the chosen page; setCurrentItem makes that page
        // the one shown.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.main_list_view);
    }

    private static String row(ListView list, int id) {
        // Builds row 0 through the adapter rather than reading a child view, so it works whether
        // or not the list has been laid out.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    /** Logs in on the log-in screen, waits for the chat connect that follows, and opens home. */
    private Activity logIn(String phone) throws Exception {
        // Clearing the token first lets the wait below tell a new connect apart from a token left
        // over from an earlier log-in.
        PreferencesUtil.commitString("Rongtoken", "");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_input)).setText(phone);
        ((EditText) login.findViewById(R.id.password_input)).setText("123456");
        login.findViewById(R.id.click_sign).performClick();
        // A chat connect follows the log-in reply and stores the token; the home screen is taken
        // only after that.
        waitFor(() -> !PreferencesUtil.getString("Rongtoken", "").isEmpty());
        return next(login, MainActivity.class).get();
    }

    private static String lastChat() {
        // Takes the newest message under the chat tag; the list must not be empty.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RongIM");
        return logs.get(logs.size() - 1).msg;
    }

    /** A pull sends its request: a tap on a row before the reply crashes nothing, and a drag up meanwhile adds no second copy. */
    @Test
    public void aPulledFeedbackListShowsEachFeedbackOnce() throws Exception {
        // Adds a feedback from user 5 to company 1 directly on the server. User 5's sent list then
        // holds one item and the received list two.
        try (InputStream in = new URL(System.getProperty("ztx.server") + "/userRest/saveFeedback?userId=5&companyId=1&content=x").openStream()) {
            in.readAllBytes();
        }
        session("5", "5", "1");
        ListView sent = history(Robolectric.buildActivity(CustomerServiceActivity.class).setup().get(), 0);
        waitFor(() -> sent.getCount() == 1);
        // The point 5 pixels below the first row's top; the later taps land where that row was
        // before the pull.
        int y = sent.getChildAt(0).getTop() + 5;
        // The tap comes while the refresh request is still out; the list must come back with one
        // item, not two.
        pull(sent);
        tap(sent, y);
        waitFor(() -> sent.getCount() == 1);
        ViewPager pager = history.get().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        ListView received = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.main_list_view);
        waitFor(() -> received.getCount() == 2);
        pull(received);
        tap(received, y);
        waitFor(() -> received.getCount() == 2);
        // A refresh starts, and a drag up from y 400 to 350 on the refresh layout follows during
        // its delay. After the delay and the reply, the received list must still hold exactly two
        // items.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(received.getParent(), "mListener").onRefresh();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            ((View) received.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, action == MotionEvent.ACTION_DOWN ? 400 : 350, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        settle();
        assertEquals(2, received.getCount());
    }

    /** What a pull calls once its spinner has settled; then its delay passes and the request is sent. */
    private static void pull(ListView list) {
        // Calls the listener kept in the refresh layout's mListener field, as the layout does
        // itself. It then advances the main looper 1200 ms so the delayed request goes out.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(list.getParent(), "mListener").onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    /** A finger taps the list near its left edge, at y, where the first row was. */
    private static void tap(ListView list, int y) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN and UP share one time stamp at x 5, which makes a quick tap rather than a long
            // press or a scroll.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
        }
    }
}
