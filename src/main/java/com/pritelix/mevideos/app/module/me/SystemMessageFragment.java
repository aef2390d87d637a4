/*
 * Shows a paged list of account-verification result messages for the stored user, fetched by POST
 * and rendered in a load-more list. Nothing is requested during setup: postSysMsgList runs when
 * postMsg is called or when a load-more step posts message 0 to the handler. Each response is
 * parsed into messageInfo and merged into the shared list by showMessage, which the adapter reads
 * directly. The offset field is advanced before a request and rolled back by restoreOffset when
 * the request fails, so the next attempt asks for the same page again.
 */
package com.pritelix.mevideos.app.module.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.MessageInfo;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.AttestationActivity;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CustomRefreshListView;
import com.ft.core.module.BaseFragment;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SystemMessageFragment extends BaseFragment {
	private LinearLayout ll_sys;
	private LinearLayout ll_net;
	private Gson gson;
	private CustomRefreshListView lv_list;
	private MessageInfo messageInfo;
	private List<MessageInfo.MessagesBean> list;
	private MyAdapter myAdapter;
	private String userId;

	private int offset = 0;
	private int limit = 10;

	/**
	 * Message 0 fetches the page at the current offset; message 1 shows the end-of-list text and
	 * closes the load-more footer one second later.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				postSysMsgList();
			} else if (msg.what == 1) {
				lv_list.showText("到底了");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						lv_list.closeLoadMore();
					}
				}, 1000);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_system_message;
	}

	@Override
	protected void initChildView(View view) {
		ll_sys = (LinearLayout) view.findViewById(R.id.ll_sys);
		ll_net = (LinearLayout) view.findViewById(R.id.ll_net);
		lv_list = (CustomRefreshListView) view.findViewById(R.id.lv_list);
		lv_list.noRefresh();
		// Pull-to-refresh is disabled above, so only onLoadingMore does anything.
		lv_list.setOnRefreshListener(new CustomRefreshListView.OnRefreshListener() {

			@Override
			public void onPullRefresh() {

			}

			@Override
			public void onLoadingMore() {
				lv_list.showText("加载更多...");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// A further page is requested only if the previous one was full. With
						// limit 10 and 10 items loaded, offset becomes 10 and 10 >= 10, so a fetch
						// follows. With 7 items, 7 < 10, so message 1 ends loading.
						offset += limit;
						if (list != null && list.size() >= offset) {
							handler.sendEmptyMessage(0);
						} else {
							handler.sendEmptyMessage(1);

						}
					}
				}, 1000);
			}
		});
		initData();
	}

	/**
	 * Reads the user id used by every request. When there is no network, the offline panel is
	 * shown and the method returns before the adapter is created.
	 */
	protected void initData() {
		gson = new Gson();
		userId = PrefUtils.getString(activity, "userId", "");
		if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
			ll_net.setVisibility(View.VISIBLE);
			return;
		} else {
			ll_net.setVisibility(View.GONE);
		}
		myAdapter = new MyAdapter();
		lv_list.setAdapter(myAdapter);
	}

	public void postMsg() {
		postSysMsgList();
	}

	/**
	 * The first page replaces the list, and an empty first page shows the empty-state panel. Later
	 * pages are appended to the existing list, then message 1 closes the footer. A null
	 * messageInfo also shows the empty-state panel.
	 */
	private void showMessage() {
		if (messageInfo != null) {
			if (list != null && list.size() != 0) {
				if (messageInfo.getMessages() != null && messageInfo.getMessages().size() > 0) {
					list.addAll(messageInfo.getMessages());
				}
				handler.sendEmptyMessage(1);
			} else {
				list = messageInfo.getMessages();
				if (list != null && list.size() == 0) {
					ll_sys.setVisibility(View.VISIBLE);
					lv_list.closeLoadMore();
				} else {
					ll_sys.setVisibility(View.GONE);
				}
			}
			myAdapter.notifyDataSetChanged();
		} else {
			ll_sys.setVisibility(View.VISIBLE);
		}
	}

	private void postSysMsgList() {
		// offset and limit go into the JSON body as strings, together with the fixed type value
		// "attest".
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("userId", userId);
		maps.put("type", "attest");
		maps.put("offset", offset + "");
		maps.put("limit", limit + "");
		JSONObject jsonObject = new JSONObject(maps);
		PostRequest request = OkGo.<String> post("https://api.example/yh/api/10011019").tag(this)
				.headers("CREDENTIAL", LoginManager.newInstance().getCredential()).upJson(jsonObject);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				// A null body returns without rolling back the offset.
				if (response.body() == null)
					return;
				try {
					String json = response.body();
					messageInfo = gson.fromJson(json, MessageInfo.class);
					// Only code "0" counts as success. Any other code, or an exception while
					// parsing, shows the empty-state panel or just rolls back the offset.
					if (TextUtils.equals(messageInfo.getCode(), "0")) {
						showMessage();
					} else {
						ll_sys.setVisibility(View.VISIBLE);
						restoreOffset();
					}
				} catch (Exception e) {
					e.printStackTrace();
					restoreOffset();
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				restoreOffset();
			}
		});
	}

	/**
	 * The offset is rolled back only once paging has started, so a failure on the first page keeps
	 * it at 0. For example, a failed request at offset 10 resets it to 0.
	 */
	private void restoreOffset() {
		if (offset > 0) {
			offset -= limit;
			lv_list.closeLoadMore();
		}
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (list != null) {
				return list.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId are placeholders, because getView reads rows straight from
			// list.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyHolder holder;
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.item_msg_system, null);
				holder = new MyHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (MyHolder) convertView.getTag();
			}
			final MessageInfo.MessagesBean messagesBean = list.get(position);
			// Status 2 shows the rejection text and a details link. The link opens
			// AttestationActivity with the failure flag and the rejection reason. Every other
			// status shows the approval text and hides the link.
			if (messagesBean.getAttestationStatus() == 2) {
				holder.tv_msg.setText("你提交的萤火号认证审核未通过!");
				holder.tv_detail.setVisibility(View.VISIBLE);
				holder.tv_detail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, AttestationActivity.class);
						intent.putExtra("V_FAILURE", true);
						intent.putExtra("V_TAG", messagesBean.getAttestationReason());
						startActivity(intent);
					}
				});
			} else {
				holder.tv_msg.setText("你提交的萤火号认证审核已通过!现在可以开启你的创作了!");
				holder.tv_detail.setVisibility(View.GONE);
			}
			// The date is formatted only when it is longer than 14 characters; otherwise tv_time
			// is left unchanged.
			if (messagesBean.getCreateDate() != null && messagesBean.getCreateDate().length() > 14) {
				String times = TimeUtils.getFormatTime(messagesBean.getCreateDate());
				holder.tv_time.setText(times);
			}
			return convertView;
		}
	}

	/**
	 * Used only as a tag that caches the row's views for ListView recycling.
	 */
	class MyHolder extends RecyclerView.ViewHolder {
		private TextView tv_msg, tv_time, tv_detail;

		public MyHolder(View itemView) {
			super(itemView);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			tv_msg = (TextView) itemView.findViewById(R.id.tv_msg);
			tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
		}
	}
}
