/*
 * Process-wide settings that list the target apps and what each one can do. They are read once
 * from SettingsManager, and three built-in app entries are used when that list is empty.
 * getInstance builds and caches the object, and findAppBySupportName searches its list.
 * addDefaultAbilities makes sure an app has entries for abilities 1 to 5, each with a remote
 * activity name.
 */
package com.bytedance.sdk.open.tt;

import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.commonbase.settings.SettingsManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpenConfig {
    @SerializedName("open_app_config_list")
    public ArrayList<AppInfo> appConfigs = new ArrayList<>();
    @SerializedName("auth_open_app_with_fragment_open")
    public int authWithFragmentOpen = 0;
    @SerializedName("auto_remove_fragment_when_empty")
    public int autoRemoveFragmentWhenEmpty = 1;

    private static volatile OpenConfig instance;

    /**
     * Double-checked lazy init on the volatile instance, so no thread sees a partly built config.
     */
    public static OpenConfig getInstance() {
        if (instance == null) {
            synchronized (OpenConfig.class) {
                if (instance == null) {
                    // When the store returns null, a default object is built instead.
                    OpenConfig config = SettingsManager.getInstance().getObject("open_douyin_config", OpenConfig.class);
                    if (config == null) {
                        config = new OpenConfig();
                    }

                    // The list may be null on a deserialized object; replacing it keeps the size
                    // check and later loops from throwing.
                    if ( config.appConfigs == null ) {
                        config.appConfigs = new ArrayList<>();
                    }

                    // Fall back to the built-in app list when the settings provide none
                    if (config.appConfigs.size() == 0) {
                        config.appConfigs.add(createDouyinInfo());
                        config.appConfigs.add(createDouyinLiteInfo());
                        config.appConfigs.add(createDouyinHotsoonInfo());
                    }

                    // Published only after the list is filled, so readers outside the lock never
                    // see an empty list.
                    instance = config;
                }
            }
        }
        return instance;
    }

    private static AppInfo createDouyinHotsoonInfo() {
        AppInfo hotsoonInfo = new AppInfo();
        hotsoonInfo.appName = "抖火";
        hotsoonInfo.isOpen = 1;
        hotsoonInfo.supportName = "dyhts";
        hotsoonInfo.autoPriority = 3;
        hotsoonInfo.packageName = "com.ss.android.ugc.live";

        addDefaultAbilities(hotsoonInfo);

        // This cannot be null, because addDefaultAbilities has just made sure ability 1 exists;
        // that entry is then switched off.
        AppInfo.AbilityInfo ability = hotsoonInfo.findAbility(1);
        ability.isOpen = 0;

        return hotsoonInfo;
    }

    public static void addDefaultAbilities(AppInfo info) {
        // Ids 1 to 5 are filled in. Existing entries keep their fields and only get a remote
        // activity when theirs is null. For example, an app that lists only ability 3 ends up with
        // five entries, and the four new ones have isOpen 1 and minRequiredApi 1.
        for (int i = 1; i <= 5; ++i) {
            AppInfo.AbilityInfo ai = info.findAbility(i);
            if (ai == null) {
                ai = new AppInfo.AbilityInfo();
                ai.ability = i;
                info.abilities.add(ai);
            }

            if (ai.remoteActivity == null) {
                ai.remoteActivity = ShareAppTarget.buildActivityName(i);
            }
        }
    }

    private static AppInfo createDouyinInfo() {
        AppInfo douyinInfo = new AppInfo();
        douyinInfo.appName = "抖音";
        douyinInfo.isOpen = 1;
        douyinInfo.supportName = "douyin";
        douyinInfo.autoPriority = 1;
        douyinInfo.packageName = "com.ss.android.ugc.aweme";

        addDefaultAbilities(douyinInfo);
        return douyinInfo;
    }

    private static AppInfo createDouyinLiteInfo() {
        AppInfo douyinLiteInfo = new AppInfo();
        douyinLiteInfo.appName = "抖极";
        douyinLiteInfo.isOpen = 1;
        douyinLiteInfo.supportName = "douyinLite";
        douyinLiteInfo.autoPriority = 2;
        douyinLiteInfo.packageName = "com.ss.android.ugc.aweme.lite";

        addDefaultAbilities(douyinLiteInfo);
        AppInfo.AbilityInfo liteAbility = douyinLiteInfo.findAbility(1);
        // Ability 1 on this entry requires minRequiredApi 10 instead of the default 1.
        liteAbility.minRequiredApi = 10;

        return douyinLiteInfo;
    }

    /**
     * Matches with TextUtils.equals, so a null name matches an entry whose supportName is null.
     * Returns the first match or null, and loads the config on first use.
     */
    public static AppInfo findAppBySupportName(String supportName) {
        OpenConfig config = getInstance();
        for (AppInfo info : config.appConfigs) {
            if (TextUtils.equals(info.supportName, supportName)) {
                return info;
            }
        }
        return null;
    }
}
