/*
 * Builds the header row of the home list: an auto-scrolling banner, a five-column category grid
 * and a three-page column pager with a dot indicator. Each bind sends three network requests. One
 * fills the banner, one fills a nested MultiTypeAdapter that uses HeaderViewCateBinder for the
 * grid, and one loads column videos paged by a running offset. The binder keeps state across
 * binds: the banner view, the banner list used to resolve taps, the offset, the refresh icon with
 * its rotation, and an isFirst flag. That flag lets only the first successful column response
 * build the three topic fragments and the pager adapter. The host screen must forward onResume and
 * onPause so the banner starts and pauses scrolling.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.HomeCates;
import com.pritelix.mevideos.app.bean.http.InterestCatesBean;
import com.pritelix.mevideos.app.bean.http.ResponseHomeBanner;
import com.pritelix.mevideos.app.bean.http.ResponseHomeColumn;
import com.pritelix.mevideos.app.db.dao.CateDao;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.HomeTopPagerAdapter;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.SeminarDetailActivity;
import com.pritelix.mevideos.app.module.Video.adapter.MzBannerHolder;
import com.pritelix.mevideos.app.module.Video.fragment.TopicFragment;
import com.pritelix.mevideos.app.module.Video.fragment.TopicThreeFragment;
import com.pritelix.mevideos.app.module.Video.fragment.TopicTweeFragment;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.me.activity.AboutService;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.rd.PageIndicatorView;
import com.socks.library.KLog;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class HeaderViewBinder extends ItemViewBinder<Header, HeaderViewBinder.ItemHolder> {
    /**
     * Banner list from the latest non-empty banner response, indexed by tap position in
     * topBannerClick; stays null until such a response arrives.
     */
    private List<ResponseHomeBanner.BannersBean> bannersBeans;
    /**
     * Captured from the first holder bound only, so onResume and onPause always act on that banner
     * view.
     */
    private  MZBannerView<ResponseHomeBanner.BannersBean> mzBannerView;
    /**
     * Running count of column videos received, sent as the offset of both the column and category
     * requests; for example 0, then 10 after a page of 10, then 20.
     */
    private int offset = 0;
    private TopicTweeFragment twee;
    private TopicThreeFragment three;
    private TopicFragment topicFragment;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * Replaced by the current holder's icon on every bind; star and stop animate whichever icon
     * was bound last.
     */
    private ImageView imgRightRefresh;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Stays null until star first runs; stop checks it before clearing.
     */
    private RotateAnimation rotate;
    /**
     * Read during each bind and passed into a new HeaderViewCateBinder, so it must be set before
     * binding; while it is null, category taps do nothing.
     */
    private HeaderPostionClickListener headerPostionClickListener;

    /**
     * Latest successful column response; initFragmetns reads it to fill the fragments' arguments.
     */
    private ResponseHomeColumn resPonsHomeColumnumn;
    private ResponseHomeColumn resPonsHomeColumnumn2;


    /**
     * Used for resources, banner page holders and analytics; the FragmentManager backs the column
     * pager adapter.
     */
    private final Activity activity;
    private final FragmentManager fragmentManager;
    public HeaderViewBinder(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        KLog.e("HeaderView  Constucor ");
    }
    public void setHeaderClickListener(HeaderPostionClickListener headerPostionClickListener){
        this.headerPostionClickListener=headerPostionClickListener;
    }

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View root2 = inflater.inflate(R.layout.layout_banner_test, root, false);
        return new ItemHolder(root2);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemHolder holder, @NonNull Header test) {
        if (mzBannerView==null){
            mzBannerView=holder.mzBannerView;
        }
        KLog.e("HeaderView  notifyData ");
        // Banner pages advance every 5000 ms once started.
        holder.mzBannerView.setDelayedTime(5000);
        holder.mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                topBannerClick(view, position);
            }
        });
        if (test.getBanner()!=null){
            int size=test.getBanner().getBanners().size();
        }
        // The banner is filled asynchronously; until the response arrives it shows no pages.
        initBanner(holder.mzBannerView);
        imgRightRefresh = holder.imgRightRefresh;
        // A new adapter is made on every bind, so the grid stays empty until getCates answers; the
        // field always points at the newest adapter, which is the one getCates fills.
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(InterestCatesBean.class, new HeaderViewCateBinder(headerPostionClickListener,activity) );

        holder.cateRecyclerView.setAdapter(multiTypeAdapter);
        getCates(holder);
        String[] titles=activity.getResources().getStringArray(R.array.cateTitles);

        // A limit of 3 with only three pages keeps every column fragment created while the user
        // swipes.
        holder.viewPager.setOffscreenPageLimit(3);
        if (fragments!=null){
            int size=fragments.size();
        }
        viewPager = holder.viewPager;
        // Keeps the selected indicator dot in step with the visible pager page.
        holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                holder.pageIndicatorView.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Three dots, matching the three fragments initFragmetns creates.
        holder.pageIndicatorView.setCount(3);
        holder.pageIndicatorView.setSelected(0);
        KLog.e("Test setData");
        // Each tap logs an analytics event and asks for the next page of columns from the current
        // offset.
        holder.txtChangeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengUtil.mobClickEvent(v.getContext(),"homeColumnRefresh");
                refreshdata(holder);
            }
        });
        // Initial column load for this bind; it also starts the refresh icon spinning.
        refreshdata(holder);

    }

   /**
    * Posts the banner request. On a non-null response with at least one banner, it stores the list
    * for tap lookup, gives each page an MzBannerHolder and starts scrolling. A null or empty
    * response leaves the banner as it was.
    */
   private void initBanner(final MZBannerView<ResponseHomeBanner.BannersBean> mzBannerView) {
        OkGo.<ResponseHomeBanner>post("https://api.videos.example/yh/api/10021002").execute(new com.pritelix.mevideos.app.http.JsonCallback<ResponseHomeBanner>(ResponseHomeBanner.class) {
            @Override
            public void onSuccess(ResponseHomeBanner responseHomeBanner) {
                if (responseHomeBanner == null || responseHomeBanner.getBanners() == null || responseHomeBanner.getBanners().size() == 0) {
                    return;
                }
                bannersBeans = responseHomeBanner.getBanners();
                mzBannerView.setPages(responseHomeBanner.getBanners(), new MZHolderCreator<MzBannerHolder>() {
                    @Override
                    public MzBannerHolder createViewHolder() {
                        return new MzBannerHolder(activity);
                    }
                });
                mzBannerView.start();
            }

        });

       
    }

    private  List<ResponseHomeBanner.BannersBean> banners;


    /**
     * Spins the refresh icon about its own centre at constant speed. It plays once and repeats
     * once, so two full turns take 1500 × 2 = 3000 ms. refreshdata calls it before each request;
     * if no row has been bound yet there is no icon, and it only logs.
     */
    public void star() {
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotate.setInterpolator(interpolator);
        rotate.setDuration(1500);//设置动画持续周期
        rotate.setRepeatCount(1);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(0);
        if (imgRightRefresh != null) {
            KLog.e("rotate is start");
            imgRightRefresh.startAnimation(rotate);
        } else {
            KLog.e("rotate is null");
        }

    }


    /**
     * Stops the spin early; it does nothing if star never ran or no icon is bound.
     */
    public void stop() {
        if (rotate != null) {
            if (imgRightRefresh != null) {
                imgRightRefresh.clearAnimation();
            }
        }
    }

    /**
     * True until the first successful column response; it chooses between building the pager and
     * handing later data to distributionData.
     */
    private boolean isFirst = true;
    /**
     * Posts userId, offset and a limit of 10 as a JSON body. A null or unsuccessful response
     * returns before stop(), so the icon finishes its 3000 ms spin on its own.
     */
    private void refreshdata(final ItemHolder holder) {
        star();
        String userId = LoginManager.newInstance().getUserId();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("offset", String.valueOf(offset));
        map.put("limit", "10");
        OkGo.<ResponseHomeColumn>post("https://api.videos.example/yh/api/10021024")
                .upJson(new JSONObject(map))
                .execute(new JsonCallback<ResponseHomeColumn>(ResponseHomeColumn.class) {

                    @Override
                    public void onSuccess(ResponseHomeColumn response) {
                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        stop();
                        // The offset advances only on non-empty pages, so after an empty page the
                        // next request repeats the same offset.
                        if (response != null && response.getVideos().size() > 0) {
                            KLog.e("OK Header  newd data" + response.getVideos().size());
                            offset = offset + response.getVideos().size();
                        }
                        // Must be stored before initFragmetns runs, because the fragments take
                        // their arguments from this field.
                        resPonsHomeColumnumn = response;
                        bindHeaderData(holder, response);
                        // On the first success the three fragments and their pager adapter are
                        // created; every later success goes to distributionData instead.
                        if (isFirst) {
                            initFragmetns();
                            HomeTopPagerAdapter adatper = new HomeTopPagerAdapter(fragmentManager, fragments);
                            holder.viewPager.setAdapter(adatper);

                        } else {
                            distributionData(response);
                        }
                        isFirst = false;
                    }
                });
    }

    /**
     * Sends the same userId, offset and limit body as the column request, so the current column
     * offset is passed here as well.
     */
    private void getCates(final ItemHolder holders) {
        String userId = LoginManager.newInstance().getUserId();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("offset", String.valueOf(offset));
        map.put("limit", "10");
        OkGo.<HomeCates>post("https://api.videos.example/yh/api/10091006")
                .upJson(new JSONObject(map))
                .execute(new JsonCallback<HomeCates>(HomeCates.class) {

                    @Override
                    public void onSuccess(HomeCates response) {
                        if (response == null || !response.isSuccess()) {
                            return;
                        }
                        // Results go into whichever grid adapter the latest bind created; a
                        // response that arrives before any bind is dropped.
                        if (multiTypeAdapter != null) {
                            // Takes the first five categories, matching the 5-column grid and the
                            // five fallback icons and English titles in HeaderViewCateBinder. With
                            // fewer than five categories, all of them are taken.
                            List<InterestCatesBean> jpayer = response.getInterestCates().subList(0, Math.min(5, response.getInterestCates().size()));
                            multiTypeAdapter.setItems(jpayer);
                            multiTypeAdapter.notifyDataSetChanged();
                            // The same categories shown in the grid are written through
                            // CateDao.
                            CateDao.getInstance().addOrUpateCates(jpayer);
                        }

                    }
                });
    }

    private void bindHeaderData(ItemHolder holder, ResponseHomeColumn response) {
        if (response == null || response.getVideos().size() <= 0) {
            return;
        }
        if (holder == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
    }

    public void setItemss() {

    }

    /**
     * Rebuilds the list in fixed page order: TopicFragment, then TopicTweeFragment, then
     * TopicThreeFragment. Each gets the stored column response under "he", and the last two also
     * get a "type" string. The list order is the pager's page order.
     */
    private List<Fragment> initFragmetns() {
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        fragments = new ArrayList<>();
        topicFragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("he", resPonsHomeColumnumn);
        topicFragment.setArguments(bundle);


        Bundle twoBundle = new Bundle();
        twoBundle.putSerializable("he", resPonsHomeColumnumn);
        twoBundle.putString("type", "twee");

        Bundle threeUnle = new Bundle();
        threeUnle.putSerializable("he", resPonsHomeColumnumn);
        threeUnle.putString("type", "three");
        twee = new TopicTweeFragment();
        twee.setArguments(twoBundle);
        three = new TopicThreeFragment();
        three.setArguments(threeUnle);

        fragments.add(topicFragment);
        fragments.add(twee);
        fragments.add(three);
        return fragments;
    }

    private List<ResponseHomeColumn> getDatas() {
        List<ResponseHomeColumn> list = new ArrayList<>();
        list.add(new ResponseHomeColumn("one"));
        list.add(new ResponseHomeColumn("one"));
        list.add(new ResponseHomeColumn("one"));
        return list;
    }
    /**
     * Restarts banner scrolling; it does nothing before the first bind.
     */
    public void onResume(){
        if (mzBannerView!=null){
            mzBannerView.start();
        }
    }

    /**
     * Pauses banner scrolling; it does nothing before the first bind.
     */
    public void onPause(){
        if (mzBannerView!=null){
            mzBannerView.pause();
        }
    }

    /**
     * Looks up every view once per inflated row. The five-column grid layout is set here, so binds
     * only need to swap the grid's adapter.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView imgBig;
        private CircleImageView imgUserHead;
        private TextView txtTitle;
        private TextView txtNamesss;
        private TextView txtType;
        private TextView txtThuncount;
        private ImageView imgRightRefresh;
        private ImageView imgHot;
        private TextView txtHot;

        private  TextView txtChangeData;
        private MZBannerView<ResponseHomeBanner.BannersBean> mzBannerView;
        private RecyclerView cateRecyclerView;
        private PageIndicatorView pageIndicatorView;
        private ViewPager viewPager;

        public ItemHolder(View itemView) {
            super(itemView);
            mzBannerView=itemView.findViewById(R.id.bannerViewss);
            cateRecyclerView = itemView.findViewById(R.id.recyclerViewType);
            viewPager = itemView.findViewById(R.id.viewPagerColumn);
            cateRecyclerView.setLayoutManager(new GridLayoutManager(cateRecyclerView.getContext(),5));
            txtChangeData=itemView.findViewById(R.id.txtChangeData);
            imgBig = itemView.findViewById(R.id.imgBig);
            imgUserHead = itemView.findViewById(R.id.imgUserHead);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtNamesss = itemView.findViewById(R.id.txtNamesss);
            txtType = itemView.findViewById(R.id.txtType);
            txtThuncount = itemView.findViewById(R.id.txtThuncount);
            imgRightRefresh = itemView.findViewById(R.id.imgRightRefresh);
            pageIndicatorView = itemView.findViewById(R.id.pageIndicatorView);


        }
    }
    //banner点击事件
    private void topBannerClick(View view, int position) {
        // Resolves the tapped banner from bannersBeans by position and opens a screen by its type.
        // "link" opens AboutService with the title and link, and "video" starts playback.
        // "seminar" and "course" open only when their payload is non-null, while "user" and "gif"
        // open nothing. Every tap is then logged.
        KLog.e("TopBanner clickListener ");
        Context context = view.getContext();
        ResponseHomeBanner.BannersBean bean = bannersBeans.get(position);
        if (bean.getType().equals("link")) {
            Intent intent = new Intent(context, AboutService.class);
            intent.putExtra("ABOUT_NAME", "link");
            intent.putExtra("put_title", bean.getTitle());
            intent.putExtra("put_link", bean.getTypeRef());
            context.startActivity(intent);

        } else if (bean.getType().equals("user")) {
        } else if (bean.getType().equals("video")) {
            PlayVideoActivity.startPlayActivity(context, bean.getTypeRef());
        } else if (bean.getType().equals("gif")) {
        } else if (bean.getType().equals("seminar")) {
            if (bean.getSeminar() != null) {
                SeminarDetailActivity.start(context, bean.getSeminar(), -1);
            }
        } else if (bean.getType().equals("course")) {
            if (bean.getCourse() != null) {
                CourseDetailActivity.start(context, String.valueOf(bean.getCourse().getCourseId()), bean.getCourse().getUserId(), bean.getCourse().getBuyStatus());

            }
        }
        // Analytics uses a 1-based index: tapping position 0 logs "banner1".
        int p = position + 1;
        String keys = "banners";
        keys = keys + p;
        UMengUtil.mobClickEvent(activity, "banners", createMaps(p));
        KLog.e("keys ", keys + "  postion " + position + " types: " + createMaps(p).toString());

    }

    /**
     * Builds the analytics parameter map, for example 2 gives {"bannerType": "banner2"}.
     */
    private HashMap<String, String> createMaps(int postion) {
        HashMap<String, String> map = new HashMap<>();
        map.put("bannerType", "banner" + postion);
        return map;
    }

    private void distributionData(ResponseHomeColumn response) {

    }
        /**
         * Implemented by the host; HeaderViewCateBinder calls it with the tapped view and the
         * zero-based grid position.
         */
        public interface HeaderPostionClickListener{
        void itemClick(View v,int position);
    }
}
