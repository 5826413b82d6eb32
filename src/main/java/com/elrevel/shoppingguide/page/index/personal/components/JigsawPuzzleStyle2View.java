/*
 * Renders one home-module entry as a staggered grid of banner images that open jump targets when
 * clicked. setData parses the module JSON into MTopBannerData only to decide whether anything
 * should be shown. The image adapter receives the raw HomePickData and span count and builds its
 * own cells. Each banner click records a tracking event through EventTrackUtil, then hands the
 * same jump bean and a derived click URL to JumpHelper. The view must be created with an Activity
 * context, since initView casts it.
 */
package com.elrevel.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app363258.R;
import com.elrevel.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.elrevel.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.elrevel.shoppingguide.page.index.home.obj.HomePickData;
import com.elrevel.shoppingguide.page.index.home.obj.MTopBannerData;
import com.elrevel.shoppingguide.util.jump.helper.JumpHelper;
import com.elrevel.shoppingguide.util.track.event.model.EventTrackUtil;
import com.elrevel.shoppingguide.util.track.event.model.TrackEventBean;
import com.lordatix.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

/**
 * 网格图片样式
 */
public class JigsawPuzzleStyle2View extends FrameLayout {
    @Bind(com.umeng.R.id.root)
    LinearLayout root;
    @Bind(R.id.recycerview)
    RecyclerView recyclerView;
    private Context appContext;
    private HomePickData pickData;
    private MTopBannerData bannerData;
    private Activity activity;
    private String moduleJson;
    private String moduleTitle;
    private int position, spanCount;
    private GridSpacingItemDecoration spacingDecoration;

    public JigsawPuzzleStyle2View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with attachToRoot true must come before ButterKnife.bind, because the bound views
     * live in the inflated layout.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        ButterKnife.bind(this);
        appContext = getContext().getApplicationContext();
        // Throws ClassCastException when the context is not an Activity, for example an
        // application context; the click handler later passes this Activity to JumpHelper.
        activity = (Activity) getContext();
    }

    /**
     * Nothing is rebuilt unless the parsed module has at least one banner item; an empty or
     * missing list leaves the grid as it was.
     */
    public void setData(HomePickData pickData, int spanCount) {
        this.spanCount = spanCount;
        this.pickData = pickData;
        try {
            //模块标题
            moduleTitle = this.pickData.getModuleTitle();
            //数据
            moduleJson = this.pickData.getModuleDataJsonStr();
            bannerData = new Gson().fromJson(moduleJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception e) {
        }
        if (null != bannerData && null != bannerData.getBannerItemList() && !bannerData.getBannerItemList().isEmpty()) {
            // A fresh layout manager and adapter are made on every call, so rebinding the view
            // replaces the previous grid content.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            DetailsStillsAdapter imagesAdapter = new DetailsStillsAdapter(appContext);
            recyclerView.setAdapter(imagesAdapter);
            // The null check stops repeated setData calls from stacking spacing; the decoration
            // keeps the span count from the first call.
            if (spacingDecoration == null) {
                spacingDecoration = new GridSpacingItemDecoration(spanCount, 0, true);
                recyclerView.addItemDecoration(spacingDecoration);
            }
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Declares that adapter changes will not change the RecyclerView's own size, so item
            // updates need not relayout the view itself.
            recyclerView.setHasFixedSize(true);
            imagesAdapter.setData(pickData, spanCount);
            imagesAdapter.setOnBannerClickListener(new DetailsStillsAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(MTopBannerData.BannerItem bannerItem, int position) {
                    JumpBean jumpBean = bannerItem.getJumpBean();
                    if (null != jumpBean) {
                        int jumpType = jumpBean.getJump_type();//跳转类型
                        TrackEventBean vo = new TrackEventBean();
                        vo.setEventType("click");
                        vo.setEventName("首页轮播banner" + String.valueOf(position + 1));
                        vo.setPagePath("首页/首页顶部分类1");//固定值
                        // 跳转路径
                        Properties properties = new Properties();
                        // Jump type 1 is tracked as a goods target with its jump value under
                        // "gid"; every other type is tagged normal and gets its properties from
                        // putJumpProperties.
                        if (jumpType == 1) {//商品详情
                            vo.setTargetType("goods");
                            properties.put("gid", jumpBean.getJump_value());
                        } else {//其他
                            vo.setTargetType("normal");
                            properties = EventTrackUtil.putJumpProperties(properties, jumpBean);
                        }
                        vo.setProperties(properties);
                        // Tracking runs before the jump, and the click URL is built from the same
                        // page path and event name that were just tracked.
                        EventTrackUtil.trackEvent(appContext, vo.getEventType(), vo.getEventName(), vo.getPagePath(), vo.getTargetType(), vo.getProperties());
                        String clickUrl = EventTrackUtil.buildClickUrl(false, vo.getPagePath(), vo.getEventName());
                        JumpHelper.jump(activity, jumpBean, clickUrl);
                    }
                }
            });
        }
    }

    /**
     * Colors the inflated root layout rather than the FrameLayout itself, so callers set the
     * visible module background through this override.
     */
    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }
}
