/*
 * Decides, for each configured host app, whether an open ability identified by a code from 1 to 5
 * can be launched and which activity name to target. getShareTargets picks AppInfo entries from
 * OpenConfig according to the AppTargetMode and wraps each non-null one. canShare first applies
 * isSupported (app and ability switches), then asks PackageUtils.supportsActivity about
 * getActivity's name at a version no lower than the ability's minRequiredApi. For code 2 on the
 * lite app, canShare calls resolveLiteActivity, which stores an exported activity in
 * resolvedActivity; getActivity(2) prefers that value only after such a call.
 */
package com.bytedance.sdk.open.tt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.utils.Logger;
import com.bytedance.sdk.open.aweme.utils.PackageUtils;
import com.bytedance.sdk.open.aweme.utils.SignatureVerifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import opensdk.core.OpenSdkConstants;

public class ShareAppTarget {

    /**
     * Suffixes that buildActivityName appends to the base package; they are public, static and not
     * final, so changing them alters every later default name.
     */
    public static String shareToContactsActivity = ".openshare.ShareToContactsActivity";
    public static String cameraActivity = ".opensdk.OpenCameraActivity";
    public static String commonAbilityActivity = ".openability.CommonAbilityActivity";
    public static String authorizedActivity = ".openauthorize.AwemeAuthorizedActivity";
    public static String systemShareActivity = ".share.SystemShareActivity";
    /**
     * Full class names tried in this order by resolveLiteActivity; the first exported match wins.
     */
    private static final String[] systemShareActivities = {
            "com.ss.android.ugc.aweme.share.SystemShareActivity",
            "com.ss.android.ugc.aweme.opensdk.share.SystemShareActivity",
    };
    /**
     * Stays null until resolveLiteActivity succeeds and is never cleared afterwards.
     */
    private String resolvedActivity = null;
    /**
     * Dereferenced without a null check everywhere except getSignature, so a null config fails in
     * most methods.
     */
    private final AppInfo config;
    private final Context context;

    public ShareAppTarget(Context context, AppInfo config){
        this.config = config;
        this.context = context;
    }


    private boolean isSignatureVerified() {
        return SignatureVerifier.verify(context, getPackageName(), getSignature());
    }

    /**
     * Maps codes 1 to 5 onto the base package plus a suffix, e.g. 4 gives
     * "com.ss.android.ugc.aweme.opensdk.OpenCameraActivity"; any other code gives an empty string.
     */
    public static String buildActivityName(int type) {
        switch (type) {
            case 1:
                return "com.ss.android.ugc.aweme" + authorizedActivity;
            case 2:
                return "com.ss.android.ugc.aweme" + systemShareActivity;
            case 3:
                return "com.ss.android.ugc.aweme" + shareToContactsActivity;
            case 4:
                return "com.ss.android.ugc.aweme" + cameraActivity;
            case 5:
                return "com.ss.android.ugc.aweme" + commonAbilityActivity;
            default:
                return "";
        }
    }

    /**
     * Prefers the non-empty signature from config and otherwise returns a built-in default value.
     */
    private String getSignature() {
        if (config != null && !TextUtils.isEmpty(config.signature)) {
            Logger.info("OpenCheckHelper", "use config signature=" + config.signature);
            return config.signature;
        }
        return "aea615ab910015038f73c47e45d21466";
    }

    /**
     * A null context yields an empty list, and a null mode is treated as AUTO.
     */
    public static ArrayList<ShareAppTarget> getShareTargets(Context context, OpenSdkConstants.AppTargetMode mode){
        if (context == null) {
            return new ArrayList<>();
        }

        if(mode == null){
            mode = OpenSdkConstants.AppTargetMode.AUTO;
        }

        OpenConfig config = OpenConfig.getInstance();
        ArrayList<AppInfo> resultInfo = new ArrayList<>();

        switch (mode) {
            case AUTO:
                // Sorts a copy so the shared config list keeps its order; the comparator puts
                // lower autoPriority first, e.g. 1 before 3.
                ArrayList<AppInfo> appInfos = new ArrayList<>(config.appConfigs);
                Collections.sort(appInfos, new Comparator<AppInfo>() {
                    @Override
                    public int compare(AppInfo o1, AppInfo o2) {
                        return o1.autoPriority - o2.autoPriority;
                    }
                });
                resultInfo.addAll(appInfos);
                break;
            case DOUYIN_ONLY:
                resultInfo.add(OpenConfig.findAppBySupportName("douyin"));
                break;
            case LITE_ONLY:
                resultInfo.add(OpenConfig.findAppBySupportName("douyinLite"));
                break;
            case HOTSOON_ONLY:
                resultInfo.add(OpenConfig.findAppBySupportName("dyhts"));
                break;
            case DOUYIN_AND_LITE:
                resultInfo.add(OpenConfig.findAppBySupportName("douyin"));
                resultInfo.add(OpenConfig.findAppBySupportName("douyinLite"));
                break;
            case DOUYIN_AND_HOTSOON:
                resultInfo.add(OpenConfig.findAppBySupportName("douyin"));
                resultInfo.add(OpenConfig.findAppBySupportName("dyhts"));
                break;
            case LITE_AND_HOTSOON:
                resultInfo.add(OpenConfig.findAppBySupportName("douyinLite"));
                resultInfo.add(OpenConfig.findAppBySupportName("dyhts"));
                break;
            case SEARCH_ONLY:
                resultInfo.add(OpenConfig.findAppBySupportName("douyinSearch"));
                break;
            case SELECT_ONLY:
                resultInfo.add(OpenConfig.findAppBySupportName("douyinSelect"));
                break;
            case MAYA_ONLY:
                resultInfo.add(OpenConfig.findAppBySupportName("douyinMaya"));
                break;
        }

        // Null entries that the lookups above may have added are skipped here, so the result can
        // be shorter than the mode suggests or empty.
        ArrayList<ShareAppTarget> results = new ArrayList<>();
        for(AppInfo info : resultInfo){
            if(info != null){
                results.add(new ShareAppTarget(context, info));
            }
        }
        return results;
    }

    /**
     * 解析并保存 lite 可用的系统分享 activity 名
     */
    private boolean resolveLiteActivity() {
        // When the app is not installed, this returns false and leaves resolvedActivity unchanged.
        if(!isInstalled()){
            return false;
        }

        for (String activity : systemShareActivities) {
            Intent systemShareIntent = new Intent();
            systemShareIntent.setComponent(new ComponentName("com.ss.android.ugc.aweme.lite", activity));
            ActivityInfo activityInfo = systemShareIntent.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
            // An activity must be both resolvable and exported, since an unexported activity
            // cannot be started from another package.
            if (activityInfo != null && activityInfo.exported) {
                resolvedActivity = activity;
                return true;
            }
        }

        return false;
    }

    /**
     * Chooses in order: the resolved lite activity (code 2 only), then the configured
     * remoteActivity, then the default from buildActivityName.
     */
    public String getActivity(int type) {
        if (type == 2 && !TextUtils.isEmpty(resolvedActivity)){
            return resolvedActivity;
        }

        AppInfo.AbilityInfo abilityInfo = config.findAbility(type);
        if(abilityInfo != null && !TextUtils.isEmpty(abilityInfo.remoteActivity)){
            return abilityInfo.remoteActivity;
        }

        return buildActivityName(type);
    }

    public String getAppName(){
        return config.appName;
    }

    /**
     * 目标设备是否支持对应的能力接口
     * @param apiCode 能力对应的基础接口
     * @param clientVersion 当前客户端版本号
     * @return true, 可以跳转对应接口； false 不可以
     */
    public boolean canShare(int apiCode, int clientVersion ) {
        if(!isSupported(apiCode)) {
            return false;
        }

        // findAbility cannot return null here because isSupported already checked it; e.g.
        // clientVersion 3 with minRequiredApi 5 checks version 5.
        int apiVersion = Math.max(clientVersion, config.findAbility(apiCode).minRequiredApi);
        switch (apiCode) {
            case 1:
                // Authorization additionally requires the installed app's signature to match.
                return PackageUtils.supportsActivity(context, getPackageName(), getActivity(apiCode), apiVersion) && isSignatureVerified();
            case 3:
            case 4:
            case 5:
                return PackageUtils.supportsActivity(context, getPackageName(), getActivity(apiCode), apiVersion);
            case 2:
                // Client versions 10003, 10007 and 10008 take the stricter path below; any other
                // version uses the plain activity check.
                if (clientVersion != 10003 && clientVersion != 10007 && clientVersion != 10008){
                    return PackageUtils.supportsActivity(context, getPackageName(), getActivity(apiCode), apiVersion);
                }

                // This checks only the ability's own minimum, ignoring clientVersion.
                boolean canShareSystemUI = PackageUtils.supportsActivity(context, getPackageName(), getActivity(apiCode), config.findAbility(apiCode).minRequiredApi);
                if (clientVersion == 10003 && TextUtils.equals(config.supportName, "douyinLite")){
                    // With a minimum of 1, finding an exported lite activity alone is enough.
                    if (config.findAbility(apiCode).minRequiredApi == 1){
                        return resolveLiteActivity();
                    }

                    return resolveLiteActivity() && canShareSystemUI;
                }

                // Also requires the code-1 activity at version clientVersion minus 10000, e.g.
                // 10007 checks version 7.
                return PackageUtils.supportsActivity(context, getPackageName(), getActivity(1), clientVersion - 10000) && canShareSystemUI;
            default:
                return false;
        }
    }

    /**
     * 判断该app配置的当前能力是否OK（端上控制能力是否开启）
     * @param abilityCode 能力对应的基础接口
     * @return 是否开启
     */
    public boolean isSupported(int abilityCode){
        // The app-level switch must be exactly 1; any other value disables every ability of this
        // app.
        if(config.isOpen != 1){
            return false;
        }

        AppInfo.AbilityInfo abilityInfo = config.findAbility(abilityCode);
        return abilityInfo != null && abilityInfo.isOpen == 1;
    }

    public String getPackageName(){
        return config.packageName;
    }

    public boolean isInstalled(){
        return PackageUtils.isInstalled(context, config.packageName);
    }
}
