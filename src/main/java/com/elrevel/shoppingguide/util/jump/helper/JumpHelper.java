package com.elrevel.shoppingguide.util.jump.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lordatix.lib_base.entity.JumpBean;

/**
 * Leads a click on: views the jump value (the pages it opens are not part of this project).
 */
public class JumpHelper {

    public static void jump(Activity activity, JumpBean jumpBean, String clickUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpBean.getJump_value()));
        intent.putExtra("jump_type", jumpBean.getJump_type());
        intent.putExtra("click_url", clickUrl);
        activity.startActivity(intent);
    }
}
