/*
 * Binds AddBankActivity's button, back image and title text by id from source, and
 * findRequiredView fails with the quoted field name if the layout lacks one of those ids. reset
 * sets the same three fields back to null, so the activity holds no views of a discarded layout.
 */
package com.daldevex.ztx.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AddBankActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, AddBankActivity target, Object source)
	{
		target.add_bank_binding = ((Button)finder.findRequiredView(source, R.id.add_bank_binding, "field 'add_bank_binding'"));
		target.app_text_key = ((ImageView)finder.findRequiredView(source, R.id.app_text_key, "field 'app_text_key'"));
		target.multifunctional_title = ((TextView)finder.findRequiredView(source, R.id.multifunctional_title, "field 'multifunctional_title'"));
	}

	public static void reset(AddBankActivity target)
	{
		target.add_bank_binding = null;
		target.app_text_key = null;
		target.multifunctional_title = null;
	}
}
