/*
 * Builds a vertical block of two lists from the custome_find_bottom layout: a vertical article
 * list and a horizontal seminar row, each with a MultiTypeAdapter set up once during construction.
 * Callers push data through setArticleData and setSeminarData. Each shows its section when the
 * list has items and hides it otherwise. The more button goes through onClick to open
 * SeminarListActivity. The hosting Context must be an Activity, since it is cast and kept for the
 * binders and for navigation.
 */
package com.pritelix.mevideos.app.module.newversion.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.newversion.activity.SeminarListActivity;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticleNoImgBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticlesBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FincSeminarBottomContentBinder;

import java.util.List;

import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

public class CustomeFindBottomView extends LinearLayout implements View.OnClickListener{
    private LinearLayout llSeminar;
    private RelativeLayout rlHotArticle;
    private MultiTypeAdapter articleAdapter;
    private MultiTypeAdapter seminarAdaper;
    /**
     * Set once in inits from the constructor's context and shared with every binder and with
     * onClick.
     */
    private Activity activity;
    private MultiTypeAdapter hotPeopleAdapter;
    private RelativeLayout rlPeoples;

    public CustomeFindBottomView(Context context) {
        super(context);
        inits(context);
    }

    public CustomeFindBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inits(context);
    }

    public CustomeFindBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inits(context);
    }

    private void inits(Context context){
        // Any context that is not an Activity, such as an application context, makes this cast
        // throw ClassCastException, so construction fails.
        activity = (Activity) context;
        // Passing this as root attaches the layout's children to this view, so the findViewById
        // calls below only work after this line.
        inflate(getContext(), R.layout.custome_find_bottom,this);
        setOrientation(LinearLayout.VERTICAL);
        llSeminar = findViewById(R.id.llSeminar);
        rlHotArticle = findViewById(R.id.rlHotArticle);
        RecyclerView recyclerViewHotArticle = findViewById(R.id.recyclerViewHotArticle);
        final RecyclerView recyclerViewHotSimilar = findViewById(R.id.recyclerViewHotSimilar);
        RelativeLayout rlRightMore = findViewById(R.id.rlRightMore);

        rlRightMore.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerViewHotArticle.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the vertical list take the height of its content rather than a fixed
        // size.
        linearLayoutManager.setAutoMeasureEnabled(true);

        // With nested scrolling off, both lists do not hand their scrolling to an enclosing nested
        // scrolling parent.
        recyclerViewHotArticle.setNestedScrollingEnabled(false);
        recyclerViewHotSimilar.setNestedScrollingEnabled(false);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerViewHotSimilar.setLayoutManager(gridLayoutManager);

        articleAdapter = new MultiTypeAdapter();
        // The Linker returns an index into the binders given to to(): 0 selects FincArticlesBinder
        // and 1 selects FincArticleNoImgBinder, so keep the order of to() and the indices in step.
        articleAdapter.register(ResponseFind.ResultBean.VideoDetailVOListBean.class)
                .to(new FincArticlesBinder(activity,2),new FincArticleNoImgBinder(activity))
                .withLinker(new Linker<ResponseFind.ResultBean.VideoDetailVOListBean>() {
                    @Override
                    public int index(ResponseFind.ResultBean.VideoDetailVOListBean videoDetailVOListBean) {
                        // A null or "" cover URL gives 1, the text-only row. Any other URL gives
                        // 0, the row with an image.
                        if (TextUtils.isEmpty(videoDetailVOListBean.getCoverUrl())){
                            //没有图片
                            return 1;
                        }

                        return 0;
                    }
                });
        recyclerViewHotArticle.setAdapter(articleAdapter);

        seminarAdaper = new MultiTypeAdapter();
        seminarAdaper.register(ResponseFind.ResultBean.SeminarVideoVOListBean.class,new FincSeminarBottomContentBinder(activity));
        recyclerViewHotSimilar.setAdapter(seminarAdaper);

    }



    //设置文章资讯内容
    public void setArticleData(List<ResponseFind.ResultBean.VideoDetailVOListBean> list){
        // For null or an empty list the whole section is hidden, and the adapter keeps whatever
        // items it had before.
        if (list != null && list.size() > 0){
            rlHotArticle.setVisibility(VISIBLE);
            // setItems replaces the adapter's list, and notifyDataSetChanged then rebinds every
            // row.
            articleAdapter.setItems(list);
            articleAdapter.notifyDataSetChanged();

        }else {
            rlHotArticle.setVisibility(GONE);
        }

    }

    public void setSeminarData(List<ResponseFind.ResultBean.SeminarVideoVOListBean> list){
        if (list != null && list.size() > 0){
            llSeminar.setVisibility(VISIBLE);
            seminarAdaper.setItems(list);
            seminarAdaper.notifyDataSetChanged();
        }else {
            llSeminar.setVisibility(GONE);
        }

    }


    @Override
    public void onClick(View v) {
        // Only rlRightMore registers this listener, so any click here opens the seminar list.
        activity.startActivity(new Intent(activity, SeminarListActivity.class));
    }
}
