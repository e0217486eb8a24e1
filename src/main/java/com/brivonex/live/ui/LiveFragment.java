/*
 * Hosts a live screen with an auto-cycling banner above two tabbed child lists, forecast at index
 * 0 and review at index 1, plus pull-to-refresh. Banner data comes from the view model's LiveData
 * through BannerDataObserver. The observer refills mBannerList, which the banner adapter was
 * given, then sets banner and divider visibility. App-bar scrolling sets mBannerIsGoneInViewArea;
 * that flag and mCurrentAdId decide when banner page changes and full re-expansion report an ad
 * exposure. The refresh listener, tab event and banner callbacks use objects that lazyInit
 * creates, so they assume it has already run.
 */
package com.brivonex.live.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brivonex.bar.TitleBar;
import com.brivonex.basenet.ResponseKt;
import com.brivonex.basenet.data.Response;
import com.brivonex.commlib.base.LazyFragment;
import com.brivonex.commlib.base.adapter.LiveTabPagerAdapter;
import com.brivonex.commlib.base.viewbinding.BaseBindingTitleFragment;
import com.brivonex.commlib.widget.netstate.RootDelegate;
import com.brivonex.commres.widget.TextSizePagerTitleView;
import com.brivonex.live.R;
import com.brivonex.live.data.BannerItemData;
import com.brivonex.live.data.LiveBannerData;
import com.brivonex.live.binding.LiveFragmentBinding;
import com.brivonex.live.net.LiveViewModel;
import com.brivonex.live.ui.livelist.adapter.LiveBannerAdapter;
import com.brivonex.live.ui.livelist.fragment.ForecastFragment;
import com.brivonex.live.ui.livelist.fragment.ReviewFragment;
import com.brivonex.live_export.data.LiveListItemData;
import com.brivonex.live_export.constant.CheckLiveTabEvent;
import com.brivonex.live_export.constant.LiveTabConstants;
import com.brivonex.live_export.event.LiveStatistics;
import com.brivonex.live_export.router.LiveRouterPath;
import com.brivonex.logutil.LogUtil;
import com.brivonex.service.app.AppContext;
import com.brivonex.service.jump.JumpUtil;
import com.brivonex.service.annotation.Route;
import com.brivonex.utils.os.DensityUtil;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播
 */
@Route
public final class LiveFragment extends BaseBindingTitleFragment<LiveFragmentBinding> {
    private LiveViewModel mLiveViewModel;
    private LiveBannerAdapter mBannerAdapter;
    /**
     * The same list instance is handed to LiveBannerAdapter in initBanner and is only cleared and
     * refilled in place, each time followed by notifyDataSetChanged, so the adapter and this field
     * keep pointing at one list.
     */
    private final ArrayList<LiveBannerData> mBannerList = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    private ForecastFragment mForecastFragment;
    private ReviewFragment mReviewFragment;
    /**
     * Tab index: 0 selects forecast and 1 selects review, matching the order of tabTitles and of
     * getFragments().values().
     */
    private int mCurrentTab = 0;
    /**
     * Becomes true once the app bar has collapsed by at least mBannerAndMarginTopHeight and false
     * only when fully expanded; while true, banner page changes report no exposure.
     */
    private boolean mBannerIsGoneInViewArea = false;
    /**
     * Id of the banner item currently shown; it becomes null when that item has no live or banner
     * payload, and exposure reports are then skipped.
     */
    private String mCurrentAdId = "";
    /**
     * Collapse distance in pixels at which the banner counts as scrolled away; for example, 216 dp
     * on a density-3 screen is 648 px.
     */
    private int mBannerAndMarginTopHeight;
    /**
     * Read once in tabInit, where a "message_type" of "review" or "forecast" picks the starting
     * tab; any other value or a null bundle leaves tab 0.
     */
    public Bundle extras;

    @Override
    public boolean supportNetLayout() {
        return true;
    }

    @Override
    public void initView() {
        RootDelegate delegate = getRootDelegate();
        TitleBar titleBar = delegate.getTitleBar();
        // The delegate may supply no title bar, so hiding is skipped in that case.
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }

        delegate.showContent();
        // Retry restores the content view and re-requests only the banner data; the child tab
        // lists are not reloaded here.
        delegate.setNetRetryClick(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                delegate.showContent();
                getPlayLiveList();
            }
        });

        // Only pull-down refresh is offered; the banner list is fetched as a whole.
        getMBinding().refreshLayout.setEnableLoadMore(false);

        mBannerAndMarginTopHeight = DensityUtil.INSTANCE.dp2px(AppContext.INSTANCE.getApplication(), 216);
    }

    @Override
    public void initViewModel() {
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }

    @Override
    public void initListener() {
        getMBinding().refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                getPlayLiveList();
                // Besides the banner, only the currently selected tab's list is refreshed; the
                // other tab keeps its data until selected and refreshed.
                if (mCurrentTab == 0) {
                    mForecastFragment.refreshData();
                } else if (mCurrentTab == 1) {
                    mReviewFragment.refreshData();
                }
            }
        });
        getMBinding().appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout it, int i) {
                // The app bar reports its offset as zero or negative while collapsing, so negating
                // it gives the scrolled distance; e.g. i = -700 gives 700, which is at least 648,
                // so the banner counts as gone.
                int offset = -i;
                if (offset >= mBannerAndMarginTopHeight) {
                    mBannerIsGoneInViewArea = true;
                    LogUtil.d("banner---- 完全离开视图区域");
                } else if (offset <= 0) {  //banner完全展示在视图区域
                    mBannerIsGoneInViewArea = false;
                    LogUtil.d("banner---- banner完全展示在视图区域,需要上报到神策");
                    // mCurrentAdId turns null when the selected banner item lacks its payload, so
                    // nothing is reported then.
                    if (mCurrentAdId != null) {
                        LiveStatistics.INSTANCE.reportAdvertisingExposure(mCurrentAdId, "直播页");
                    }
                }
            }
        });
    }

    // 获取banner列表
    private void getPlayLiveList() {
        // Each call registers another BannerDataObserver with this fragment as lifecycle owner;
        // whether earlier observers also keep receiving updates depends on which LiveData
        // getLiveListData returns.
        mLiveViewModel.getLiveListData().observe(this, new BannerDataObserver());
    }

    // 观察者处理banner和list数据显示
    private final class BannerDataObserver implements Observer<Response<ArrayList<LiveBannerData>>> {
        @Override
        public void onChanged(Response<ArrayList<LiveBannerData>> it) {
            handleResponse(it);
        }

        /**
         * ResponseKt.handleResponse receives three callbacks: one that shows content and ends the
         * refresh animation, one for the data, and one taking a status and message.
         */
        public final void handleResponse(Response<ArrayList<LiveBannerData>> response) {
            ResponseKt.handleResponse(response, new Function0<Unit>() {
                @Override
                public final Unit invoke() {
                    getRootDelegate().showContent();
                    getMBinding().refreshLayout.finishRefresh();
                    return Unit.INSTANCE;
                }
            }, new Function1<ArrayList<LiveBannerData>, Unit>() {
                @Override
                public final Unit invoke(ArrayList<LiveBannerData> bannerData) {
                    // Clearing first means a null or empty result leaves no stale items; the data
                    // is read from response.getData() rather than from the callback's argument.
                    mBannerList.clear();
                    Collection<LiveBannerData> data = response.getData();
                    // With no items the banner is hidden, so updateStateBarByBanner below sees it
                    // as GONE and hides the divider.
                    if (data == null || data.isEmpty()) {
                        getMBinding().banner.setVisibility(View.GONE);
                    } else {
                        getMBinding().banner.setVisibility(View.VISIBLE);
                        ArrayList<LiveBannerData> newData = response.getData();
                        // Null was already handled by the branch above; this only asserts it
                        // before addAll.
                        Objects.requireNonNull(newData);
                        mBannerList.addAll(newData);
                        mBannerAdapter.notifyDataSetChanged();
                    }

                    // Runs in both branches so the divider and immersion bar always follow the new
                    // banner state.
                    updateStateBarByBanner();
                    return Unit.INSTANCE;
                }
            }, new Function2<Integer, String, Unit>() {
                @Override
                public final Unit invoke(Integer status, String message) {
                    // On failure the banner is hidden but mBannerList keeps its old items, and the
                    // error view is given the response's status rather than the callback's status
                    // argument.
                    getMBinding().banner.setVisibility(View.GONE);

                    getRootDelegate().showError(response.getStatus());
                    return Unit.INSTANCE;
                }
            });
        }

    }

    @Override
    public void lazyInit() {
        // Both child fragments must exist before tabInit, because getFragments reads these fields;
        // otherwise the pager would be given null pages.
        mForecastFragment = ForecastFragment.Companion.newInstance();
        mReviewFragment = ReviewFragment.Companion.newInstance();
        tabInit();
        // initBanner runs before the first fetch so mBannerAdapter exists when the observer calls
        // notifyDataSetChanged.
        initBanner();
        getPlayLiveList();
    }

    // 初始化BannerView
    private void initBanner() {
        // Auto-advance interval of 5000 ms.
        getMBinding().banner.setLoopTime(5000L);
        mBannerAdapter = new LiveBannerAdapter(requireContext(), mBannerList);
        getMBinding().banner.setAdapter(mBannerAdapter);
        //取消indicator
        getMBinding().banner.removeIndicator();
        getMBinding().banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("banner onPageSelected");
                // 设置当前 bannerAdId
                LiveBannerData data = mBannerList.get(position);
                // Live items are identified by room id and other items by banner id; a missing
                // payload yields null.
                if (data.getIsTypeOfLive()) {
                    LiveListItemData live = data.getLive();
                    mCurrentAdId = live != null ? live.getRoomId() : null;
                } else {
                    BannerItemData bannerItem = data.getBanner();
                    mCurrentAdId = bannerItem != null ? bannerItem.getId() : null;
                }

                //新的 currentAdId 如果 当前 banner 没有离开画面，上报到神策
                if (!mBannerIsGoneInViewArea && mCurrentAdId != null) {
                    LiveStatistics.INSTANCE.reportAdvertisingExposure(mCurrentAdId, "直播页");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getMBinding().banner.addBannerLifecycleObserver(this).setOnBannerListener(new OnBannerListener<Object>() {
            @Override
            public final void OnBannerClick(Object data, int position) {
                if (mBannerList.get(position).getIsTypeOfLive()) {
                    LiveListItemData live = mBannerList.get(position).getLive();
                    // Opening the play screen needs both a live id and a room id; when the live is
                    // missing or isRoomIdOrIdEmpty is true, a toast is shown instead.
                    if (live != null && !live.isRoomIdOrIdEmpty()) {
                        LiveStatistics.INSTANCE.reportBannerClick(String.valueOf(live.getRoomId()), "直播页");
                        Bundle bundle = new Bundle();
                        Integer id = live.getId();
                        Objects.requireNonNull(id);
                        bundle.putInt("live_id", id);
                        String roomId = live.getRoomId();
                        Objects.requireNonNull(roomId);
                        bundle.putString("room_id", roomId);
                        // The play screen receives a bundle under "router_bundle" holding
                        // "live_id" as an int and "room_id" as a string.
                        ARouter.getInstance().build(LiveRouterPath.LIVE_PLAY_DETAIL).withBundle("router_bundle", bundle).navigation();
                    } else {
                        showToast(getString(R.string.live_id_is_error_tip));
                    }
                } else {
                    BannerItemData bannerItem = mBannerList.get(position).getBanner();
                    // For non-live items a null bannerItem is still reported and null is passed to
                    // jumpTo.
                    LiveStatistics.INSTANCE.reportBannerClick(bannerItem != null ? bannerItem.getId() : null, "直播页");
                    JumpUtil.INSTANCE.jumpTo(bannerItem != null ? bannerItem.getAddressUrl() : null);
                }

            }
        });
    }

    /**
     * Kotlin's mapOf keeps insertion order, so values() yields forecast then review, which matches
     * tab indices 0 and 1.
     */
    private final Map<String, LazyFragment> getFragments() {
        return MapsKt.mapOf(TuplesKt.to(LiveTabConstants.LIVE_TAB_FORECAST, this.mForecastFragment), TuplesKt.to(LiveTabConstants.LIVE_TAB_REVIEW, this.mReviewFragment));
    }

    /**
     * Moves the indicator helper and the pager together; the pager listener in tabInit then sets
     * mCurrentTab again to the same value.
     */
    private final void switchTab(int tab) {
        this.mCurrentTab = tab;
        mFragmentContainerHelper.handlePageSelected(this.mCurrentTab);
        getMBinding().viewPager.setCurrentItem(tab);
    }

    private final void tabInit() {
        ArrayList<String> tabTitles = CollectionsKt.arrayListOf(getString(R.string.live_forecast), getString(R.string.live_review));
        List<LazyFragment> fragments = CollectionsKt.toList(this.getFragments().values());
        LiveTabPagerAdapter pagerAdapter = new LiveTabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        ViewPager viewPager = getMBinding().viewPager;
        viewPager.setAdapter(pagerAdapter);
        // With two tabs the limit is 2, so both child pages stay created while switching.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        CommonNavigator navigator = new CommonNavigator(requireContext());
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TextSizePagerTitleView view = new TextSizePagerTitleView(context, 15, 17);
                // 35 dp horizontal padding on each side of every tab title.
                int paddingStart = DensityUtil.INSTANCE.dip2px(requireContext(), 35f);
                int paddingEnd = DensityUtil.INSTANCE.dip2px(requireContext(), 35f);
                view.setPadding(paddingStart, 0, paddingEnd, 0);
                view.setNormalColor(getColors(R.color.C_666666));
                view.setSelectedColor(getColors(R.color.C_000000));
                // Guards against an index beyond the title list, leaving the view without text.
                if (index < tabTitles.size()) {
                    view.setText(tabTitles.get(index));
                }

                // A tab click only moves the pager; the pager listener then updates the indicator
                // helper and mCurrentTab.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        getMBinding().viewPager.setCurrentItem(index);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed width, here 29 dp wide and 2 dp high, under
                // the selected title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(DensityUtil.INSTANCE.dip2px(requireContext(), 29f));
                linePagerIndicator.setLineHeight(DensityUtil.INSTANCE.dip2px(requireContext(), 2f));
                linePagerIndicator.setColors(getColors(R.color.C_1E96E5));
                return linePagerIndicator;
            }
        };
        mCommonNavigatorAdapter = adapter;
        navigator.setAdapter(adapter);
        getMBinding().tabLayout.setNavigator(navigator);
        // The helper animates the tab indicator on page changes with a 2f overshoot over 300 ms.
        mFragmentContainerHelper = new FragmentContainerHelper(getMBinding().tabLayout);
        mFragmentContainerHelper.setInterpolator(new OvershootInterpolator(2f));
        mFragmentContainerHelper.setDuration(300);
        getMBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mFragmentContainerHelper.handlePageSelected(position);
                mCurrentTab = position;
            }
        });
        // Applies a starting tab requested through extras.
        if (extras != null) {
            String messageType = extras.getString("message_type");
            if (messageType != null) {
                switch (messageType) {
                    case "review":
                        this.switchTab(1);
                        break;
                    case "forecast":
                        this.switchTab(0);
                        break;
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onCheckLiveTabEvent(CheckLiveTabEvent event) {
        // Any checkTab other than the forecast constant, including null, selects review; calling
        // equals on the constant keeps a null checkTab from throwing.
        mCurrentTab = !LiveTabConstants.LIVE_TAB_FORECAST.equals(event.getCheckTab()) ? 1 : 0;
        getMBinding().viewPager.setCurrentItem(mCurrentTab);
        // Rebuilds the title views, then tells the indicator directly which page is selected.
        mCommonNavigatorAdapter.notifyDataSetChanged();
        getMBinding().tabLayout.onPageSelected(mCurrentTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the divider and status-bar style each time the screen returns.
        updateStateBarByBanner();
        // Starting, stopping and destroying all happen only while the banner is visible, so a
        // hidden banner is never started here.
        if (getMBinding().banner.getVisibility() == View.VISIBLE) {
            getMBinding().banner.start();
        }
    }

    /**
     * A visible, non-empty banner shows the divider line and calls initImmersionBar(false); any
     * other state hides the line and calls initImmersionBar(true).
     */
    private final void updateStateBarByBanner() {
        boolean isVisible = getMBinding().banner.getVisibility() == View.VISIBLE;
        boolean isListEmpty = mBannerList.isEmpty();
        if (isVisible && !isListEmpty) {
            getMBinding().viewLine.setVisibility(View.VISIBLE);
            this.initImmersionBar(false);
        } else {
            getMBinding().viewLine.setVisibility(View.GONE);
            this.initImmersionBar(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (getMBinding().banner.getVisibility() == View.VISIBLE) {
            getMBinding().banner.stop();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner is destroyed only if it is visible when the view is torn down.
        if (getMBinding().banner.getVisibility() == View.VISIBLE) {
            getMBinding().banner.destroy();
        }

    }

}
