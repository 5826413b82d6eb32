/*
 * Shows up to three banner images from a home-module JSON in fixed image slots, and each slot
 * opens its banner's jump target when tapped. setData parses the module into MTopBannerData, loads
 * images into img1 to img3 in list order, and attaches a click listener to each filled slot. A
 * click records a tracking event, then navigates through JumpHelper with the Activity captured at
 * construction.
 */
package com.elrevel.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app363258.R;
import com.elrevel.shoppingguide.page.index.home.obj.HomePickData;
import com.elrevel.shoppingguide.page.index.home.obj.MTopBannerData;
import com.elrevel.shoppingguide.util.jump.helper.JumpHelper;
import com.elrevel.shoppingguide.util.track.event.model.EventTrackUtil;
import com.elrevel.shoppingguide.util.track.event.model.TrackEventBean;
import com.lordatix.lib_base.entity.JumpBean;
import com.lordatix.lib_view.imageview.ImageLoader;
import com.lordatix.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 三图样式 独立View
 */
public class JigsawPuzzleStyle3View extends FrameLayout {
    @Bind(com.umeng.R.id.root)
    LinearLayout root;
    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;
    private Context appContext;
    private HomePickData pickData;
    private MTopBannerData bannerData;
    private Activity activity;
    private String moduleJson;
    private String moduleTitle;
    private int position;

    public JigsawPuzzleStyle3View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * ButterKnife.bind needs the inflated layout already attached, so the inflate call stays
     * first; the Activity cast requires an Activity context.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style3, this, true);
        ButterKnife.bind(this);
        appContext = getContext().getApplicationContext();
        activity = (Activity) getContext();
    }

    /**
     * Click events are numbered by slot index, not by this position argument.
     */
    public void setData(HomePickData pickData, int position) {
        this.position = position;
        this.pickData = pickData;
        try {
            //模块标题
            moduleTitle = this.pickData.getModuleTitle();
            //数据
            moduleJson = this.pickData.getModuleDataJsonStr();
            // A parse exception clears bannerData, so the previous call's banners are not wired
            // again for this module. A null JSON string yields null, which skips rendering.
            bannerData = new Gson().fromJson(moduleJson, new TypeToken<MTopBannerData>() {
            }.getType());
        } catch (Exception e) {
            bannerData = null;
        }
        if (null != bannerData && null != bannerData.getBannerItemList() && !bannerData.getBannerItemList().isEmpty()) {
            // The list maps banner index to slot in order, so banner i fills img(i+1).
            List<SuperDraweeView> superDraweeViews = new ArrayList<>();
            superDraweeViews.add(img1);
            superDraweeViews.add(img2);
            superDraweeViews.add(img3);
            for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
                // Caps filling at the three slots: with five banners only the first three show;
                // with two, img3 is left untouched and keeps whatever an earlier call gave it.
                if (i < superDraweeViews.size()) {
                    MTopBannerData.BannerItem item = bannerData.getBannerItemList().get(i);
                    ImageLoader.getInstance(appContext).loadImage(item.getBannerImgUrl(), superDraweeViews.get(i), 0.0F);
                    // Copied into an effectively final local so the lambda can use it; slot 0
                    // produces an event name ending in banner1.
                    final int index = i;
                    superDraweeViews.get(i).setOnClickListener(view -> {
                        // The bean is read at tap time from the item captured for this slot; a
                        // null bean makes the tap do nothing.
                        JumpBean jumpBean = item.getJumpBean();
                        if (null != jumpBean) {
                            int jumpType = jumpBean.getJump_type();//跳转类型
                            TrackEventBean vo = new TrackEventBean();
                            vo.setEventType("click");
                            vo.setEventName("首页轮播banner" + String.valueOf(index + 1));
                            vo.setPagePath("首页/首页顶部分类1");//固定值
                            // 跳转路径
                            Properties properties = new Properties();
                            // Jump type 1 is tracked as goods with the jump value stored under
                            // "gid"; other types are tagged normal and get their properties from
                            // putJumpProperties.
                            if (jumpType == 1) {//商品详情
                                vo.setTargetType("goods");
                                properties.put("gid", jumpBean.getJump_value());
                            } else {//其他
                                vo.setTargetType("normal");
                                properties = EventTrackUtil.putJumpProperties(properties, jumpBean);
                            }
                            vo.setProperties(properties);
                            // The event is tracked first; then the click URL is built from the
                            // same page path and event name and passed along with the jump bean.
                            EventTrackUtil.trackEvent(appContext, vo.getEventType(), vo.getEventName(), vo.getPagePath(), vo.getTargetType(), vo.getProperties());
                            String clickUrl = EventTrackUtil.buildClickUrl(false, vo.getPagePath(), vo.getEventName());
                            JumpHelper.jump(activity, jumpBean, clickUrl);
                        }
                    });
                }
            }
        }
    }

    /**
     * Redirects the background color to the inner root layout, which is what the module actually
     * shows.
     */
    @Override
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }
}
