/*
 * Runs InviteActivity under Robolectric against a local InviteServer that holds two token-to-code
 * entries, three poster PNGs and a download address. It prints the invite code, the poster count
 * and whether the action row is visible, then saves the whole window as target/invite.png. The
 * server is built with port 0, and its address is read back through baseUrl() before being stored
 * as the API base.
 */
package com.elrevel.shoppingguide.example;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app363258.R;
import com.elrevel.shoppingguide.page.personal.invite.InviteActivity;
import com.lordatix.lib_base.utinity.AppPrefs;
import com.lordatix.lib_base.utinity.UserDataPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appserver.InviteServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the invite screen on the server stand-in; prints what it shows and writes target/invite.png.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteExample {

    @Test
    public void run() throws Exception {
        List<String> posters = Arrays.asList(
                ExampleSupport.solidPng("poster_red", 0xFFE53935, 300, 400),
                ExampleSupport.solidPng("poster_blue", 0xFF1E88E5, 300, 400),
                ExampleSupport.solidPng("poster_green", 0xFF43A047, 300, 400));
        Map<String, String> users = new HashMap<>();
        // Only token-ann is written as the logged-in user's token below, so that entry is the one
        // the request names.
        users.put("token-ann", "ANN2024");
        users.put("token-bob", "BOB7788");
        InviteServer server = new InviteServer(0, users, posters, "https://example.com/download/app");
        Context context = RuntimeEnvironment.getApplication();
        UserDataPrefs.putUserData(context, "token", "token-ann");
        // The token and base URL must be stored before buildActivity, because InvitePresenter
        // builds its request URL from these two preference values.
        AppPrefs.putString(context, "api_base_url", server.baseUrl());

        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView code = activity.findViewById(R.id.tv_invite_code);
        ImageView poster = activity.findViewById(R.id.image);
        ImageView qr = activity.findViewById(R.id.qr_img);
        // Waits up to 10 seconds for all three: code text, poster drawable and QR drawable; the
        // assertion fails the run if any is still missing.
        assertTrue(ExampleSupport.idleUntil(() -> code.length() > 0 && poster.getDrawable() != null
                && qr.getDrawable() != null, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Glide's cross-fade
        RecyclerView list = activity.findViewById(R.id.recycerview);
        System.out.println("invite code: " + code.getText());
        // getItemCount reports how many poster URLs the list's adapter received.
        System.out.println("posters: " + list.getAdapter().getItemCount());
        System.out.println("action row shown: " + (activity.findViewById(R.id.layout_action).getVisibility() == View.VISIBLE));
        System.out.println("screen: " + ExampleSupport.screenshot(activity.getWindow().getDecorView(), "invite"));
        server.stop();
    }
}
