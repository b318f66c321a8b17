package app.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.aweme.utils.HashUtils;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.bytedance.sdk.open.douyin.model.OpenRecord;
import com.bytedance.sdk.open.tt.AppInfo;
import com.bytedance.sdk.open.tt.OpenConfig;
import com.bytedance.sdk.open.tt.ShareAppTarget;
import com.mivaro.smartlife.douyinapi.DouYinEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ShareApi;
import model.ShareErrorInfo;
import model.ShareResult;
import share.open.OpenShareUtils;

@RunWith(RobolectricTestRunner.class)
public class DouYinApiTest {
    private static final String DOUYIN = "com.ss.android.ugc.aweme";
    private static final String LITE = "com.ss.android.ugc.aweme.lite";
    private static final String SHARE = DOUYIN + ".share.SystemShareActivity";
    private static final String CONTACTS = DOUYIN + ".openshare.ShareToContactsActivity";
    private static final String AUTH = DOUYIN + ".openauthorize.AwemeAuthorizedActivity";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This client key is what the outgoing requests carry as open_client_key.
        DouYinApi.setClientConfig(new ClientConfig("dy1"));
    }

    /** Installs a target app serving open API level 1 with the given activities. */
    private static void install(String pkg, byte[] cert, String... activities) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.metaData = new Bundle();
        pi.applicationInfo.metaData.putInt("open_sdk_api_version", 1);
        pi.activities = new ActivityInfo[activities.length];
        for (int i = 0; i < activities.length; i++) {
            ActivityInfo ai = new ActivityInfo();
            ai.packageName = pkg;
            ai.name = activities[i];
            ai.exported = true;
            ai.applicationInfo = pi.applicationInfo;
            pi.activities[i] = ai;
        }
        pi.signatures = new Signature[] {new Signature(cert)};
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(pi);
    }

    @Test
    public void sharePostsTheImageToTheDouYinShareActivity() {
        install(DOUYIN, new byte[] {1}, SHARE, CONTACTS);
        ShareApi api = DouYinApi.createApi(activity);
        Share.Request req = new Share.Request();
        req.mMediaContent = new MediaContent();
        req.mMediaContent.mMediaObject = new ImageObject();
        req.mMediaContent.mMediaObject.mImagePaths = new ArrayList<>(Arrays.asList("content://x/1.jpg"));
        req.shareParam = new ShareParam();
        req.shareParam.titleObject = new TitleObject();
        req.shareParam.titleObject.title = "hello";

        assertTrue(api.isAppInstalled());
        assertTrue(api.share(req));

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DOUYIN, sent.getComponent().getPackageName());
        assertEquals(SHARE, sent.getComponent().getClassName());
        // The share request is sent as type 3. The contacts request in the next test goes out as
        // type 5.
        assertEquals(3, sent.getIntExtra("open_type", 0));
        assertEquals("hello", sent.getStringExtra("open_title"));
        assertEquals(Arrays.asList("content://x/1.jpg"), sent.getStringArrayListExtra("open_image_paths"));
        assertEquals("dy1", sent.getStringExtra("open_client_key"));
        assertEquals(DouYinEntryActivity.class.getName(), sent.getStringExtra("open_caller_entry"));
        // open_extra only has to mention sdk_call_host_app; the rest of its content is not
        // checked.
        assertTrue(sent.getStringExtra("open_extra").contains("sdk_call_host_app"));
    }

    @Test
    public void theFirstInstalledTargetByPriorityGetsTheRequest() {
        ShareApi api = DouYinApi.createApi(activity);
        JoinGroup.Payload payload = new JoinGroup.Payload();
        payload.htmlObject = new ContactHtmlObject();
        payload.htmlObject.html = "https://example.org/p";

        // nothing installed: no target, nothing started
        assertFalse(api.isAppInstalled());
        assertFalse(api.isShareToFriendSupported());
        assertFalse(api.shareToFriend(payload));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // only the lite app serves contacts: it gets the request; once DouYin (priority 1) is there, DouYin does
        install(LITE, new byte[] {2}, CONTACTS);
        assertTrue(api.shareToFriend(payload));
        assertEquals(LITE, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // DouYin is now installed, but only with the share activity. Contacts requests keep going
        // to the lite app, which has the contacts activity.
        install(DOUYIN, new byte[] {1}, SHARE);
        assertTrue(api.isAppInstalled());
        assertTrue(api.shareToFriend(payload));
        assertEquals(LITE, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Reinstalling DouYin with the contacts activity makes it the target, ahead of the lite
        // app.
        install(DOUYIN, new byte[] {1}, CONTACTS);
        assertTrue(api.shareToFriend(payload));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DOUYIN, sent.getComponent().getPackageName());
        assertEquals(CONTACTS, sent.getComponent().getClassName());
        assertEquals(5, sent.getIntExtra("open_type", 0));
        assertEquals("https://example.org/p", sent.getStringExtra("open_html_url"));
    }

    @Test
    public void authorisationNeedsTheConfiguredSignature() {
        AppInfo info = new AppInfo();
        info.isOpen = 1;
        info.packageName = DOUYIN;
        // The configured signature is the MD5 of the certificate bytes. A package signed with any
        // other bytes must not qualify.
        info.signature = HashUtils.md5("cert");
        OpenConfig.addDefaultAbilities(info);
        ShareAppTarget target = new ShareAppTarget(activity, info);

        install(DOUYIN, "other".getBytes(), AUTH);
        assertFalse(target.canShare(1, 1));
        install(DOUYIN, "cert".getBytes(), AUTH);
        assertTrue(target.canShare(1, 1));
        // the share ability does not exist in this app
        assertFalse(target.canShare(2, 1));
    }

    @Test
    public void theLiteAppSharesThroughItsExportedSystemShareActivity() {
        String liteShare = DOUYIN + ".opensdk.share.SystemShareActivity";
        install(LITE, new byte[] {2}, liteShare);
        // The built-in config for the lite app points its share at the activity under the opensdk
        // path, not the plain share activity.
        ShareAppTarget lite = new ShareAppTarget(activity, OpenConfig.findAppBySupportName("douyinLite"));
        assertTrue(lite.canShare(2, 10003));
        assertEquals(liteShare, lite.getActivity(2));
    }

    @Test
    public void readPermissionGoesToTheKnownAndTheConfiguredTargets() {
        List<String> granted = new ArrayList<>();
        // Any grant other than read permission on this exact URI throws. A wrong flag or URI
        // therefore fails the test.
        ContextWrapper recorder = new ContextWrapper(activity) {
            @Override
            public void grantUriPermission(String pkg, Uri uri, int flags) {
                if (flags != Intent.FLAG_GRANT_READ_URI_PERMISSION || !"content://x/1.jpg".equals(uri.toString())) {
                    throw new SecurityException(pkg);
                }
                granted.add(pkg);
            }
        };
        AppInfo partner = new AppInfo();
        partner.packageName = "org.example.partner";
        // The partner is added to the shared singleton list and removed in finally, so later tests
        // see the default targets.
        OpenConfig.getInstance().appConfigs.add(partner);
        try {
            OpenShareUtils.grantUriPermissionToShareApps(recorder, Uri.parse("content://x/1.jpg"));
        } finally {
            OpenConfig.getInstance().appConfigs.remove(partner);
        }
        assertTrue(granted.containsAll(Arrays.asList(DOUYIN, LITE, "com.ss.android.ugc.live", "org.example.partner")));
        // containsAll checks the named targets, and the size pins the total at six, so a duplicate
        // or extra grant fails.
        assertEquals(6, granted.size());
    }

    @Test
    public void anErrorAnswerReachesTheEntryActivityWhichCloses() {
        // An error answer still finishes the entry activity, as a success does.
        Intent answer = new Intent().putExtra("open_type", 4).putExtra("open_error_code", -2)
                .putExtra("open_sub_error_code", 20014);
        DouYinEntryActivity entry = Robolectric.buildActivity(DouYinEntryActivity.class, answer).create().get();
        assertTrue(entry.isFinishing());

        DouYinEntryActivity ok = Robolectric.buildActivity(DouYinEntryActivity.class, new Intent().putExtra("open_type", 3)).create().get();
        assertTrue(ok.isFinishing());
    }

    /** Records what handleIntent reports. */
    private static class Recorder implements RequestRouter.ResultCallback {
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onShareSuccess(ShareResult shareResult) {
            calls.add(shareResult);
        }

        @Override
        public void onShareError(ShareErrorInfo shareErrorInfo) {
            calls.add(shareErrorInfo);
        }

        @Override
        public void onIntentError(Intent intent) {
            calls.add("intent error");
        }
    }

    /**
     * Exactly one callback per intent is required; reporting both success and error would fail
     * here.
     */
    private static Object answer(ShareApi api, Intent intent) {
        Recorder r = new Recorder();
        api.handleIntent(intent, r);
        assertEquals(1, r.calls.size());
        return r.calls.get(0);
    }

    @Test
    public void eachAnswerTypeReachesItsCallback() {
        ShareApi api = DouYinApi.createApi(activity);
        assertTrue(answer(api, new Intent().putExtra("open_type", 3)) instanceof ShareResult);
        // These reach onShareSuccess, so their classes must be ShareResult types.
        assertTrue(answer(api, new Intent().putExtra("open_type", 5)) instanceof JoinGroup.Payload);
        assertTrue(answer(api, new Intent().putExtra("open_type", 7)) instanceof OpenRecord.Request);

        Object error = answer(api, new Intent().putExtra("open_type", 6).putExtra("open_error_code", -1)
                .putExtra("open_error_msg", "cancelled"));
        // An error answer comes through onShareError as a ShareErrorInfo subtype, carrying the
        // error message.
        assertTrue(error instanceof JoinGroup.Request);
        assertEquals("cancelled", ((ShareErrorInfo) error).errorMsg);
        assertTrue(answer(api, new Intent().putExtra("open_type", 8).putExtra("open_error_code", -3)) instanceof OpenRecord.Response);

        // an error answer without an error code, an unknown type and no extras are bad intents
        assertEquals("intent error", answer(api, new Intent().putExtra("open_type", 4)));
        assertEquals("intent error", answer(api, new Intent().putExtra("open_type", 42)));
        assertEquals("intent error", answer(api, new Intent()));
    }
}
