/*
 * Generic Activity base for MVP pages. onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife, creates the presenter through initPresenter and attaches this activity, then calls
 * initView, so subclasses can use both the bound views and the presenter there. onDestroy disposes
 * the subscriptions added through addDisposable, detaches the presenter and then unbinds the
 * views.
 */
package com.lordatix.lib_base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lordatix.lib_base.f.LogUtils;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity base of the MVP pages: sets the layout, binds the views, attaches the presenter,
 * then lets the page set itself up; disposes its subscriptions on destroy.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity {

    protected Context activityContext;
    private P presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract P initPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        activityContext = this;
        // initPresenter must not return null: attachView is called on the result at once, and
        // detachView is called on it again at destroy.
        presenter = initPresenter();
        // P is bounded by the raw BasePresenter type, so this is an unchecked call, hence the
        // suppression on onCreate.
        presenter.attachView(this);
        // Runs last, after the views are bound and the presenter is attached.
        initView();
    }

    public Context getActivityContext() {
        return activityContext;
    }

    public P getPresenter() {
        return presenter;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Default error handling logs the throwable under the subclass's simple name; pages can
     * override it.
     */
    public void onError(Throwable throwable) {
        LogUtils.e(getClass().getSimpleName(), String.valueOf(throwable));
    }

    @Override
    protected void onDestroy() {
        // Disposing first cancels the subscriptions added here before the presenter detaches and
        // the views are unbound.
        disposables.dispose();
        presenter.detachView();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
