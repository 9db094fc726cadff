/*
 * Robolectric tests that walk the app's wallet screens by clicking views and feeding each started
 * Intent into the next screen. The server from ServerTestBase answers the app's requests. The
 * helpers at the end build activities through setup(), click a view and take the Intent it
 * started, and read view text. waitFor polls where a screen changes only after a response arrives.
 * PayClient's paid flag is static state shared by all tests, so it is set back to unpaid after
 * each one. Two checks bypass the screens: saveOrder calls the server directly, and the keypad
 * drawing test calls onDraw by reflection.
 */
package com.daldevex.ztx.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.*;
import com.daldevex.ztx.util.MD5Util;
import com.daldevex.ztx.util.PreferencesUtil;
import com.daldevex.ztx.wiget.PasswordView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import payment.PayClient;

public class WalletTest extends ServerTestBase {
    /**
     * Set on the application by wallet() before any screen starts. The verify screen must show it,
     * and server.smsCode is asked for the code sent to it.
     */
    private static final String PHONE = "13800000001";

    /**
     * Runs after every test, so a paid flag set by one test does not carry into the next. The
     * recharge test expects to begin unpaid.
     */
    @After
    public void unpaid() {
        PayClient.setPaid(false);
    }

    @Test
    public void walletShowsTheBalanceAndOpensItsRows() throws Exception {
        MyWalletActivity wallet = wallet();
        // The balance appears only after the wallet's data loads, so the test waits for it. The
        // ticket count below is read only after that wait.
        waitFor(() -> text(wallet, R.id.tv_money).equals("200.00"));
        assertEquals("10", text(wallet, R.id.tv_moneyticket));
        // The two arrays are matched by index: rows[i] must open screens[i]. Adding a row means
        // adding its screen at the same position.
        int[] rows = {R.id.wallet_function_1, R.id.wallet_function_2, R.id.wallet_function_3, R.id.wallet_function_4, R.id.wallet_function_5};
        Class<?>[] screens = {AddBankActivity.class, RechargeActivity.class, WalletFunctionCashWithdrawalActivity.class,
                VerifyPhoNumActivity.class, TransactionRecordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Every iteration clicks the same wallet instance. click removes the Intent it
            // returns, so one row's check never sees an Intent left by an earlier row.
            assertEquals(screens[i].getName(), click(wallet, rows[i]).getComponent().getClassName());
        }
    }

    @Test
    public void payPasswordNeedsTheSmsCodeAndTwoEqualEntriesThenTheSettlementTakesIt() throws Exception {
        VerifyPhoNumActivity verify = smsSent(walletRow(R.id.wallet_function_4));
        // A wrong code starts no screen, so confirm returns null and the latest toast carries the
        // error text.
        assertNull(confirm(verify, "x"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The code that server.smsCode gives for PHONE is accepted, and the Intent it yields
        // starts the password screen.
        PaymentPaswordSettiActivity set = start(PaymentPaswordSettiActivity.class, confirm(verify, server.smsCode(PHONE)));
        TextView box = (TextView) set.findViewById(R.id.payment_password_box_1);
        // One box takes both entries. Six digits the first time switch the title to the re-entry
        // prompt.
        box.setText("654321");
        assertEquals("再次输入支付密码", text(set, R.id.main_title_page_name));
        // A second entry that differs from the first shows the mismatch toast.
        box.setText("111111");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Entering the first value again finishes the screen, so the mismatch did not make this
        // entry count as a new first one.
        box.setText("654321");
        waitFor(set::isFinishing);
        // Orders go to the server directly. A password other than the one just set is refused and
        // 654321 is accepted, which shows the screen's entry reached the server.
        assertTrue(saveOrder("123456").contains("支付密码错误"));
        assertTrue(saveOrder("654321").contains("下单成功"));
    }

    @Test
    public void rechargeFailsUnpaidAndSucceedsOncePaid() throws Exception {
        // With PayClient unpaid, the recharge of 50 leads to the failure screen.
        Intent failed = recharge(walletRow(R.id.wallet_function_2));
        assertEquals(PaymentFailureActivity.class.getName(), failed.getComponent().getClassName());
        PaymentFailureActivity failure = start(PaymentFailureActivity.class, failed);
        // The failure screen's button finishes that screen and starts an Intent, which recharge()
        // reuses to open the recharge screen again.
        Intent again = click(failure, R.id.go_button_payment_failure);
        assertTrue(failure.isFinishing());
        PayClient.setPaid(true);
        // The same flow after setPaid(true) ends on the success screen instead.
        PaymentSuccessActivity success = start(PaymentSuccessActivity.class, recharge(again));
        assertEquals("支付成功", text(success, R.id.multifunctional_title));
    }

    @Test
    public void bankCardLeadsToThePhoneCheck() throws Exception {
        // The chain runs from wallet row 1 to the add screen, then the binding button to card
        // info, whose button reaches phone verification.
        AddBankActivity add = start(AddBankActivity.class, walletRow(R.id.wallet_function_1));
        BankCardInfoActivity info = start(BankCardInfoActivity.class, click(add, R.id.add_bank_binding));
        VerifyPhoNumActivity verify = smsSent(click(info, R.id.btn_exit_btn_bv_bank_add));
        // A correct code here leads to the same password screen as the wallet's fourth row.
        assertEquals(PaymentPaswordSettiActivity.class.getName(), confirm(verify, server.smsCode(PHONE)).getComponent().getClassName());
    }

    @Test
    public void withdrawShowsTheCardDialogAndItsButtonCloses() throws Exception {
        WalletFunctionCashWithdrawalActivity w = start(WalletFunctionCashWithdrawalActivity.class, walletRow(R.id.wallet_function_3));
        // The select row opens a dialog, and ShadowDialog.getLatestDialog returns the one shown
        // most recently.
        click(w, R.id.bank_card_select_name_relative_1);
        Dialog cards = ShadowDialog.getLatestDialog();
        assertTrue(cards.isShowing());
        assertEquals("hahahahahahah", ((TextView) cards.findViewById(R.id.radiogroup_radiobutton_1)).getText().toString());
        // The Intent this click returns is ignored; only whether the screen finishes is checked.
        click(w, R.id.bank_card_select_name_button_1);
        assertTrue(w.isFinishing());
    }

    @Test
    public void recordsRefreshLoadMoreAndOpenARow() throws Exception {
        TransactionRecordActivity records = start(TransactionRecordActivity.class, walletRow(R.id.wallet_function_5));
        ListView list = (ListView) records.findViewById(R.id.transaction_record_list_view);
        ViewGroup swipe = (ViewGroup) records.findViewById(R.id.transaction_record_1);
        // Six records are listed before any refresh.
        assertEquals(6, list.getCount());
        // A downward drag from y 20 to 420 on the swipe layout pulls to refresh.
        drag(swipe, 20, 420);
        spinnerStops(swipe);
        // The main looper is paused under Robolectric, so its clock is moved ahead 1.2 s to run
        // what was posted within that time. The refresh takes the list from 6 to 7 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(7, list.getCount());
        // Selecting the last row (index 6) puts the list at its end, so the upward drag from 400
        // to 100 loads more, taking the count from 7 to 12.
        list.setSelection(6);
        // Runs the pending work from the selection before the drag.
        shadowOf(Looper.getMainLooper()).idle();
        drag(swipe, 400, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(12, list.getCount());
        // Clicking row 0 starts the details screen, whose title is then checked.
        shadowOf(list).performItemClick(0);
        Intent details = shadowOf(records).getNextStartedActivity();
        assertEquals("我的钱包", text(start(DetailsTransactionRecordActivity.class, details), R.id.main_title_page_name));
    }

    @Test
    public void keypadEntersEachDigitDeletesAndReturnsSixDigits() {
        EnterPasswordLayoutActivity pad = start(EnterPasswordLayoutActivity.class, new Intent());
        ViewGroup keys = (ViewGroup) pad.findViewById(R.id.keyboardview);
        PasswordView password = (PasswordView) pad.findViewById(R.id.passwordview1);
        // Children 0 to 4 are the keys 1 to 5, giving "12345".
        for (int i = 0; i < 5; i++) {
            keys.getChildAt(i).performClick();
        }
        assertEquals("12345", password.getPassword());
        // Child 11 deletes one digit per click: four clicks take "12345" down to "1".
        for (int i = 0; i < 4; i++) {
            keys.getChildAt(11).performClick();
        }
        // Children 5, 6, 7, 8 and 10 enter 6, 7, 8, 9 and 0, so the entry becomes "167890", six
        // digits.
        for (int i : new int[]{5, 6, 7, 8, 10}) {
            keys.getChildAt(i).performClick();
        }
        // The sixth digit stores the MD5 of the whole entry under payPassword, sets result code 1
        // and finishes the screen.
        assertEquals(MD5Util.encrypt("167890"), PreferencesUtil.getString("payPassword", ""));
        assertEquals(1, shadowOf(pad).getResultCode());
        assertTrue(pad.isFinishing());
    }

    /** At density 2 the keys' text is 9sp, and each divider is drawn in the gap after a row or column of keys. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void keypadTextIsNineSpAndItsDividersFillTheGaps() throws Exception {
        EnterPasswordLayoutActivity pad = start(EnterPasswordLayoutActivity.class, new Intent());
        ViewGroup keys = (ViewGroup) pad.findViewById(R.id.keyboardview);
        // 9sp at density 2 is 18 px; the check allows half a pixel of slack.
        assertEquals(18f, ((TextView) keys.getChildAt(0)).getTextSize(), 0.5f);
        final List<Float> moves = new ArrayList<>();
        // onDraw is protected, so it is reached by reflection. Invoking View's Method on keys runs
        // the keyboard's own override.
        Method onDraw = View.class.getDeclaredMethod("onDraw", Canvas.class);
        onDraw.setAccessible(true);
        // This Canvas records only the arguments of translate, dx then dy. All other drawing goes
        // to Canvas as usual.
        onDraw.invoke(keys, new Canvas() {
            @Override
            public void translate(float dx, float dy) {
                moves.add(dx);
                moves.add(dy);
            }
        });
        // Expected calls, in order: for rows 0 to 2, a move down to the bottom of the row's first
        // key (children 0, 3 and 6). Then, for columns 0 and 1, a move right to the right edge of
        // that column's top key. The raw arguments are compared, so the count, the order and the
        // absolute offsets must all match.
        List<Float> gaps = new ArrayList<>();
        for (int row = 0; row < 3; row++) {
            gaps.add(0f);
            gaps.add((float) keys.getChildAt(row * 3).getBottom());
        }
        for (int column = 0; column < 2; column++) {
            gaps.add((float) keys.getChildAt(column).getRight());
            gaps.add(0f);
        }
        // Row 2 starts below the bottom of row 1, so there is a gap for the divider to sit in
        // rather than over a key.
        assertTrue(keys.getChildAt(3).getTop() > keys.getChildAt(0).getBottom());
        assertEquals(gaps, moves);
    }

    @Test
    public void payCodeIsDrawnAsAQrImage() throws Exception {
        session("1", "1", "5");
        PayCodeActivity pay = start(PayCodeActivity.class, new Intent());
        ImageView qr = (ImageView) pay.findViewById(R.id.iv_Qrcode);
        // The QR image is set only after the screen loads, so the test waits for a drawable.
        waitFor(() -> qr.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // getPixels gives ARGB ints, the form RGBLuminanceSource takes. HybridBinarizer and
        // QRCodeReader then read the code, and decode throws when it finds none, which fails the
        // test.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        // The decoded text must be "28" followed by 16 digits, 18 digits in all. The text is
        // passed as the failure message, so a mismatch shows what was read.
        assertTrue(code, code.matches("28\\d{16}"));
    }

    private MyWalletActivity wallet() {
        // The session and the phone number are both set before the activity is built, so they are
        // in place during its setup.
        session("1", "1", "5");
        ((MyApplication) RuntimeEnvironment.getApplication()).setPhoneNum(PHONE);
        return start(MyWalletActivity.class, new Intent());
    }

    private Intent walletRow(int id) {
        // Each call builds a new wallet screen and returns the Intent the clicked row started.
        return click(wallet(), id);
    }

    private VerifyPhoNumActivity smsSent(Intent intent) throws Exception {
        VerifyPhoNumActivity verify = start(VerifyPhoNumActivity.class, intent);
        // Checks the number shown, then asks for a code and waits until any toast exists. This
        // relies on no toast having been shown earlier in the test.
        assertEquals(PHONE, text(verify, R.id.tv_phone_number));
        click(verify, R.id.verify_btn_obtain);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return verify;
    }

    /** Sends the code; the next screen, or null when a toast came instead. */
    private static Intent confirm(VerifyPhoNumActivity verify, String code) throws Exception {
        ((TextView) verify.findViewById(R.id.et_smsCode)).setText(code);
        // Toasts are counted before the click because the code request already showed one. Only a
        // new toast or the screen finishing ends the wait.
        int toasts = ShadowToast.shownToastCount();
        click(verify, R.id.determination_of_mobile_phone_verification_code_interface);
        waitFor(() -> verify.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return shadowOf(verify).getNextStartedActivity();
    }

    private static Intent recharge(Intent intent) {
        RechargeActivity recharge = start(RechargeActivity.class, intent);
        ((TextView) recharge.findViewById(R.id.recharge_amount)).setText("50");
        Intent next = click(recharge, R.id.recharge_pay);
        assertTrue(recharge.isFinishing());
        return next;
    }

    /** Settles one rice at shop 3 for user 1 as the settlement screen sends it. */
    private String saveOrder(String password) throws Exception {
        // The goods list is JSON, so it is URL-encoded. The password is sent as its MD5, the same
        // form the keypad stores under payPassword.
        String query = "userId=1&shopId=3&addressId=1&payTicket=0&goods=" + URLEncoder.encode("[{\"id\":\"3\",\"num\":\"1\"}]", "UTF-8")
                + "&payPassword=" + MD5Util.encrypt(password);
        // A plain GET to the test server's port. The whole body is returned as UTF-8 text, and the
        // stream is closed by the try.
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/shopRest/saveOrder?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void drag(View v, int fromY, int toY) {
        // Sends one DOWN at fromY, then ten MOVE events 10 ms apart, each a tenth of the way, then
        // an UP at toY after 110 ms. All events sit at x 100 and share down time t. From 20 to 420
        // the moves land at 60, 100 and so on up to 420.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Robolectric runs the pull's spinner animation but never calls the onAnimationEnd that starts the refresh. */
    private static void spinnerStops(ViewGroup swipe) throws Exception {
        // onAnimationEnd is protected on View, hence the reflection.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // The spinner is whichever of the first two children is not the list: child 1 when child 0
        // is the ListView, otherwise child 0.
        end.invoke(swipe.getChildAt(swipe.getChildAt(0) instanceof ListView ? 1 : 0));
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate and resume and makes the activity visible, so its
        // views are ready when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent click(Activity a, int id) {
        // getNextStartedActivity removes the Intent it returns, and gives null when no started
        // Intent is waiting.
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
