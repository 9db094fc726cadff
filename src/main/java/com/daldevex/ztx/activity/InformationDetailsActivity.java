/*
 * Displays a web page whose address comes from the "url" intent extra, in a WebView with
 * JavaScript and a wide viewport enabled. onCreate reads the extra, initViews finds the views and
 * sets the title, and initData then configures the WebView and loads the page. The back icon
 * closes the screen.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevex.ztx.base.BaseActivity;

public class InformationDetailsActivity extends BaseActivity implements View.OnClickListener {
	private WebView infortiom_details_webview;
	private ImageView app_text_key;
	private TextView main_title_page_name;
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information_details);

		// Null when the extra is missing; url+" " in the log line still gives a printable message
		// in that case.
		url = getIntent().getStringExtra("url");
		Log.i("url======", url+" ");
		// initViews must run first, because initData uses the WebView that it finds.
		initViews();
		initData();
	}

	private void initData() {
		infortiom_details_webview.getSettings().setJavaScriptEnabled(true);
		infortiom_details_webview.getSettings().setUseWideViewPort(true);//设定是否通过wide viewport 加载网页内容
		infortiom_details_webview.getSettings().setLoadWithOverviewMode(true);
		infortiom_details_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		infortiom_details_webview.getSettings().setDefaultTextEncodingName("utf-8");
		infortiom_details_webview.loadUrl(url);
		//如果不设置WebViewClient，请求会跳转系统自带的浏览器
		infortiom_details_webview.getSettings().setJavaScriptEnabled(true);
		// Returning true after view.loadUrl keeps followed links inside this WebView instead of
		// handing them to another app.
		infortiom_details_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	private void initViews() {
		infortiom_details_webview = (WebView) findViewById(R.id.information_details_webView);
		main_title_page_name = (TextView) findViewById(R.id.main_title_page_name);
		main_title_page_name.setText("消息详情");
		main_title_page_name.setVisibility(View.VISIBLE);
		app_text_key= (ImageView) findViewById(R.id.app_text_key);
		app_text_key.setVisibility(View.VISIBLE);
		app_text_key.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.app_text_key:
				finish();
				break;
		}
	}
}
