/*
 * Binds the ten views of AddressInfoFillingActivity by id from source: the back image, the title
 * and confirm texts, the building and floor spinners, three edit texts, and the two texts that
 * show the chosen floor and building. Each lookup uses findRequiredView, so a layout lacking one
 * of these ids fails with the quoted field name. The activity's fields are package-visible because
 * this class assigns them directly.
 */
package com.daldevex.ztx.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AddressInfoFillingActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, AddressInfoFillingActivity target, Object source)
	{
		target.app_text_key = ((ImageView)finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'"));
		target.main_title_page_name = ((TextView)finder.findRequiredView(source, R.id.main_title_page_name, "field 'main_title_page_name'"));
		target.app_title_right_name = ((TextView)finder.findRequiredView(source, R.id.app_title_right_name, "field 'app_title_right_name'"));
		target.floor_selector_2 = ((Spinner)finder.findRequiredView(source, R.id.floor_selector_2, "field 'floor_selector_2'"));
		target.building_selector_1 = ((Spinner)finder.findRequiredView(source, R.id.building_selector_1, "field 'building_selector_1'"));
		target.info_edit_address_1 = ((EditText)finder.findRequiredView(source, R.id.info_edit_address_1, "field 'info_edit_address_1'"));
		target.info_edit_address_2 = ((EditText)finder.findRequiredView(source, R.id.info_edit_address_2, "field 'info_edit_address_2'"));
		target.info_edit_address_3 = ((EditText)finder.findRequiredView(source, R.id.info_edit_address_3, "field 'info_edit_address_3'"));
		target.floor_selector_3_tv = ((TextView)finder.findRequiredView(source, R.id.floor_selector_3_tv, "field 'floor_selector_3_tv'"));
		target.building_selector_tv_1 = ((TextView)finder.findRequiredView(source, R.id.building_selector_tv_1, "field 'building_selector_tv_1'"));
	}

	/**
	 * Clears every field that inject sets, so the activity keeps no views of a discarded layout; a
	 * field added to inject needs a matching line here.
	 */
	public static void reset(AddressInfoFillingActivity target)
	{
		target.app_text_key = null;
		target.main_title_page_name = null;
		target.app_title_right_name = null;
		target.floor_selector_2 = null;
		target.building_selector_1 = null;
		target.info_edit_address_1 = null;
		target.info_edit_address_2 = null;
		target.info_edit_address_3 = null;
		target.floor_selector_3_tv = null;
		target.building_selector_tv_1 = null;
	}
}
