/*
 * Shows the invite screen: a snapping carousel of poster images, the user's invite code, and a
 * card that combines the selected poster with a QR code of the download address. initView sets up
 * the top bar and the carousel, shows a loading state and asks the presenter for data. The
 * presenter answers through onInviteDataLoaded or onError. Both the first poster and every later
 * page selection go through loadPoster, which redraws the card from the shared inviteCode and
 * downloadUrl fields. The share button either passes a snapshot of the card to ShareManager or
 * asks for storage permission and saves that snapshot to the gallery.
 */
package com.elrevel.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app363258.R;
import com.elrevel.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.elrevel.shoppingguide.page.personal.invite.contract.InviteContract;
import com.elrevel.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.elrevel.shoppingguide.util.common.ClipboardUtil;
import com.elrevel.shoppingguide.util.common.DensityUtil;
import com.elrevel.shoppingguide.util.qrcode.QrCodeUtil;
import com.elrevel.shoppingguide.widget.toast.ToastHelper;
import com.lordatix.lib_base.entity.InvitePosterEntity;
import com.lordatix.lib_base.image.BitmapUtil;
import com.lordatix.lib_base.mvp.BaseMvpActivity;
import com.lordatix.lib_base.mvp.BasePresenter;
import com.lordatix.lib_base.utils.AppUtil;
import com.lordatix.lib_view.loadstatusview.LoadStatusView;
import com.lordatix.lib_view.topbar.QMUITopBar;
import com.lordatix.share.ShareManager;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

/**
 * 文件描述：邀请
 */
public class InviteActivity extends BaseMvpActivity
        implements InviteContract.View {

    /**
     * These fields are filled by InviteActivity$$ViewBinder, so renaming one means changing the
     * binder too.
     */
    @Bind(R.id.recycerview)
    RecyclerView recycerview;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code;
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img;
    @Bind(com.umeng.umcrash.R.id.image)
    ImageView image;

    /**
     * This card is captured as a bitmap for both sharing and saving, so what loadPoster draws into
     * it is exactly what leaves the app.
     */
    @Bind(R.id.card_invite)
    CardView layout_invite;

    @Bind(R.id.layout_action)
    LinearLayout layout_action;

    @Bind(R.id.tv_share)
    AppCompatTextView tv_share;

    private InviteAdapter posterAdapter; // 适配器
    /**
     * Stays null until data arrives, and copyCode and loadPoster skip their code work while it is
     * empty.
     */
    private String        inviteCode; // 邀请码
    /**
     * Kept so that page changes can rebuild the QR code after the entity itself is gone.
     */
    private String        downloadUrl; // 二维码下载地址

    /**
     * The intent carries no extras, because the screen loads everything through the presenter.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, InviteActivity.class);
    }

    @OnClick(R.id.tv_share)
    void share(){
        // This is the same AppUtil.canShare check initView uses to relabel the button, so the
        // label and the action agree.
        if(AppUtil.canShare(getActivityContext())){
            shareCardImage();
        }
        else{
            requestStoragePermissionAndSave();
        }
    }

    @OnClick({R.id.tv_copy, R.id.tv_copy1})
    void copyCode(){
        // Before data loads, nothing is copied and no toast appears.
        if(!TextUtils.isEmpty(inviteCode)){
            ToastHelper.show("");
            ClipboardUtil.copy(inviteCode);
        }
    }

    protected InvitePresenter createPresenter(){
        return new InvitePresenter();
    }

    @Override
    protected BasePresenter initPresenter(){
        return createPresenter();
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_invite;
    }

    @Override
    protected void initView(){
        topBar.addBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });
        topBar.setTitle("");
        topBar.setBackgroundColor(Color.TRANSPARENT);
        // The adapter starts empty and the action row stays hidden until a non-empty poster list
        // arrives.
        posterAdapter = new InviteAdapter(null);
        layout_action.setVisibility(View.GONE);
        if(!AppUtil.canShare(getActivityContext())){
            tv_share.setText("");
        }

        // The second argument is 5 dp converted to pixels for the layout manager.
        ScaleLayoutManager layoutManager = new ScaleLayoutManager(this, DensityUtil.dpToPx(5.0));
        layoutManager.j(true);
        // 设置图片切换事件
        layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position){
                // The poster at the selected position is paired with the stored downloadUrl, so
                // the card follows the carousel.
                InviteActivity.this
                        .loadPoster(posterAdapter.getItem(position), downloadUrl);
            }

            @Override
            public void onPageScrollStateChanged(int state){
            }
        });
        layoutManager.d(true);
        recycerview.setLayoutManager(layoutManager);
        recycerview.setAdapter(posterAdapter);
        // Snapping settles on one centered poster, which is the one the page-selection callback
        // reports.
        new CenterSnapHelper().attachToRecyclerView(recycerview);
        // 加载数据
        load_status_view.showLoading();
        ((InvitePresenter) getPresenter()).requestInviteData(getApplicationContext());
    }

    @Override
    public void onInviteDataLoaded(InvitePosterEntity entity){
        // A null entity only clears the loading state. A null poster list leaves the action row as
        // it was, an empty list hides it, and a non-empty list shows it and draws the first poster
        // right away instead of waiting for a page selection.
        load_status_view.showContent();
        if(entity != null){
            // This must be set before loadPoster runs below, because loadPoster reads it to fill
            // in the code text.
            inviteCode = entity.getInviteCode();
            tv_invite_code.setText(entity.getInviteCode());
            downloadUrl = entity.getDownloadAddress();
            posterAdapter.setInviteInfo(entity.getDownloadAddress(), entity.getInviteCode());
            posterAdapter.setNewData(entity.getPosterList());
            if(entity.getPosterList() != null && entity.getPosterList().size() == 0){
                layout_action.setVisibility(View.GONE);
            }
            else if(entity.getPosterList() != null && entity.getPosterList().size() > 0){
                layout_action.setVisibility(View.VISIBLE);
                loadPoster(entity.getPosterList()
                        .get(0), downloadUrl);
            }
        }
    }

    @Override
    public void onError(Throwable throwable){
        super.onError(throwable);
        load_status_view.showError();
        // Retry repeats the request from initView. If it succeeds, onInviteDataLoaded switches the
        // view back to content.
        load_status_view.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                ((InvitePresenter) getPresenter()).requestInviteData(getApplicationContext());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the result from the app it opened.
        UMShareAPI.get(this)
                .onActivityResult(requestCode, resultCode, data);
    }

    // ==================== 分享卡片 ====================
    //分享图片

    private void shareCardImage(){
        ShareManager.getInstance()
                .shareImage(InviteActivity.this, "", BitmapUtil.fromView(layout_invite), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media){
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media){
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable){
                        Toast.makeText(getApplicationContext(), "" + throwable.toString(), Toast.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media){
                    }
                });
    }

    private void requestStoragePermissionAndSave(){
        // 读 / 写 权限请求，授权后保存
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if(granted){
                        saveCardToGallery();
                    }
                    else{
                        ToastHelper.show("");
                    }
                }));
    }

    private void saveCardToGallery(){
        // Capturing and saving both happen on the main thread, because subscribeOn and observeOn
        // each name it. Quality is 100, and the timestamp in the file name keeps successive saves
        // from sharing a name.
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception{
                emitter.onNext(BitmapUtil.fromView(layout_invite));
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception{
                        BitmapUtil.saveToGallery(InviteActivity.this, bitmap, 100, "dtk_invite_" + System.currentTimeMillis() + ".jpg");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception{
                        Toast.makeText(getApplicationContext(), throwable.toString(), Toast.LENGTH_LONG).show();
                    }
                }));
    }

    /**
     * The downloadUrl parameter is used here, not the field, although both callers pass the field.
     * With an empty URL the old QR image stays in place.
     */
    protected void loadPoster(String posterUrl, String downloadUrl){

        Glide.with(this)
                .load(posterUrl)
                .into(image);

        if(!TextUtils.isEmpty(inviteCode)){
            tv_code.setText(String.format("", inviteCode));
        }

        if(!TextUtils.isEmpty(downloadUrl)){
            // createQrCode runs on the calling thread before the Observable is built, and the
            // chain then delivers the finished bitmap on the main thread.
            addDisposable(Observable.just(QrCodeUtil.createQrCode(downloadUrl))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception{
                            // A null bitmap leaves qr_img unchanged.
                            if(bitmap != null){
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // The bitmap is PNG-encoded to bytes so Glide can load it into
                                // qr_img. PNG is lossless, so the quality value has no effect.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                byte[] byteArray = stream.toByteArray();
                                Glide.with(activityContext)
                                        .load(byteArray)
                                        .into(qr_img);
                                stream.close();
                            }
                        }
                    }));
        }

    }
}
