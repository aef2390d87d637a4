/*
 * Shows the profile description of the user whose page the host OthersMessageActivity displays, so
 * it must be attached to that activity. If the activity supplies a URL, the page is loaded in a
 * WebView; otherwise only the nickname panel is shown. Comma-separated tags from the activity are
 * rendered as chips in a flow layout.
 */
package com.pritelix.mevideos.app.module.me;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.me.activity.OthersMessageActivity;
import com.pritelix.mevideos.app.view.FlowLayout;
import com.pritelix.mevideos.app.view.TagAdapter;
import com.pritelix.mevideos.app.view.TagFlowLayout;
import com.ft.core.module.BaseFragment;

public class VDesFragment extends BaseFragment implements View.OnClickListener {
	private TextView tv_nick;
	private String name;
	private String[] datas;
	private String tags;
	private String url;
	private TagFlowLayout sTag;
	private LinearLayout ll_other;
	private WebView webview;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_v_detail;
	}

	@Override
	protected void initChildView(View view) {
		tv_nick = (TextView) view.findViewById(R.id.tv_nick);
		sTag = (TagFlowLayout) view.findViewById(R.id.show_list);
		ll_other = (LinearLayout) view.findViewById(R.id.ll_other);
		webview = (WebView) view.findViewById(R.id.wv_view);
		WebSettings settings = webview.getSettings();
		settings.setSaveFormData(false);
		settings.setSupportZoom(false);
		settings.setJavaScriptEnabled(true);
		initData();
	}

	protected void initData() {
		// All three values come from the host activity, and the cast fails if the fragment is
		// attached to any other activity.
		name = ((OthersMessageActivity) activity).getVNickname();
		tags = ((OthersMessageActivity) activity).getVTags();
		url = ((OthersMessageActivity) activity).getVUserUrl();
		if (TextUtils.isEmpty(url)) {
			webview.setVisibility(View.GONE);
			ll_other.setVisibility(View.VISIBLE);
			tv_nick.setText(name);
		} else {
			ll_other.setVisibility(View.GONE);
			// From API 21 the WebView is set to mixed-content compatibility mode, so a page can
			// load some insecure resources.
			if (Build.VERSION.SDK_INT >= 21) {
				webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}
			webview.loadUrl(url);
			webview.setWebViewClient(new MyWebViewClient());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
			} else {
				webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			}
		}
		if (!TextUtils.isEmpty(tags)) {
			// "a,b,c" becomes three chips. An empty or null tags string leaves the flow layout
			// without an adapter.
			datas = tags.split(",");
			sTag.setAdapter(new MyAdapter(datas));
			sTag.showILines(-1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	private class MyAdapter extends TagAdapter<String> {

		public MyAdapter(String[] datas) {
			super(datas);
		}

		@Override
		public View getView(FlowLayout parent, int position, String s) {
			TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_detail_flag, parent, false);
			tv.setText(s);
			return tv;
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
