/*
 * Binds a user search hit: it loads the avatar, renders the HTML nickname, opens that user's page
 * when the row is tapped, and toggles follow state over HTTP. The follow icon reflects
 * SearchAllBean.isEach(). Tapping it sends followId and the logged-in userId as JSON to one of two
 * endpoints chosen by that flag. Only a success response flips both the icon and the flag on the
 * same bean, so later binds and taps see the new state. The signature, verified badge and counts
 * are passed to CoursePlayManager to fill in.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyTagHandler;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.FocusView;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

import org.json.JSONObject;

public class SearchUserItemBinder extends ItemViewBinder<SearchAllBean, SearchUserItemBinder.ItemHolder> {

    private int type;
    public SearchUserItemBinder() {
    }

    public SearchUserItemBinder(int type) {
        this.type = type;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_searchusers, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ItemHolder holder, final SearchAllBean item) {

        int userType = this.type;
        GlideUtils.showImageViewsTestHead(holder.cvImg.getContext(), item.getHeadUrl(), holder.cvImg);
        // videosNum is hidden in this row; the count line is filled into fansNum by setUserContent
        // below.
        holder.videosNum.setVisibility(View.GONE);

        holder.tvName.setText(Html.fromHtml(item.getNickname(), null, new MyTagHandler(holder.tvName.getContext())));

        holder.llTops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric user id is passed as text together with the item's user type.
                LoginManager.newInstance().startOtherActivity(v.getContext(), String.valueOf(item.getUserId()), item.getUserType());
            }
        });
        // The icon is set on every bind from the bean's flag so that a recycled holder does not
        // keep the previous user's follow state.
        if (item.isEach()) {
            holder.imgFocus.setImageResource(R.mipmap.abc_search_added);
        }else  {
            holder.imgFocus.setImageResource(R.mipmap.abc_search_add);
        }
        
        // Focus receives the ImageView itself so that the response callback can update this icon
        // directly.
        holder.imgFocus.setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {
                Focus(item, holder.imgFocus);
            }
        });

        CoursePlayManager.getInstance().setIsV(item.getUserType(), holder.imgV);
        // The signature, user type, dynamic, public, follow and fan counts all go to
        // CoursePlayManager, which writes into txtSinture and fansNum.
        CoursePlayManager.getInstance().setUserContent(item.getSignature(),holder.txtSinture,item.getUserType(),item.getUserDynamicCount(),item.getUserPublicCount(),item.getFollowCount(),item.getFanCount(),holder.fansNum);

    }



    /**
     * 点击关注
     * @param item
     * @param focusView
     */
    private void Focus(final SearchAllBean item, final ImageView focusView) {

        // The endpoint depends on isEach at the moment of the tap: true selects the first URL and
        // false the second. onSuccess reads the same flag again to decide which way to flip.
        String url = item.isEach() ? "https://api.example/yh/api/10011005" : "https://api.example/yh/api/10011004";
        KLog.e("items; " + item.toString());
        Map<String, String> params = new HashMap<>();
        params.put("followId", String.valueOf(item.getUserId()));
        params.put("userId", LoginManager.newInstance().getUserId());
        // JSONObject(Map) serialises the map into a body such as {"followId":"42","userId":"..."},
        // with both values as strings.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<BaseHttpBean>post(url).upJson(jsonObject.toString()).execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean response) {
                // When isSuccess() is false, only "Fail" is logged; the icon and the bean are left
                // unchanged, so they still show the last confirmed state.
                if (response.isSuccess()) {
                    KLog.e("Success");
                    if (item.isEach()) {
                        focusView.setImageResource(R.mipmap.abc_search_add);
                        item.setEach(false);
                    } else  {
                        focusView.setImageResource(R.mipmap.abc_search_added);
                        item.setEach(true);
                    }
                } else {
                    KLog.e("Fail");
                }
            }
        });

    }



    /**
     * The fields are package-private so that the ViewBinder class in the same package can assign
     * them; ButterKnife.bind fills them when the holder is created.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        CircleImageView cvImg;
        TextView tvName;
        TextView videosNum;
        TextView fansNum;
        TextView txtSinture;
        AppCompatImageView imgV;
        FocusView focusView;
        ImageView imgFocus;
        LinearLayout llTops;
        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void goPlay(Context context, HomeVideoItem item) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("put_home_video", item);
        context.startActivity(intent);
    }

}
