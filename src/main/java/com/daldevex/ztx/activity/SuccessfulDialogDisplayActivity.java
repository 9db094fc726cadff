/*
 * Shows the layout activity_successful_dialog_display and nothing else; it binds no views and
 * handles no input.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;

import com.daldevex.ztx.R;
import com.daldevex.ztx.base.BaseActivity;

public class SuccessfulDialogDisplayActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful_dialog_display);

    }

}
