/*
 * Runs a search screen that switches between a start panel of hot keywords and local history
 * (llTop) and a results panel of six tabbed fragments (llSearchData). initChildView sets the tab
 * titles, registers with EventBus, wires the text field, fetches hot words from a server, loads
 * history from the local database and links the MagicIndicator tabs to the ViewPager. The search
 * button, a hot tag and a history item click all lead to searchContent. That method stores the
 * query, rebuilds the fragments, saves the query to history and tells each new fragment to search
 * again. Emptying the text field brings back the start panel.
 */
package com.pritelix.mevideos.app.module.Video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.eventbus.EventBusBoss;
import com.pritelix.mevideos.app.bean.http.ResponseKeyWords;
import com.pritelix.mevideos.app.db.DbUtils;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.module.Video.adapter.DividerItemDecoration;
import com.pritelix.mevideos.app.module.Video.adapter.HomeVideoAdapter;
import com.pritelix.mevideos.app.module.Video.binder.HistoryItem;
import com.pritelix.mevideos.app.module.Video.binder.SearchBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchHot;
import com.pritelix.mevideos.app.module.Video.binder.SearchHotBinder;
import com.pritelix.mevideos.app.module.Video.binder.searchfooter.Footer;
import com.pritelix.mevideos.app.module.Video.binder.searchfooter.FooterViewBinder;
import com.pritelix.mevideos.app.module.Video.fragment.SearchAllFragment;
import com.pritelix.mevideos.app.module.Video.fragment.SearchSeminarFragment;
import com.pritelix.mevideos.app.module.Video.fragment.SearchUserFragment;
import com.pritelix.mevideos.app.module.Video.fragment.SearchVideoFragment;
import com.pritelix.mevideos.app.module.course.fragment.SearchCourseFragment;
import com.pritelix.mevideos.app.module.newversion.SearchArticleFragment;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SearchBinder.ItemNotifyListener so history rows, and the SearchHotBinder, report
 * clicks back through itemClick.
 */
public class SearchActivity extends FTBaseActivity implements SearchBinder.ItemNotifyListener{
    ImageView imgSearchDelete;
   LinearLayout llSearchData;
   LinearLayout llTop;
    TagFlowLayout flowLayout;
    RecyclerView lRecyclerView;
    AppCompatEditText editText;
    ViewPager viewPager;
    LinearLayout llHistory;
    MagicIndicator tabLayout;
    TextView txtSearch;
    ImageView imgbacks;
    View viewsss;
    /**
     * Last non-empty query accepted by searchContent; it is null until the first search.
     */
    private String searchContent;
    /**
     * Hot keywords from the last successful response. Tag clicks index into this list by position,
     * so it must be the same list given to the TagAdapter.
     */
    private List<SearchHot> hostSearchContent;
    private LayoutInflater mInflater;
    /**
     * Tab titles handed to both the navigator and HomeVideoAdapter. Their order must match the
     * order in which searChData adds fragments, because tab index and page index are the same.
     */
    private List<String>titles = new ArrayList<>();
    private List<Fragment> fragments;
    private HomeVideoAdapter myFragmentAdapter;
    //用户
    private SearchUserFragment searchUserFragment;
    //视频
    private SearchVideoFragment searchVideoFragment;
    //会议
    private SearchSeminarFragment searchSeminarFragment;
    //课程
    private SearchCourseFragment searchCourseFrament;
    //文章
    private SearchArticleFragment fragment;
    //单个 综合
    private SearchAllFragment allFragment;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initChildView() {
        // Index 0 综合 through 5 用户 line up with the fragment list in searChData and with the type
        // values handled in eventBus.
        titles.add("综合");
        titles.add("音视频");
        titles.add("文章");
        titles.add("课程");
        titles.add("专题");
        titles.add("用户");
        // Needed by the eventBus subscriber below; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initEditText();
        initHotAndHistory();

        // Text passed through start becomes the hint. search uses a non-default hint as the query
        // when the field is left empty.
        String hintSearch = getIntent().getStringExtra("search_content");
        if (!TextUtils.isEmpty(hintSearch)){
            editText.setHint(hintSearch);
        }

        // The Enter key event is reported as handled without starting a search. Other keys, and
        // actions with no key event, return false so default editor handling runs.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent == null){
                    return  false;
                }
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return  true;
                }
                return false;
            }
        });

        // Tab titles come from this navigator. ViewPagerHelper.bind then forwards page scroll and
        // selection to tabLayout, so the indicator follows swipes.
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0: titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(colorTransitionPagerTitleView.getResources().getColor(R.color.fire_gray));
                colorTransitionPagerTitleView.setSelectedColor(colorTransitionPagerTitleView.getResources().getColor(R.color.fire_black));
                colorTransitionPagerTitleView.setText(titles.get(index));
                // Tapping a title only moves the pager; the indicator updates through the
                // ViewPagerHelper binding.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 36-pixel width under each title,
                // whatever the title's own width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(36.0F);
                linePagerIndicator.setColors(linePagerIndicator.getResources().getColor(R.color.fire_yellow));
                return linePagerIndicator;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout,viewPager);
    }

    /***
     * 关闭页面
     */
    public void close(){
        finish();
    }

    /**
     * Uses the typed text if there is any. Otherwise it falls back to the hint, but only when the
     * hint is non-empty and differs from search_hint. Example: started with content "x" and
     * nothing typed, "x" is searched. After clear resets the hint to search_hint, an empty field
     * searches nothing.
     */
    public void search(){
        String searchHint = editText.getHint().toString();
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)){
            if (! TextUtils.isEmpty(searchHint) && !searchHint.equals(getResources().getString(R.string.search_hint))){
                searchContent(searchHint);
            }
        }else {
            searchContent(content);
        }

    }

    /**
     * content becomes the search_content extra that initChildView shows as the hint.
     */
    public static void start(Context activity,String content){
        Intent intent = new Intent(activity,SearchActivity.class);
        intent.putExtra("search_content",content);
        activity.startActivity(intent);
    }

    //重新initFragment
    private void searChData(){
        //用户
        searchUserFragment = null;
        //视频
        searchVideoFragment = null;
        //会议
        searchSeminarFragment = null;
        //课程
        searchCourseFrament = null;
        //文章
        fragment = null;
        // Every search drops the previous fragments and adapter and builds fresh ones, so the
        // searchAgain calls in searchContent reach fragments owned by the current adapter.
        allFragment = null;

        myFragmentAdapter = null;

        searchVideoFragment = new SearchVideoFragment();
        searchSeminarFragment = new SearchSeminarFragment();
        searchUserFragment = new SearchUserFragment();
        searchCourseFrament = new SearchCourseFragment();
        fragment =  new SearchArticleFragment();
        allFragment = new SearchAllFragment();
        if (fragments != null){
            fragments.clear();
            fragments = null;
        }
        fragments = new ArrayList<>();
        // Page order, which must follow titles: 0 all, 1 video, 2 article, 3 course, 4 seminar, 5
        // user.
        fragments.add(allFragment);
        fragments.add(searchVideoFragment);
        fragments.add(fragment);
        fragments.add(searchCourseFrament);
        fragments.add(searchSeminarFragment);
        fragments.add(searchUserFragment);
        // A new adapter replaces the old one on the ViewPager each time.
        myFragmentAdapter = new HomeVideoAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(myFragmentAdapter);
        // A limit of 6 covers all six pages, so no result tab is destroyed when the user swipes
        // away from it.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setCurrentItem(0);
        // Moves the indicator to the first tab explicitly, matching the pager reset above.
        tabLayout.onPageSelected(0);

        myFragmentAdapter.notifyDataSetChanged();
    }

    public void clear(){
        // When the field held text, clearing it fires the TextWatcher. saveConten then already
        // shows llTop and reloads history.
        editText.getText().clear();
        // Restoring the default hint also stops search from falling back to a hint given through
        // start.
        editText.setHint(getResources().getString(R.string.search_hint));

        //提示语为默认值时恢复热搜和历史记录
       if (editText.getHint().equals(getResources().getString(R.string.search_hint))){
           llSearchData.setVisibility(View.INVISIBLE);
           llTop.setVisibility(View.VISIBLE);
           // Refetches hot words; the tags are replaced only when the response arrives with at
           // least one word.
           initKeyWords();
           viewPager.setCurrentItem(0);
       }
    }



    /***
     * 父View需要响应Item点击
     */
    @Override
    public void itemClick(HistoryItem item, String content,int postion) {
        // A negative position is a search request: the text is placed in the field and searched. A
        // position of zero or more deletes that history row from the database and reloads the
        // list. A null item then does nothing.
        if (postion < 0){
            // Non-empty text makes saveConten do nothing, so the switch to the results panel comes
            // from searchContent.
            editText.setText(content);
            searchContent(content);
        }else {
            if (item != null){
                int  result = DbUtils.newInstance().deleteById(item);
                KLog.e("position: " + postion + "  count"+result);
                initSearchHistory();
            }
        }
    }


    private  MultiTypeAdapter hotAdapter;

    /**
     * Backs the history list, with a binder for HistoryItem rows and one for Footer.
     */
    private MultiTypeAdapter typeAdapter;
    /**
     * Must run after the views are bound, since it uses flowLayout and lRecyclerView. It assigns
     * mInflater below the keyword request, so the inflater is in place before the request's
     * callback can call setHotSearchAdapter.
     */
    private void initHotAndHistory(){
        initKeyWords();
        hotAdapter = new MultiTypeAdapter();
        SearchHotBinder hotBinder = new SearchHotBinder();
        hotBinder.setListener(this);
        hotAdapter.register(SearchHot.class,hotBinder);
        mInflater = LayoutInflater.from(this);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Guards an empty or missing hot list; position refers to the same list passed to
                // the TagAdapter.
                if (hostSearchContent != null && hostSearchContent.size() > 0){
                    editText.setText(hostSearchContent.get(position).getKeyWord());
                    searchContent(hostSearchContent.get(position).getKeyWord());
                }
                return true;
            }
        });

        lRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lRecyclerView.addItemDecoration(new DividerItemDecoration(this,R.drawable.shape_divider));

        SearchBinder searchBinder = new SearchBinder();
        searchBinder.setListener(this);
        typeAdapter = new MultiTypeAdapter();
        typeAdapter.register(HistoryItem.class,searchBinder);
        typeAdapter.register(Footer.class,new FooterViewBinder());
        lRecyclerView.setAdapter(typeAdapter);
        // Runs after typeAdapter is attached, because initSearchHistory fills that adapter.
        initSearchHistory();
    }


  /**
   * Runs on the main thread because it changes the pager page. types 1 to 5 open the tab of the
   * same index; for example, 3 opens 课程. 0, negative values and values above 5 leave the page
   * unchanged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void eventBus(EventBusBoss.SearchAllResultNotity notity){
        if (notity != null && notity.types > 0) {
            int type = notity.types;
            if (type == 1){
                viewPager.setCurrentItem(1);
            }else if (type == 2){
                viewPager.setCurrentItem(2);
            }else if (type == 3){
                viewPager.setCurrentItem(3);
            }else if (type == 4){
                viewPager.setCurrentItem(4);
            }else if (type == 5){
                viewPager.setCurrentItem(5);
            }
        }
    }

    /**
     * The list is stored before the null check, so a null flowLayout skips only the view update.
     */
    private void setHotSearchAdapter(List<SearchHot> search){
        hostSearchContent = search;
        if (flowLayout == null){return;}
        flowLayout.setAdapter(new TagAdapter<SearchHot>(search) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHot searchHot) {
                // Each tag is inflated from R.layout.tv without attaching, because TagFlowLayout
                // adds the view itself. The cast assumes that layout's root is a TextView.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,flowLayout,false);
                tv.setText(searchHot.getKeyWord());
                return tv;
            }

        });
    }

    /**
     * Reads history from the database in ascending time order. With no rows, viewsss is hidden,
     * txtSearch shows no_hostory and the adapter gets the empty or null result. Otherwise viewsss
     * is shown, txtSearch shows clear_history and the rows are copied into a new list for display.
     */
    private void initSearchHistory(){
        List<HistoryItem> datas = DbUtils.newInstance().queryAllByTimeAsc();
        if (datas == null || datas.size() == 0){
            viewsss.setVisibility(View.GONE);
            txtSearch.setText(R.string.no_hostory);

            typeAdapter.setItems(datas);
            typeAdapter.notifyDataSetChanged();
        }else {
            viewsss.setVisibility(View.VISIBLE);
            txtSearch.setText(R.string.clear_history);

            List<HistoryItem>item = new ArrayList<>();
            for(int i = 0; i< datas.size(); i++){
                if (! item.equals(datas.get(i))){
                    KLog.e("content "+datas.get(i).content);
                    item.add(datas.get(i));
                }
            }

            typeAdapter.setItems(item);
            typeAdapter.notifyDataSetChanged();
        }

    }



    /***
     * 获取热搜关键词
     */
    private void initKeyWords() {
        // Posts with no parameters, and JsonCallback parses the body into ResponseKeyWords. The
        // hot list changes only when at least one word comes back; otherwise the previous tags
        // stay.
        OkGo.<ResponseKeyWords>post("https://api.sample.example/yh/api/10071001")
                .execute(new JsonCallback<ResponseKeyWords>(ResponseKeyWords.class) {

                    @Override
                    public void onSuccess(ResponseKeyWords data) {
                        if (null != data && data.getWords() != null && data.getWords().size() > 0) {
                            setHotSearchAdapter(data.getWords());
                        }
                    }

                    @Override
                    public void onError(Response<ResponseKeyWords> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onResume() {
        KLog.e("SeachActivity onResume");
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    /**
     * Listens to every text change, but saveConten acts only when the field becomes empty.
     */
    private void initEditText(){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                saveConten(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /***
     *
     * @param content 搜索框内容
     */
    public void saveConten(String content) {
        // Empty text returns to the start panel and reloads history. Non-empty text changes
        // nothing here; results appear only after a search.
        if(TextUtils.isEmpty(content)){
            llSearchData.setVisibility(View.INVISIBLE);
            llTop.setVisibility(View.VISIBLE);
            initSearchHistory();
        }

    }


    /**
     * Deletes every HistoryItem row through LiteOrm and logs the count. The reload then switches
     * txtSearch to no_hostory.
     */
    public void clearSearch(){
        int count = DbUtils.newInstance().getLiteOrm().delete(HistoryItem.class);
        KLog.e("Searhc Content: "+count);
        initSearchHistory();

    }

    /**
     * Pairs with the register call in initChildView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the last query accepted by searchContent, or null before any search.
     */
    public String getSearchContent(){
        return searchContent;
    }


    /**
     * Empty input returns before anything changes. Otherwise it saves the query, logs a "search"
     * analytics event carrying it, shows the results panel, hides the keyboard and rebuilds the
     * fragments. It then inserts a history row, posts notifySearchContnt and calls searchAgain on
     * each fragment. searChData has to come before the searchAgain calls so that they reach the
     * fragments now in the pager.
     */
    private void searchContent(String content){
        if (TextUtils.isEmpty(content)){
            return;
        }
        searchContent = content;
        UMengUtil.mobClickEvent(this, "search", "searchValue", searchContent);
        llSearchData.setVisibility(View.VISIBLE);
        llTop.setVisibility(View.INVISIBLE);
        hideSoftKeyboard();
        searChData();
        // The insert result is only logged; history is not reloaded here, since llTop is hidden
        // while results show.
        long count = DbUtils.newInstance().insert(new HistoryItem(content));
        KLog.e("search : "+count);
        // EventBus subscribers get the new query after the new fragments already exist.
        EventBus.getDefault().post(new EventBusBoss.notifySearchContnt(content));
        if (searchVideoFragment != null) {
            searchVideoFragment.searchAgain();
        }

        if (fragment !=null) {
            fragment.searchAgain();
        }
        if (searchCourseFrament != null) {
            searchCourseFrament.searchAgain();
        }
        if (allFragment != null) {
            allFragment.searchAgain();
        }

        if (searchUserFragment !=null){
            searchUserFragment.searchAgain();
        }
        if (searchSeminarFragment != null){
            searchSeminarFragment.searchAgain();
        }

    }
}
