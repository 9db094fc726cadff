/*
 * Keeps three pieces of cart state in step: the per-good count map, a running item count and a
 * running total price, all tied to each GoodSet's dishRemain. Add and remove adjust all of them
 * together, and clear resets them together. Each price change goes through BigDecimal built from
 * getGoodPrice.
 */
package com.daldevex.ztx.data;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cart of one shop: each chosen GoodSet (keyed by instance) with its count. Adding one takes
 * one from its dishRemain, so dishAmount - dishRemain is the count ordered.
 */
public class ShopCart {

    private int shoppingAccount;
    private double shoppingTotalPrice;
    /**
     * LinkedHashMap keeps goods in the order first added, so iteration follows that order; a good
     * removed and added again goes to the end.
     */
    private Map<GoodSet, Integer> shoppingSingle = new LinkedHashMap<>();

    public boolean addShoppingSingle(GoodSet dish) {
        // Refuses once remaining stock is zero or less, leaving the cart untouched.
        if (dish.getDishRemain() <= 0) {
            return false;
        }
        dish.setDishRemain(dish.getDishRemain() - 1);
        Integer num = shoppingSingle.get(dish);
        shoppingSingle.put(dish, num == null ? 1 : num + 1);
        shoppingAccount++;
        // The sum goes through BigDecimal, so a total of 0.1 plus a price of 0.2 yields 0.3 rather
        // than a binary rounding artefact.
        shoppingTotalPrice = BigDecimal.valueOf(shoppingTotalPrice).add(new BigDecimal(dish.getGoodPrice())).doubleValue();
        return true;
    }

    /**
     * Returns false for goods not in the cart, so stock is handed back only for units this cart
     * actually took.
     */
    public boolean subShoppingSingle(GoodSet dish) {
        Integer num = shoppingSingle.get(dish);
        if (num == null) {
            return false;
        }
        dish.setDishRemain(dish.getDishRemain() + 1);
        // Removing the key at count 1 keeps zero counts out of the map, so the map lists only
        // goods with at least one unit.
        if (num == 1) {
            shoppingSingle.remove(dish);
        } else {
            shoppingSingle.put(dish, num - 1);
        }
        shoppingAccount--;
        shoppingTotalPrice = BigDecimal.valueOf(shoppingTotalPrice).subtract(new BigDecimal(dish.getGoodPrice())).doubleValue();
        return true;
    }

    /**
     * Zero for goods never added or fully removed.
     */
    public int getDishAccount(GoodSet dish) {
        Integer num = shoppingSingle.get(dish);
        return num == null ? 0 : num;
    }

    /**
     * Sets each carted good's dishRemain back to its full dishAmount rather than adding back just
     * this cart's count; goods not in the cart keep their current remain.
     */
    public void clear() {
        for (GoodSet dish : shoppingSingle.keySet()) {
            dish.setDishRemain(dish.getDishAmount());
        }
        shoppingSingle.clear();
        shoppingAccount = 0;
        shoppingTotalPrice = 0;
    }

    /**
     * Returns the map itself, not a copy; editing it directly leaves shoppingAccount,
     * shoppingTotalPrice and dishRemain unchanged.
     */
    public Map<GoodSet, Integer> getShoppingSingleMap() {
        return shoppingSingle;
    }

    public int getShoppingAccount() {
        return shoppingAccount;
    }

    public double getShoppingTotalPrice() {
        return shoppingTotalPrice;
    }
}
