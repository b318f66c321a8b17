package settings;

import com.bytedance.sdk.open.aweme.commonbase.settings.SettingsManager;

import java.util.Arrays;
import java.util.Collection;

/**
 * The open SDK's tracker settings, read from its settings store: tracker_mode (1 = on, the default),
 * event_black_list (a JSON array of event names) and event_upload_url (where packs are posted).
 */
public class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public Collection<String> eventBlackList() {
        // Arrays.asList gives a fixed-size list, so callers cannot add to it.
        return Arrays.asList(SettingsManager.getInstance().getObject("event_black_list", String[].class, new String[0]));
    }

    public int trackerMode() {
        return SettingsManager.getInstance().getObject("tracker_mode", Integer.class, 1);
    }

    public String eventUploadUrl() {
        return SettingsManager.getInstance().getObject("event_upload_url", String.class,
                "https://open.douyin.com/api/douyin/v1/client_event/upload_event/");
    }
}
