/*
 * Renders a header row in a MultiType list that shows up to three courses from the Header item and
 * opens a detail screen when one is tapped. onCreateViewHolder inflates the header layout into an
 * ItemHolder whose fields ButterKnife fills. onBindViewHolder attaches click listeners, then calls
 * bindData with the item's course list. bindData stores the list in the shared resultBeans field
 * and fills three slots from indexes 0, 1 and 2, hiding the second or third container when the
 * list is too short. The listeners read resultBeans at tap time, so a tap acts on the list from
 * the latest bindData call.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.course.CourseFindActivity;
import com.pritelix.mevideos.app.module.course.bean.FindCourseListBean;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

import org.json.JSONObject;

public class FindHeaderBinder extends ItemViewBinder<Header, FindHeaderBinder.ItemHolder> {
    /**
     * Used to start CourseFindActivity, and passed to GlideUtils for every cover image load.
     */
    private Activity activity;
    /**
     * Null until the first bindData call. It is shared by all holders this binder binds and is
     * read lazily by the click listeners, so binding a different Header changes what earlier
     * listeners open.
     */
    private List<FindCourseListBean.ResultBean> resultBeans;

    public FindHeaderBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; attaching here would
        // give the view a parent before the adapter does.
        View root = inflater.inflate(R.layout.item_find_header, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemHolder holder, @NonNull Header item) {
        // Listeners are set on every bind, replacing those from the holder's previous use, and
        // each checks the list size at tap time. The first slot needs at least one course, the
        // second at least two and the third at least three; otherwise the tap does nothing.
        holder.rlTopss.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                if (resultBeans != null && resultBeans.size() > 0) {
                    KLog.e("onClick");
                    CourseDetailActivity.start(v.getContext(), String.valueOf(resultBeans.get(0).getCourseId()), resultBeans.get(0).getUserId(), resultBeans.get(0).getBuyStatus());
                }
            }
        });
        holder.rlTopssss.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                if (resultBeans != null && resultBeans.size() > 1) {
                    CourseDetailActivity.start(v.getContext(), String.valueOf(resultBeans.get(1).getCourseId()), resultBeans.get(1).getUserId(), resultBeans.get(1).getBuyStatus());
                }
            }
        });
        holder.rlTopssssTwee.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                if (resultBeans != null && resultBeans.size() > 2) {
                    CourseDetailActivity.start(v.getContext(), String.valueOf(resultBeans.get(2).getCourseId()), resultBeans.get(2).getUserId(), resultBeans.get(2).getBuyStatus());
                }

            }
        });
        holder.rlGoLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is used to start the screen, while the view's context only builds
                // the Intent.
                activity.startActivity(new Intent(v.getContext(), CourseFindActivity.class));
            }
        });
        bindData(item.getResultBeans(), holder);
    }

    private void searchContent(@NonNull final ItemHolder holder) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", LoginManager.newInstance().getUserId());
        params.put("limit", "30");
        params.put("offset", "0");

        JSONObject jsonObject = new JSONObject(params);
        OkGo.<FindCourseListBean>post("https://api.example/yh/api/10111008")
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<FindCourseListBean>(FindCourseListBean.class) {
                    @Override
                    public void onSuccess(FindCourseListBean responseBean) {
                        if (responseBean != null && responseBean.isSuccess()) {
                            if (responseBean.getResult() == null || responseBean.getResult().size() == 0) {
                                holder.cardView.setVisibility(View.GONE);
                            } else {
                                bindData(responseBean.getResult(), holder);
                            }
                        } else {
                            getAdapter().notifyItemRemoved(0);
                        }
                    }

                    @Override
                    public void onError(Response<FindCourseListBean> response) {
                        super.onError(response);
                        holder.cardView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Requires a non-empty list, because index 0 is read before any size check. Given that, the
     * first slot is always filled and the others only when their index exists.
     */
    private void bindData(List<FindCourseListBean.ResultBean> resultBeans, @NonNull ItemHolder holder) {
        this.resultBeans = resultBeans;
        FindCourseListBean.ResultBean resultBean = resultBeans.get(0);
        holder.txtTitle.setText(resultBean.getCourseName());
        holder.txtTime.setText(resultBean.getNickname());
        // A zero price or zero promotion price shows the noprice string and hides txtTipssss;
        // otherwise a promotion price of exactly -1 selects the regular price. For example, price
        // 199 with promotion -1 puts the price in txtTeacherName, and price 199 with promotion 99
        // puts the promotion. Price 0 with any promotion shows noprice.
        if (resultBean.getPromotionPrice() == 0 || resultBean.getPrice() == 0) {
            holder.txtTipssss.setVisibility(View.GONE);
            holder.txtTeacherName.setText(holder.txtTeacherName.getResources().getString(R.string.noprice));
        } else {
            if (resultBean.getPromotionPrice() == -1) {
                // Appending an empty string converts the number to text, so the CharSequence
                // overload of setText is chosen.
                holder.txtTeacherName.setText(resultBean.getPrice() + "");
            } else {
                holder.txtTeacherName.setText(resultBean.getPromotionPrice() + "");
            }

        }
        GlideUtils.showImageViews(activity, resultBean.getCoverUrl(), holder.imgThree);

        if (resultBeans.size() > 1) {
            FindCourseListBean.ResultBean resultBean2 = resultBeans.get(1);
            holder.txtName.setText(resultBean2.getCourseName());
            holder.txtLabel.setText(resultBean2.getNickname());
            CoursePlayManager.getInstance().setTextViewPrice(holder.txtThuncount, holder.txtOldPrice, holder.imgssss, resultBean2.getPrice(), resultBean2.getPromotionPrice(), holder.rl_price);
            GlideUtils.showImageViews(activity, resultBean2.getCoverUrl(), holder.imgs);
        } else {
            // With a one-course list the second container is GONE, so its listener cannot be
            // tapped.
            holder.rlTopssss.setVisibility(View.GONE);
        }

        // Works like the second slot but with index 2 and the Twee views; a list of two or fewer
        // courses hides rlTopssssTwee.
        if (resultBeans.size() > 2) {
            FindCourseListBean.ResultBean resultBean3 = resultBeans.get(2);
            holder.txtNameTwee.setText(resultBean3.getCourseName());
            holder.txtLabelTwee.setText(resultBean3.getNickname());
            CoursePlayManager.getInstance().setTextViewPrice(holder.txtThuncountTwee, holder.txtOldPriceTwee, holder.imgssssTwee, resultBean3.getPrice(), resultBean3.getPromotionPrice(), holder.rl_priceTwee);
            GlideUtils.showImageViews(activity, resultBean3.getCoverUrl(), holder.imgsTwee);
        } else {
            holder.rlTopssssTwee.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it holds no reference to the binder. Its fields are package-private so that the
     * FindHeaderBinder$ItemHolder$$ViewBinder class in this package can assign them directly.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        FrameLayout content;
        TextView txtTeacherName;
        TextView txtTipssss;
        TextView txtContent;
        TextView txtLabel;
        TextView txtThuncount;
        TextView txtOldPrice;
        TextView txtName;
        TextView txtNameTwee;
        TextView txtLabelTwee;
        TextView txtThuncountTwee;
        TextView imgssss;
        TextView imgssssTwee;
        TextView txtOldPriceTwee;
        TextView txtLiveType;
        TextView txtTitle;
        TextView txtTime;
        ImageView imgThree;
        ImageView imgViews;
        TextView txtPlayCount;
        RelativeLayout rlGoLive;
        RelativeLayout rlTopss;
        RelativeLayout rlTopssss;
        RelativeLayout rlTopssssTwee;
        RelativeLayout rl_price;
        RelativeLayout rl_priceTwee;
        TextView txtType;
        TextView txtTypeTwee;
        ImageView imgs;
        ImageView imgsTwee;
        View viewss;
        TextView viewsss;
        TextView txtLikes;
        RelativeLayout rlssss;
        LinearLayout cardView;
        ItemHolder(View itemView) {
            super(itemView);
            // Fills all 35 view fields from itemView. A missing or mistyped view in
            // item_find_header fails here, while onCreateViewHolder builds the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
