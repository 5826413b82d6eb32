/*
 * Presenter that fetches invite data over HTTP. requestInviteData builds the URL from the stored
 * API base and user token, runs load on an RxJava io thread, and delivers the parsed
 * InvitePosterEntity or the error to the attached view on the main thread. The subscription is
 * registered through addDisposable.
 */
package com.elrevel.shoppingguide.page.personal.invite.presenter;

import android.content.Context;
import android.net.Uri;

import com.elrevel.shoppingguide.page.personal.invite.contract.InviteContract;
import com.google.gson.Gson;
import com.lordatix.lib_base.entity.InvitePosterEntity;
import com.lordatix.lib_base.mvp.BasePresenter;
import com.lordatix.lib_base.utinity.AppPrefs;
import com.lordatix.lib_base.utinity.UserDataPrefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 邀请页 Presenter：向服务器请求邀请数据
 */
public class InvitePresenter extends BasePresenter<InviteContract.View> {

    public void requestInviteData(Context context){
        // The token is URI-encoded as a query value; for example, a token "a b" is appended as
        // token=a%20b.
        String url = AppPrefs.getStringValue(context, "api_base_url") + "/invite/poster?token="
                + Uri.encode(UserDataPrefs.getUserData(context, "token"));
        // fromCallable defers load until subscription, so the network call runs on the io
        // scheduler and any IOException goes to onError instead of being thrown here.
        addDisposable(Observable.fromCallable(() -> load(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> getView().onInviteDataLoaded(entity), throwable -> getView().onError(throwable)));
    }

    private static InvitePosterEntity load(String url) throws IOException{
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try{
            // Any status other than 200 becomes an IOException carrying the code, which the
            // subscriber passes to onError.
            if(connection.getResponseCode() != HttpURLConnection.HTTP_OK){
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try(Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")){
                return new Gson().fromJson(reader, InvitePosterEntity.class);
            }
        }
        finally{
            // The connection is disconnected on success, on a non-200 status and on a parse
            // failure alike.
            connection.disconnect();
        }
    }
}
