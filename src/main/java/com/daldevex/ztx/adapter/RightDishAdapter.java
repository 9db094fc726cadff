/*
 * RecyclerView adapter that flattens grouped goods into one list. Each group contributes a header
 * row followed by one row per good, so positions are computed by walking menuList rather than
 * stored. getDishByPosition and getMenuOfMenuByPosition do that walk and drive the view type, the
 * binding and the header text. Good rows read and change counts in the shared ShopCart and report
 * changes to an optional ShopCartImp. Any row click goes to an optional OnItemClickListener.
 * DishHolder is the good row, which PopupDishAdapter also uses.
 */
package com.daldevex.ztx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.data.GoodSet;
import com.daldevex.ztx.data.ShopCart;
import com.daldevex.ztx.data.TradeNameCollectionData;
import com.daldevex.ztx.imp.ShopCartImp;

import java.util.ArrayList;

/**
 * The goods, each group a header row followed by its goods with + and - buttons. Every row's
 * content description is its position.
 */
public class RightDishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A header row is any position for which getDishByPosition returns null.
     */
    private static final int HEAD = 0, DISH = 1;

    private final Context context;
    private final ArrayList<TradeNameCollectionData> menuList;
    private final ShopCart shopCart;
    private ShopCartImp shopCartImp;
    private OnItemClickListener onItemClickListener;

    public RightDishAdapter(Context context, ArrayList<TradeNameCollectionData> menuList, ShopCart shopCart) {
        this.context = context;
        this.menuList = menuList;
        this.shopCart = shopCart;
    }

    public void setShopCartImp(ShopCartImp shopCartImp) {
        this.shopCartImp = shopCartImp;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The group of the row at this position; past the end, the last group. */
    public TradeNameCollectionData getMenuOfMenuByPosition(int position) {
        // Each group takes its goods plus one header. With groups of 2 and 3 goods, the running
        // sums are 3 and 7, so positions 0 to 2 belong to the first group and 3 to 6 to the
        // second.
        int sum = 0;
        for (TradeNameCollectionData menu : menuList) {
            sum += menu.getGoodSet().size() + 1;
            if (position < sum) {
                return menu;
            }
        }
        // Positions at or past the total fall back to the last group. With no groups at all,
        // get(-1) throws.
        return menuList.get(menuList.size() - 1);
    }

    /** The good at this position, or null for a header row. */
    private GoodSet getDishByPosition(int position) {
        // Walks the groups, stepping past each header and then its goods. With groups of 2 and 3
        // goods, position 4 passes the first header (leaving 3) and the first group's 2 goods
        // (leaving 1). It then passes the second header (leaving 0) and returns that group's first
        // good. Position 3 instead reaches 0 exactly at the second header and returns null.
        for (TradeNameCollectionData menu : menuList) {
            if (position == 0) {
                return null;
            }
            position--;
            if (position < menu.getGoodSet().size()) {
                return menu.getGoodSet().get(position);
            }
            position -= menu.getGoodSet().size();
        }
        // Past the last row this also returns null, so such positions count as headers.
        return null;
    }

    @Override
    public int getItemCount() {
        // Uses the same per-group count as the two walks above. All three must agree, or rows and
        // positions drift apart.
        int sum = 0;
        for (TradeNameCollectionData menu : menuList) {
            sum += menu.getGoodSet().size() + 1;
        }
        return sum;
    }

    @Override
    public int getItemViewType(int position) {
        return getDishByPosition(position) == null ? HEAD : DISH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            TextView head = new TextView(context);
            head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            head.setPadding(30, 20, 30, 20);
            head.setBackgroundColor(0xfff0f0f0);
            return new RecyclerView.ViewHolder(head) {
            };
        }
        return new DishHolder(LayoutInflater.from(context).inflate(R.layout.item_dish, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Set for headers and good rows alike, since both paths pass through here before the split
        // below.
        holder.itemView.setContentDescription(String.valueOf(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        final GoodSet dish = getDishByPosition(position);
        // Header rows show the group name for their own position and skip the cart controls.
        if (dish == null) {
            ((TextView) holder.itemView).setText(getMenuOfMenuByPosition(position).getTypeName());
            return;
        }
        final DishHolder h = (DishHolder) holder;
        h.name.setText(dish.getGoodName());
        h.price.setText("￥ " + dish.getGoodPrice());
        MyApplication.getHttpLoader().display(h.image, dish.getGoodImg());
        h.showCount(shopCart.getDishAccount(dish));
        h.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCart.addShoppingSingle(dish)) {
                    // Only this row's count and - button are redrawn, not the whole list.
                    h.showCount(shopCart.getDishAccount(dish));
                    if (shopCartImp != null) {
                        shopCartImp.add(v, position);
                    }
                }
            }
        });
        h.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopCart.subShoppingSingle(dish)) {
                    h.showCount(shopCart.getDishAccount(dish));
                    if (shopCartImp != null) {
                        shopCartImp.remove(v, position);
                    }
                }
            }
        });
    }

    /** A row of item_dish, which PopupDishAdapter shows too. */
    static class DishHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, price, count, add, remove;

        DishHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.dish_image);
            name = (TextView) v.findViewById(R.id.dish_name);
            price = (TextView) v.findViewById(R.id.dish_price);
            count = (TextView) v.findViewById(R.id.dish_count);
            add = (TextView) v.findViewById(R.id.dish_add);
            remove = (TextView) v.findViewById(R.id.dish_remove);
        }

        /**
         * At zero the count and the - button are hidden but keep their space, since INVISIBLE is
         * used rather than GONE.
         */
        void showCount(int n) {
            count.setText(String.valueOf(n));
            count.setVisibility(n > 0 ? View.VISIBLE : View.INVISIBLE);
            remove.setVisibility(n > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
