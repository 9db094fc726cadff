/*
 * Drives the my-address screen and its fill-in form against the server run by the base class,
 * checking the list rows after each add, edit and delete. Each test opens a session for user 1 and
 * builds the screen with Robolectric. The addresses helper then waits until the list shows the
 * expected row count, and text reads a field of one row. Each form is built from the intent the
 * list screen last started, so the click that starts it must come first.
 */
package com.daldevex.ztx.takeaway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.AddressInfoFillingActivity;
import com.daldevex.ztx.activity.MyAddressActivity;
import com.daldevex.ztx.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


public class MyAddressTest extends ServerTestBase {

    @Test
    public void anAddressIsAddedOnceItsFieldsAreFilledAndAnotherDeleted() throws Exception {
        session("1", "1", "5");
        ActivityController<MyAddressActivity> mine = Robolectric.buildActivity(MyAddressActivity.class).setup();
        // User 1 starts with one address, whose second line reads 3层 301.
        ListView list = addresses(mine, 1);
        assertEquals("3层 301", text(list.getChildAt(0), R.id.address_information_list_item_text_floor_2));

        mine.get().findViewById(R.id.app_title_right_image).performClick();
        // The title's right image starts the fill-in form, and the form is built from that started
        // intent.
        Activity form = Robolectric.buildActivity(AddressInfoFillingActivity.class, shadowOf(mine.get()).getNextStartedActivity()).setup().get();
        String[] refusals = {"姓名不能为空", "手机号不能为空", "房间号不能为空"}, values = {"张三", "13900000009", "808"};
        int[] fields = {R.id.info_edit_address_1, R.id.info_edit_address_2, R.id.info_edit_address_3};
        // Saving with a field still empty is refused with one toast per field, in the order of the
        // refusals array. After each refusal the next field is filled, so only the save after the
        // loop goes through.
        for (int i = 0; i < 3; i++) {
            form.findViewById(R.id.app_title_right_name).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            ((TextView) form.findViewById(fields[i])).setText(values[i]);
        }
        ((Spinner) form.findViewById(R.id.building_selector_1)).setSelection(5);
        // Spinner selections reach their listeners through the main looper, so it is idled after
        // each one. Building position 5 later shows as A6, and floor position 8 shows as 8层.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) form.findViewById(R.id.floor_selector_2)).setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.app_title_right_name).performClick();
        waitFor(form::isFinishing);

        // The row view is taken before the pause and resume reload the list. tapAt is handed that
        // row while the test holds the server object's lock.
        View first = list.getChildAt(0);
        synchronized (server) {
            mine.pause().resume();
            tapAt(list, first);
        }
        addresses(mine, 2);
        assertEquals("A6", text(list.getChildAt(1), R.id.address_information_list_item_text_floor_1));
        assertEquals("8层 808", text(list.getChildAt(1), R.id.address_information_list_item_text_floor_2));
        // Row 1 is the new address and opens the form again. Only the room changes, so building
        // and floor carry over, giving A6 8层 809.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity change = Robolectric.buildActivity(AddressInfoFillingActivity.class, shadowOf(mine.get()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) change.findViewById(R.id.info_edit_address_3)).setText("809");
        change.findViewById(R.id.app_title_right_name).performClick();
        waitFor(change::isFinishing);
        mine.pause().resume();
        addresses(mine, 2);
        assertEquals("A6 8层 809", text(list.getChildAt(1), R.id.address_information_list_item_text_floor_1)
                + " " + text(list.getChildAt(1), R.id.address_information_list_item_text_floor_2));
        // Deleting row 0 leaves only the new address, which a freshly built screen lists under the
        // name 张三.
        list.getChildAt(0).findViewById(R.id.ll).performClick();
        ListView again = addresses(Robolectric.buildActivity(MyAddressActivity.class).setup(), 1);
        assertEquals("张三", text(again.getChildAt(0), R.id.address_information_list_item_text_3));
    }

    /**
     * Waits for an exact child count, so callers pass the count they expect after their last
     * change.
     */
    private ListView addresses(ActivityController<MyAddressActivity> screen, int rows) throws Exception {
        ListView list = screen.get().findViewById(R.id.list_view_addrss);
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A delete that cannot reach the server leaves the address listed. */
    @Test
    public void anAddressWhoseDeleteFailsStaysListed() throws Exception {
        session("1", "1", "5");
        ListView list = addresses(Robolectric.buildActivity(MyAddressActivity.class).setup(), 1);
        server.stop();
        // The delete is sent with the server stopped, and after settle the adapter still holds its
        // one row.
        list.getChildAt(0).findViewById(R.id.ll).performClick();
        settle();
        assertEquals(1, list.getAdapter().getCount());
    }
}
