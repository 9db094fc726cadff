/*
 * Covers the shop grid on the main screen and the menu and cart of shop 3. Dishes are added and
 * removed through the right menu, the left menu switches category, and a cart dialog changes
 * counts before checkout. open starts a session, builds shop 3 and waits for the menu. tap clicks
 * a view in one laid-out row and then idles the main looper, so totals are current before they are
 * read. find looks through a dialog's views for the cart list by its type, and the last test
 * restarts the server on its old port.
 */
package com.daldevex.ztx.takeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.CommoditySettlementActivity;
import com.daldevex.ztx.activity.MainActivity;
import com.daldevex.ztx.activity.MerchantListingsActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.adapter.PopupDishAdapter;
import com.daldevex.ztx.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.ServerReplacement;

public class ShopsAndCartTest extends ServerTestBase {

    @Test
    public void pageOneListsTheShopsAndATapOpensOne() throws Exception {
        // Ordering switches to the shop tab, whose grid holds two shops. The second shop opens
        // with shopId 4 and its name.
        session("1", "1", "5");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ordering).performClick();
        GridView grid = main.findViewById(R.id.service_store_list);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("一品面馆", text(grid.getChildAt(1), R.id.grid_tab_name));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(MerchantListingsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("4", shop.getStringExtra("shopId"));
        assertEquals("一品面馆", shop.getStringExtra("shopname"));
    }

    @Test
    public void theMenuFillsTheCartAndCheckoutOpensTheSettlement() throws Exception {
        MerchantListingsActivity shop = open();
        RecyclerView right = shop.findViewById(R.id.right_menu);
        assertEquals("热菜", text(shop, R.id.right_menu_tv));
        tap(right, 1, R.id.dish_add);
        tap(right, 1, R.id.dish_add);
        tap(right, 2, R.id.dish_add);
        // Two adds and a remove on row 1, plus one add on row 2, leave one of each dish: 52.0 for
        // two dishes.
        tap(right, 1, R.id.dish_remove);
        assertEquals("1", text(right.getChildAt(1), R.id.dish_count));
        assertEquals("￥ 52.0", text(shop, R.id.shopping_cart_total_tv));
        assertEquals("2", text(shop, R.id.shopping_cart_total_num));

        ((RecyclerView) shop.findViewById(R.id.left_menu)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("主食", text(shop, R.id.right_menu_tv));

        shop.findViewById(R.id.shopping_cart_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cart = ShadowDialog.getLatestDialog();
        RecyclerView lines = find(cart.getWindow().getDecorView(), RecyclerView.class);
        tap(lines, 1, R.id.dish_add);
        cart.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("￥ 76.0", text(shop, R.id.shopping_cart_total_tv));

        shop.findViewById(R.id.shopping_cart_linearlayout_tv).performClick();
        assertEquals(CommoditySettlementActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // Checkout stores the total in the commodity_price preference and leaves the two cart
        // lines in PopupDishAdapter's static dishList.
        assertEquals("76.0", PreferencesUtil.getString("commodity_price", ""));
        assertEquals(2, PopupDishAdapter.dishList.size());
    }

    @Test
    public void anEmptyCartOpensNeitherTheCartNorTheSettlement() throws Exception {
        MerchantListingsActivity shop = open();
        RecyclerView right = shop.findViewById(R.id.right_menu);
        tap(right, 1, R.id.dish_add);
        tap(right, 1, R.id.dish_remove);
        shop.findViewById(R.id.shopping_cart_1).performClick();
        shop.findViewById(R.id.shopping_cart_linearlayout_tv).performClick();
        // With zero dishes, neither click opens a dialog or a screen, and the total is hidden.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertEquals(View.GONE, shop.findViewById(R.id.shopping_cart_total_tv).getVisibility());
    }

    /** Shop 3 as the shop grid opens it, once its menu came. */
    private MerchantListingsActivity open() throws Exception {
        session("1", "1", "5");
        Intent intent = new Intent().putExtra("shopId", "3").putExtra("shopname", "好味餐厅");
        MerchantListingsActivity shop = Robolectric.buildActivity(MerchantListingsActivity.class, intent).setup().get();
        RecyclerView right = shop.findViewById(R.id.right_menu);
        waitFor(() -> right.getChildCount() > 0);
        return shop;
    }

    private static void tap(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen or this throws a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object in, int id) {
        // Accepts a view or an activity; any other type throws a ClassCastException.
        View v = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first match
     * among the children in order, or null if none matches. A view that is not a ViewGroup ends
     * the loop at once.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Shops that could not load, the server out of reach, load when the user comes back to the tab. */
    @Test
    public void shopsThatFailedToLoadLoadOnAReturnToTheTab() throws Exception {
        session("1", "1", "5");
        // The port is kept so that the restarted server answers on the same port.
        int port = server.port();
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ordering).performClick();
        settle();
        server = ServerReplacement.start(port);
        // Leaving for the main page and coming back to ordering loads the shops, now with the
        // server up.
        main.findViewById(R.id.main_page).performClick();
        main.findViewById(R.id.ordering).performClick();
        GridView grid = main.findViewById(R.id.service_store_list);
        waitFor(() -> grid.getChildCount() == 2);
    }
}
