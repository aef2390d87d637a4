/*
 * Shows where the displayed user sits in an account hierarchy: the account it belongs to, and the
 * accounts that belong to it. The user id from the host OthersMessageActivity is sent in one POST.
 * On success, showMessage fills the header from the first top entry and hands the low list to the
 * adapter. The header and each row open OthersMessageActivity for the chosen user. Two help icons
 * show dialogs explaining each section.
 */
package com.pritelix.mevideos.app.module.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.VRelationInfo;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.OthersMessageActivity;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.CustomeListView;
import com.ft.core.module.BaseFragment;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VRelaitonFragment extends BaseFragment implements View.OnClickListener {
	private String name, vId;
	private CircleImageView cv_img;
	private AppCompatImageView av_image;
	private TextView tv_nick, tv_des;
	private LinearLayout ll_other, ll_top, ll_low;
	private ImageView iv_help1, iv_help2;
	private LinearLayout v_main;
	private Intent intent;
	private CustomeListView v_list;
	private MyAdapter myAdapter;
	private String credential;
	private Gson gson;
	private String userId;
	private VRelationInfo vRelationInfo;

	private boolean upShow;
	private boolean lowShow;
	private List<VRelationInfo.TopBean> tList = new ArrayList<>();
	private List<VRelationInfo.LowBean> lList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_v_relation;
	}

	@Override
	protected void initChildView(View view) {
		ll_other = (LinearLayout) view.findViewById(R.id.ll_other);
		ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
		ll_low = (LinearLayout) view.findViewById(R.id.ll_low);
		iv_help1 = (ImageView) view.findViewById(R.id.iv_help1);
		iv_help2 = (ImageView) view.findViewById(R.id.iv_help2);
		v_main = (LinearLayout) view.findViewById(R.id.v_main);
		cv_img = (CircleImageView) view.findViewById(R.id.cv_img);
		av_image = (AppCompatImageView) view.findViewById(R.id.av_image);
		tv_nick = (TextView) view.findViewById(R.id.tv_nick);
		tv_des = (TextView) view.findViewById(R.id.tv_des);
		v_list = (CustomeListView) view.findViewById(R.id.v_list);
		v_main.setOnClickListener(this);
		iv_help1.setOnClickListener(this);
		iv_help2.setOnClickListener(this);
		initData();
	}

	protected void initData() {
		// name and userId both receive the host activity's user id, and the request body is built
		// from it.
		name = userId = ((OthersMessageActivity) activity).getVUserId();
		credential = LoginManager.newInstance().getCredential();
		gson = new Gson();
		// showMessage notifies myAdapter, which is assigned right after the request is started.
		getVList();
		myAdapter = new MyAdapter();
		v_list.setAdapter(myAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_help1:
			// Both help dialogs pass two listeners. The first does nothing, and the second
			// dismisses the dialog through DialogUtils.
			DialogUtils.showDialog2(activity, "附属于：", "指此萤火号是附属在如下所列的萤火号体系下", "", "确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					DialogUtils.dismissBuilderDialog();
				}
			});
			break;
		case R.id.iv_help2:
			DialogUtils.showDialog2(activity, "附属萤火号：", "指此萤火号体系下有如下所列若干其它子萤火号", "", "确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					DialogUtils.dismissBuilderDialog();
				}
			});
			break;
		case R.id.v_main:
			// vId is set only when the response has a top entry. Without one, ll_top is hidden.
			intent = new Intent(activity, OthersMessageActivity.class);
			intent.putExtra("userId", vId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Reads lList directly, so replacing that field in showMessage and notifying is enough to
	 * refresh the rows. A null lList gives zero rows.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			if (lList != null) {
				return lList.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(activity, R.layout.item_vmessage_member, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final VRelationInfo.LowBean lowBean = lList.get(position);
			String headUrl = lowBean.getHeadUrl();
			// An empty head URL falls back to the bundled default avatar instead of calling Glide.
			if (!TextUtils.isEmpty(headUrl)) {
				GlideUtils.showImageView(activity, headUrl, holder.cv_img);
			} else {
				holder.cv_img.setImageResource(R.mipmap.default_head);
			}
			ViewUtils.showVFlag(lowBean.getType(), holder.av_image);
			holder.tv_nick.setText(lowBean.getNickname());
			holder.tv_des.setText(lowBean.getSignature());
			holder.ll_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					intent = new Intent(activity, OthersMessageActivity.class);
					// The user id is turned into a string by concatenation, matching the string
					// extra that the header click sends.
					intent.putExtra("userId", lowBean.getUserId() + "");
					startActivity(intent);
				}
			});
			return convertView;
		}
	}

	private void getVList() {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("userId", userId);
		JSONObject jsonObject = new JSONObject(maps);
		PostRequest request = OkGo.<String> post("https://api.example/yh/api/10011036").tag(this)
				.headers("CREDENTIAL", credential).upJson(jsonObject);
		request.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				// There is no onError override and no handling for a non-"0" code. On those paths
				// the views keep their layout defaults, and ll_other is neither shown nor hidden.
				if (response.body() == null) {
					return;
				} else {
					try {
						String json = response.body();
						vRelationInfo = gson.fromJson(json, VRelationInfo.class);
						if (TextUtils.equals(vRelationInfo.getCode(), "0")) {
							showMessage();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Both lists are replaced by the response's lists, which may be null. Only the first top entry
	 * is shown. ll_other, the nothing-to-show panel, becomes visible only when both lists are null
	 * or empty.
	 */
	private void showMessage() {
		tList = vRelationInfo.getTop();
		lList = vRelationInfo.getLow();
		if (tList != null && tList.size() > 0) {
			upShow = true;
			GlideUtils.showImageView(activity, tList.get(0).getHeadUrl(), cv_img);
			ViewUtils.showVFlag(tList.get(0).getType(), av_image);
			tv_nick.setText(tList.get(0).getNickname());
			tv_des.setText(tList.get(0).getSignature());
			vId = tList.get(0).getUserId() + "";
		} else {
			upShow = false;
			ll_top.setVisibility(View.GONE);
		}
		if (lList != null && lList.size() > 0) {
			lowShow = true;
			myAdapter.notifyDataSetChanged();
		} else {
			lowShow = false;
			ll_low.setVisibility(View.GONE);
		}
		if (upShow || lowShow) {
			ll_other.setVisibility(View.GONE);
		} else {
			ll_other.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A tag holder for ListView recycling. Its nickname field is bound to R.id.tv_name in the row
	 * layout, not tv_nick.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		private CircleImageView cv_img;
		private AppCompatImageView av_image;
		private TextView tv_nick, tv_des;
		private LinearLayout ll_all;

		public ViewHolder(View itemView) {
			super(itemView);
			cv_img = (CircleImageView) itemView.findViewById(R.id.cv_img);
			av_image = (AppCompatImageView) itemView.findViewById(R.id.av_image);
			tv_nick = (TextView) itemView.findViewById(R.id.tv_name);
			tv_des = (TextView) itemView.findViewById(R.id.tv_des);
			ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
		}
	}
}
