/*
 * Builds its layout in code: a clear button, a RecyclerView of the cart through PopupDishAdapter
 * and a total line, with the window pinned to the bottom. The adapter gets this dialog as its
 * ShopCartImp, so add and remove are how changes reach it. add refreshes the total, and remove
 * refreshes it or dismisses once the count is 0. Every dismiss, whether from the clear button, an
 * empty cart or the user, goes through the dismiss listener to the owner.
 */
package com.daldevex.ztx.wiget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevex.ztx.adapter.PopupDishAdapter;
import com.daldevex.ztx.data.ShopCart;
import com.daldevex.ztx.imp.ShopCartImp;

/**
 * The cart at the bottom of the screen: its goods with + and -, the count and total, and a
 * button that empties it. It closes when the cart is empty, and tells its owner when it closes.
 */
public class ShopCartDialog extends Dialog implements ShopCartImp {

    public interface ShopCartDialogImp {
        void dialogDismiss();
    }

    private final ShopCart shopCart;
    private final TextView total;
    /**
     * Set after construction; a dismiss that happens before it is set reaches no one.
     */
    private ShopCartDialogImp shopCartDialogImp;

    public ShopCartDialog(Context context, final ShopCart shopCart, int themeResId) {
        super(context, themeResId);
        this.shopCart = shopCart;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView clear = new TextView(context);
        clear.setGravity(Gravity.END);
        // Padding is in raw pixels, not dp.
        clear.setPadding(30, 30, 30, 30);
        clear.setText("清空购物车");
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the cart before dismissing, so the owner's dialogDismiss sees it empty.
                shopCart.clear();
                dismiss();
            }
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        PopupDishAdapter adapter = new PopupDishAdapter(context, shopCart);
        adapter.setShopCartImp(this);
        list.setAdapter(adapter);
        total = new TextView(context);
        total.setPadding(30, 30, 30, 30);
        root.addView(clear);
        root.addView(list);
        root.addView(total);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (shopCartDialogImp != null) {
                    shopCartDialogImp.dialogDismiss();
                }
            }
        });
        // Shows the total at once, before any change arrives.
        showTotal();
    }

    public void setShopCartDialogImp(ShopCartDialogImp shopCartDialogImp) {
        this.shopCartDialogImp = shopCartDialogImp;
    }

    private void showTotal() {
        total.setText("共 " + shopCart.getShoppingAccount() + " 件  合计 ￥ " + shopCart.getShoppingTotalPrice());
    }

    @Override
    public void add(View v, int position) {
        showTotal();
    }

    @Override
    public void remove(View v, int position) {
        // A count of 0 closes the dialog instead of showing an empty list.
        if (shopCart.getShoppingAccount() == 0) {
            dismiss();
        } else {
            showTotal();
        }
    }
}
