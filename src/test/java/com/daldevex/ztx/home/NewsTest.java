/*
 * Checks the news tab of the home screen against the server replacement. The list fills with two
 * items and their images, a swipe up asks for more and gets the no-more toast, and a tap opens the
 * detail screen, which loads the item's URL in a WebView with JavaScript on. The home controller
 * is destroyed after each test.
 */
package com.daldevex.ztx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.InformationDetailsActivity;
import com.daldevex.ztx.activity.MainActivity;
import com.daldevex.ztx.activity.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class NewsTest extends ServerTestBase {
    private ActivityController<MainActivity> home;

    @After
    public void closeHome() {
        home.pause().stop().destroy();
    }

    @Test
    public void newsListShowsEachItemWithItsImageAndOpensItsDetails() throws Exception {
        session("4", "4", "1");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = home.get();
        a.findViewById(R.id.information).performClick();
        ListView list = a.findViewById(R.id.lv);
        // Waits until both rows are laid out and the second row's image is set, since the image
        // can arrive after the text.
        waitFor(() -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(1).findViewById(R.id.information_image)).getDrawable() != null);
        // The sleep lets background loads finish, and the always-true wait then runs the main
        // looper once to deliver what they posted.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(2, list.getCount());
        assertEquals("端午节游园活动", ((TextView) list.getChildAt(0).findViewById(R.id.information_title)).getText().toString());
        assertEquals("2024-06-08 10:00:00", ((TextView) list.getChildAt(1).findViewById(R.id.information_date)).getText().toString());

        long t = SystemClock.uptimeMillis();
        View srl = (View) list.getParent();
        // A drag from y 300 up to 100 on the refresh layout asks for the next page; the 1200 ms of
        // looper time let that request go out.
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // The server has nothing past these two items, so the count stays at two.
        assertEquals(2, list.getCount());

        // Item 0 links to /news/2 on the replacement, so the expected URL depends on the port of
        // this run.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        String url = "http://127.0.0.1:" + server.port() + "/news/2";
        assertEquals(url, next.getStringExtra("url"));
        InformationDetailsActivity details = Robolectric.buildActivity(InformationDetailsActivity.class, next).setup().get();
        assertEquals("消息详情", ((TextView) details.findViewById(R.id.main_title_page_name)).getText().toString());
        WebView web = details.findViewById(R.id.information_details_webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The title-bar button must close the detail screen.
        details.findViewById(R.id.app_text_key).performClick();
        assertTrue(details.isFinishing());
    }
}
