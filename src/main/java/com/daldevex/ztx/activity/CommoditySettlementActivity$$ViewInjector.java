/*
 * Binds the settlement screen's views to the activity's fields, and can clear those fields again.
 * inject looks up each of 19 view ids in the given source through ButterKnife's Finder. It casts
 * each view to the field's declared type and stores it on the target. reset sets the same 19
 * fields back to null. Both methods go through the fields in the same fixed order, box 0 through
 * box 18, and keep no state of their own, so any number of targets can be bound.
 */
package com.daldevex.ztx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldevex.ztx.R;
import com.daldevex.ztx.wiget.MerchantOrderDetailsListCustom;

/**
 * ButterKnife.inject on the activity finds this class by the activity's class name plus the
 * $$ViewInjector suffix, so its name and package must match the activity exactly.
 */
public class CommoditySettlementActivity$$ViewInjector
{
    /**
     * The finder decides how ids are looked up in source; for an activity, the source is the
     * activity itself, and its content view must already be set. A missing id makes
     * findRequiredView throw, with the quoted field description in its message. Any failure stops
     * the method midway: the fields before it stay set and the fields after it stay unchanged.
     */
    public static void inject(ButterKnife.Finder finder, final com.daldevex.ztx.activity.CommoditySettlementActivity target, Object source)
    {
        // Injecting field : (android.widget.LinearLayout) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_10, box #0
        View view;
        
        // The single view local is reused for every lookup; its value matters only until the cast
        // that follows each call.
        view = finder.findRequiredView(source, R.id.activity_commodity_settlement_10, "field 'activity_commodity_settlement_10'");
        
        
            // The cast throws ClassCastException unless the layout declares this id as a
            // LinearLayout or a subclass. The activity toggles this layout's visibility against
            // box 1, depending on whether a saved address exists.
            target.activity_commodity_settlement_10 = (LinearLayout) view;
        
        
        // Injecting field : (android.widget.RelativeLayout) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_1, box #1
        view = finder.findRequiredView(source, R.id.activity_commodity_settlement_1, "field 'activity_commodity_settlement_1'");
        
        
            // The activity shows this layout when no saved address is found; tapping it, like
            // tapping box 0, opens the address management screen.
            target.activity_commodity_settlement_1 = (RelativeLayout) view;
        
        
        // Injecting field : (com.daldevex.ztx.wiget.MerchantOrderDetailsListCustom) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_5, box #2
        view = finder.findRequiredView(source, R.id.activity_commodity_settlement_5, "field 'activity_commodity_settlement_5'");
        
        
            // The activity gives this list widget an adapter over the selected dishes, so it must
            // be bound before the activity's initView runs.
            target.activity_commodity_settlement_5 = (MerchantOrderDetailsListCustom) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.electronic_coupon_amount_1, box #3
        view = finder.findRequiredView(source, R.id.electronic_coupon_amount_1, "field 'electronic_coupon_amount_1'");
        
        
            // Receives the red-packet balance from the user money response.
            target.electronic_coupon_amount_1 = (TextView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.electronic_coupon_amount_2, box #4
        view = finder.findRequiredView(source, R.id.electronic_coupon_amount_2, "field 'electronic_coupon_amount_2'");
        
        
            // Receives the account balance from the same response as box 3.
            target.electronic_coupon_amount_2 = (TextView) view;
        
        
        // Injecting field : (android.widget.ImageView) com.daldevex.ztx.activity.CommoditySettlementActivity.app_text_key, box #5
        view = finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'");
        
        
            // The activity makes this image visible and closes the screen when it is tapped.
            target.app_text_key = (ImageView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.multifunctional_title, box #6
        view = finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'");
        
        
            // The activity shows this label with the page title it sets in initView.
            target.multifunctional_title = (TextView) view;
        
        
        // Injecting field : (android.widget.EditText) com.daldevex.ztx.activity.CommoditySettlementActivity.electronic_coupon_input_box, box #7
        view = finder.findRequiredView(source, R.id.electronic_coupon_input_box, "field 'electronic_coupon_input_box'");
        
        
            // Must be an EditText or a subclass, because the activity attaches a text watcher to
            // it and reads its text as the coupon amount.
            target.electronic_coupon_input_box = (EditText) view;
        
        
        // Injecting field : (android.widget.RelativeLayout) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_9, box #8
        view = finder.findRequiredView(source, R.id.activity_commodity_settlement_9, "field 'activity_commodity_settlement_9'");
        
        
            // This is the pay-now layout; tapping it runs the activity's balance check and its
            // order submission path.
            target.activity_commodity_settlement_9 = (RelativeLayout) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_9_text, box #9
        view = finder.findRequiredView(source, R.id.activity_commodity_settlement_9_text, "field 'activity_commodity_settlement_9_text'");
        
        
            // The activity replaces this label with an insufficient-balance message when the
            // balance is below the amount due.
            target.activity_commodity_settlement_9_text = (TextView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_8_text, box #10
        view = finder.findRequiredView(source, R.id.activity_commodity_settlement_8_text, "field 'activity_commodity_settlement_8_text'");
        
        
            // Cast to TextView like the other labels, so the layout must declare this id with a
            // TextView type.
            target.activity_commodity_settlement_8_text = (TextView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.total_amount_of_order_submitted, box #11
        view = finder.findRequiredView(source, R.id.total_amount_of_order_submitted, "field 'total_amount_of_order_submitted'");
        
        
            // Shows the full order price, or the reduced price after a valid coupon.
            target.total_amount_of_order_submitted = (TextView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.with_a_favourable_amount, box #12
        view = finder.findRequiredView(source, R.id.with_a_favourable_amount, "field 'with_a_favourable_amount'");
        
        
            // Shows the coupon amount accepted from the input box; it is emptied when the coupon
            // is rejected or cleared.
            target.with_a_favourable_amount = (TextView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.payment_amount, box #13
        view = finder.findRequiredView(source, R.id.payment_amount, "field 'payment_amount'");
        
        
            // Its text is parsed as a double when pay is tapped, so it must hold a number by then.
            target.payment_amount = (TextView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.takeaway_name_text, box #14
        view = finder.findRequiredView(source, R.id.takeaway_name_text, "field 'takeaway_name_text'");
        
        
            // Shows the recipient name from the saved delivery address.
            target.takeaway_name_text = (TextView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.takeaway_phone_number_text, box #15
        view = finder.findRequiredView(source, R.id.takeaway_phone_number_text, "field 'takeaway_phone_number_text'");
        
        
            // Shows the phone number from the saved delivery address.
            target.takeaway_phone_number_text = (TextView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.takeaway_ban_text_1, box #16
        view = finder.findRequiredView(source, R.id.takeaway_ban_text_1, "field 'takeaway_ban_text_1'");
        
        
            // Shows the floor from the saved address, with each space replaced before display.
            target.takeaway_ban_text_1 = (TextView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.takeaway_ban_text, box #17
        view = finder.findRequiredView(source, R.id.takeaway_ban_text, "field 'takeaway_ban_text'");
        
        
            // Shows the building from the saved address.
            target.takeaway_ban_text = (TextView) view;
        
        
        // Injecting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.takeaway_ban_text_2, box #18
        view = finder.findRequiredView(source, R.id.takeaway_ban_text_2, "field 'takeaway_ban_text_2'");
        
        
            // This is the last of the 19 bindings. Adding a field means adding a matching block
            // here and in reset, with the box numbering kept in step.
            target.takeaway_ban_text_2 = (TextView) view;
        
        
    }

    /**
     * Sets every field bound by inject back to null, so the target no longer holds the views. It
     * does no lookups and throws only if target itself is null. Calling it before inject just
     * writes nulls.
     */
    public static void reset(com.daldevex.ztx.activity.CommoditySettlementActivity target)
    {
        
        
        // Resetting field : (android.widget.LinearLayout) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_10, box #0
        target.activity_commodity_settlement_10 = null;
        
        
        // Resetting field : (android.widget.RelativeLayout) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_1, box #1
        target.activity_commodity_settlement_1 = null;
        
        
        // Resetting field : (com.daldevex.ztx.wiget.MerchantOrderDetailsListCustom) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_5, box #2
        target.activity_commodity_settlement_5 = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.electronic_coupon_amount_1, box #3
        target.electronic_coupon_amount_1 = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.electronic_coupon_amount_2, box #4
        target.electronic_coupon_amount_2 = null;
        
        
        // Resetting field : (android.widget.ImageView) com.daldevex.ztx.activity.CommoditySettlementActivity.app_text_key, box #5
        target.app_text_key = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.multifunctional_title, box #6
        target.multifunctional_title = null;
        
        
        // Resetting field : (android.widget.EditText) com.daldevex.ztx.activity.CommoditySettlementActivity.electronic_coupon_input_box, box #7
        target.electronic_coupon_input_box = null;
        
        
        // Resetting field : (android.widget.RelativeLayout) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_9, box #8
        target.activity_commodity_settlement_9 = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_9_text, box #9
        target.activity_commodity_settlement_9_text = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.activity_commodity_settlement_8_text, box #10
        target.activity_commodity_settlement_8_text = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.total_amount_of_order_submitted, box #11
        target.total_amount_of_order_submitted = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.with_a_favourable_amount, box #12
        target.with_a_favourable_amount = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.payment_amount, box #13
        target.payment_amount = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.takeaway_name_text, box #14
        target.takeaway_name_text = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.takeaway_phone_number_text, box #15
        target.takeaway_phone_number_text = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.takeaway_ban_text_1, box #16
        target.takeaway_ban_text_1 = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.takeaway_ban_text, box #17
        target.takeaway_ban_text = null;
        
        
        // Resetting field : (android.widget.TextView) com.daldevex.ztx.activity.CommoditySettlementActivity.takeaway_ban_text_2, box #18
        target.takeaway_ban_text_2 = null;
        
        
    }
}
