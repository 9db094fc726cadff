/*
 * RecyclerView adapter for the cart contents, reusing RightDishAdapter.DishHolder rows with the
 * picture hidden. The goods shown are a snapshot of the keys of the cart's single-item map, held
 * in the static dishList. Each successful + or - rebuilds that snapshot from the cart and redraws
 * every row. It then reports the view and position to the optional ShopCartImp.
 */
package com.daldevex.ztx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.data.GoodSet;
import com.daldevex.ztx.data.ShopCart;
import com.daldevex.ztx.imp.ShopCartImp;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods in the cart with + and - buttons. Each new one refreshes dishList, the goods that
 * the settlement screen reads.
 */
public class PopupDishAdapter extends RecyclerView.Adapter<RightDishAdapter.DishHolder> {

    /**
     * Static and replaced rather than edited. Other code reading it sees the cart's goods as of
     * the last construction or refresh.
     */
    public static List<GoodSet> dishList = new ArrayList<>();

    private final Context context;
    private final ShopCart shopCart;
    private ShopCartImp shopCartImp;

    public PopupDishAdapter(Context context, ShopCart shopCart) {
        this.context = context;
        this.shopCart = shopCart;
        // Row order is whatever order the map's key set yields.
        dishList = new ArrayList<>(shopCart.getShoppingSingleMap().keySet());
    }

    public void setShopCartImp(ShopCartImp shopCartImp) {
        this.shopCartImp = shopCartImp;
    }

    @Override
    public RightDishAdapter.DishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RightDishAdapter.DishHolder h = new RightDishAdapter.DishHolder(LayoutInflater.from(context).inflate(R.layout.item_dish, parent, false));
        h.image.setVisibility(View.GONE);
        return h;
    }

    @Override
    public void onBindViewHolder(RightDishAdapter.DishHolder h, final int position) {
        final GoodSet dish = dishList.get(position);
        h.name.setText(dish.getGoodName());
        h.price.setText("￥ " + dish.getGoodPrice());
        h.showCount(shopCart.getDishAccount(dish));
        h.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a change the cart accepts causes a redraw and a report; a rejected add
                // leaves the rows as they were.
                if (shopCart.addShoppingSingle(dish)) {
                    refresh();
                    if (shopCartImp != null) {
                        // position is the one bound to this row, captured before refresh rebuilt
                        // the list.
                        shopCartImp.add(v, position);
                    }
                }
            }
        });
        h.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCart.subShoppingSingle(dish)) {
                    refresh();
                    if (shopCartImp != null) {
                        shopCartImp.remove(v, position);
                    }
                }
            }
        });
    }

    private void refresh() {
        // Rebuilt from the cart rather than adjusted by hand, so a good the cart has dropped from
        // its map also disappears from the rows.
        dishList = new ArrayList<>(shopCart.getShoppingSingleMap().keySet());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dishList.size();
    }
}
