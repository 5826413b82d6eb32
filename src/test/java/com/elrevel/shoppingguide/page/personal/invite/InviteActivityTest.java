/*
 * Runs InviteActivity against a local InviteServer. Each test stores a user token, points
 * api_base_url at a server, opens the activity and polls the main looper until the asynchronous
 * loads settle. Together they cover the loaded page (code, poster list, QR content), error and
 * retry, server-side failures, poster paging, copying the code, and both share paths: the chooser
 * when a target exists, otherwise saving to Pictures once permissions are granted.
 */
package com.elrevel.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dataoke.shoppingguide.app363258.R;
import com.elrevel.shoppingguide.example.ExampleSupport;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lordatix.lib_base.image.BitmapUtil;
import com.lordatix.lib_base.utinity.AppPrefs;
import com.lordatix.lib_base.utinity.UserDataPrefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.InviteServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    /**
     * Centre colours of the first and third posters; the blue poster between them is not checked
     * by colour.
     */
    private static final int RED = 0xFFE53935, GREEN = 0xFF43A047;

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Served by the server; setUp rebuilds the list as three 60x80 solid PNGs.
     */
    private List<String> posters;
    /**
     * Set by start and stopped in tearDown, so every test must call start, directly or through
     * openLoaded.
     */
    private InviteServer server;

    @Before
    public void setUp() throws Exception {
        posters = Arrays.asList(ExampleSupport.solidPng("test_red", RED, 60, 80),
                ExampleSupport.solidPng("test_blue", 0xFF1E88E5, 60, 80),
                ExampleSupport.solidPng("test_green", GREEN, 60, 80));
        // tok-a is the only token the server maps to a code, CODE-A; one test overwrites it to get
        // an unknown token.
        UserDataPrefs.putUserData(app, "token", "tok-a");
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debounce, which is static, enable again
        server.stop();
    }

    private void start(int port, List<String> posterList) throws Exception {
        // Port 0 lets the server pick a free port; passing a saved port brings it back at the
        // address the activity already uses.
        server = new InviteServer(port, Collections.singletonMap("tok-a", "CODE-A"), posterList, "https://example.com/dl");
        // The activity reads its base URL from AppPrefs, so this must be set before open.
        AppPrefs.putString(app, "api_base_url", server.baseUrl());
    }

    private InviteActivity open() {
        return Robolectric.buildActivity(InviteActivity.class).setup().get();
    }

    /**
     * Loaded means both the poster image and the QR code have drawables, which only come after the
     * server answers.
     */
    private InviteActivity openLoaded() throws Exception {
        start(0, posters);
        InviteActivity activity = open();
        until(() -> activity.image.getDrawable() != null && activity.qr_img.getDrawable() != null);
        return activity;
    }

    /**
     * Polls at most 500 rounds, each advancing looper time by 50 ms and sleeping 20 ms of real
     * time so background threads can deliver, then fails with timed out; 500 rounds give about 10
     * s of real time and 25 s of looper time.
     */
    private static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            assertTrue("timed out", i < 500);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static int centreColor(View view) {
        Bitmap bitmap = BitmapUtil.fromView(view);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * The error state needs both the retry button and the whole status overlay visible, since the
     * overlay hides itself once content shows.
     */
    private static boolean errorShown(InviteActivity activity) {
        return activity.findViewById(R.id.load_retry).getVisibility() == View.VISIBLE
                && activity.load_status_view.getVisibility() == View.VISIBLE;
    }

    private File[] pictures() {
        // listFiles gives null when the directory is missing, which counts as no files.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void opensAndShowsTheServersData() throws Exception {
        InviteActivity activity = openLoaded();
        assertFalse(errorShown(activity));
        assertEquals(View.GONE, activity.load_status_view.getVisibility());
        assertEquals("CODE-A", activity.tv_invite_code.getText().toString());
        assertEquals(3, activity.recycerview.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.layout_action.getVisibility());
        // The red poster comes first, so after loading the large image shows poster 0.
        assertEquals(RED, centreColor(activity.image));
        // Reads every pixel of the rendered QR view and decodes it with ZXing; the text must equal
        // the download URL the server was given.
        Bitmap qr = BitmapUtil.fromView(activity.qr_img);
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("https://example.com/dl", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // the back button finishes
        activity.topBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());

        // no posters: no action row
        server.stop();
        // With no posters the page still shows the code but hides the action row.
        start(0, Collections.<String>emptyList());
        InviteActivity empty = open();
        until(() -> empty.load_status_view.getVisibility() == View.GONE);
        assertEquals("CODE-A", empty.tv_invite_code.getText().toString());
        assertEquals(View.GONE, empty.layout_action.getVisibility());
    }

    @Test
    public void serverDownShowsTheErrorAndItsRetryLoadsOnceItIsUp() throws Exception {
        // Starting and then stopping yields a free port with nothing listening, so the activity's
        // request fails and the error shows.
        start(0, posters);
        int port = server.port();
        server.stop();
        InviteActivity activity = open();
        until(() -> errorShown(activity));

        // no code yet: copy does nothing
        activity.findViewById(R.id.tv_copy).performClick();
        // Copy without a code must neither set a clip nor show a toast.
        assertFalse(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        assertEquals(0, ShadowToast.shownToastCount());

        // The server comes back on the same port, so the retry request reaches it.
        start(port, posters);
        activity.findViewById(R.id.load_retry).performClick();
        until(() -> activity.load_status_view.getVisibility() == View.GONE);
        assertEquals("CODE-A", activity.tv_invite_code.getText().toString());
    }

    @Test
    public void presenterErrorsShowTheErrorView() throws Exception {
        // a status other than 200: the server doesn't know the token
        start(0, posters);
        // The server knows only tok-a, so this token gets a status other than 200 and no code is
        // shown.
        UserDataPrefs.putUserData(app, "token", "nobody");
        InviteActivity unknown = open();
        until(() -> errorShown(unknown));
        assertEquals("", unknown.tv_invite_code.getText().toString());

        // bad JSON
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bad.createContext("/", exchange -> {
            byte[] body = "{oops".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        AppPrefs.putString(app, "api_base_url", "http://" + bad.getAddress().getHostString() + ":" + bad.getAddress().getPort());
        InviteActivity broken = open();
        until(() -> errorShown(broken));
        // stop(0) shuts it down without waiting for open exchanges.
        bad.stop(0);
    }

    @Test
    public void pageChangeLoadsThatPoster() throws Exception {
        InviteActivity activity = openLoaded();
        // Scrolling the poster list to item 2 must load the green poster into the large image.
        activity.recycerview.smoothScrollToPosition(2);
        until(() -> activity.image.getDrawable() != null && centreColor(activity.image) == GREEN);
    }

    @Test
    public void copyPutsTheCodeOnTheClipboard() throws Exception {
        InviteActivity activity = openLoaded();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Both copy buttons must copy the code and toast once each, hence two toasts in total.
        for (int id : new int[]{R.id.tv_copy, R.id.tv_copy1}) {
            // Cleared first so the check can't pass on the previous button's clip.
            clipboard.clearPrimaryClip();
            activity.findViewById(id).performClick();
            // Idling lets the static click debounce re-enable, or the second button's click would
            // be swallowed.
            shadowOf(getMainLooper()).idle();
            assertEquals("CODE-A", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void shareWithATargetStartsTheChooser() throws Exception {
        InviteActivity activity = openLoaded();
        ComponentName target = new ComponentName("com.example.share", "com.example.share.Send");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Registers a fake activity that accepts ACTION_SEND of images, so a query for an image
        // share target finds one.
        packageManager.addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        packageManager.addIntentFilterForActivity(target, filter);

        activity.tv_share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose stream is a content Uri the test reads back
        // through the resolver.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(image));
        // The shared bitmap is as wide as the invite card, and this path writes nothing to
        // Pictures.
        assertEquals(activity.layout_invite.getWidth(), shared.getWidth());
        assertEquals(0, pictures().length);
    }

    @Test
    public void shareWithoutATargetSavesTheCardOnceAllowed() throws Exception {
        InviteActivity activity = openLoaded();
        // refused: asks, toasts, writes nothing
        activity.tv_share.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no share target the activity asks for both storage permissions; they are not
        // granted yet, so the result is one toast and no file.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, pictures().length);

        // granted: the card as a JPEG in Pictures, handed to the media scanner
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.tv_share.performClick();
        until(() -> pictures().length == 1);
        File saved = pictures()[0];
        // The JPEG check uses both the file name and a bounds-only decode, whose width must match
        // the card layout.
        assertTrue(saved.getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(activity.layout_invite.getWidth(), options.outWidth);
        // The saved path must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
    }
}
