/*
 * MVP contract of the invite page: the view receives either the loaded invite data or the
 * throwable that stopped the load.
 */
package com.elrevel.shoppingguide.page.personal.invite.contract;

import com.lordatix.lib_base.entity.InvitePosterEntity;

/**
 * 邀请页的 MVP 约定
 */
public interface InviteContract {

    interface View {
        void onInviteDataLoaded(InvitePosterEntity entity);

        void onError(Throwable throwable);
    }
}
