/*
 * Gson-mapped description of one target app and the abilities it offers, with a linear lookup of
 * an ability by its numeric id.
 */
package com.bytedance.sdk.open.tt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppInfo {
    @SerializedName("name")
    public String appName;
    @SerializedName("ability_list")
    public ArrayList<AbilityInfo> abilities = new ArrayList<>();
    @SerializedName("open")
    public int isOpen;
    @SerializedName("support_name")
    public String supportName = "";
    @SerializedName("signature")
    public String signature;
    @SerializedName("package")
    public String packageName = "";
    @SerializedName("auto_priority")
    public int autoPriority = Integer.MAX_VALUE;

    /**
     * Returns the first entry whose id matches, or null when none does; any duplicate id after the
     * first is never reached.
     */
    public AbilityInfo findAbility(int ability) {
        for (AbilityInfo info : abilities) {
            if (info.ability == ability) {
                return info;
            }
        }
        return null;
    }

    public static class AbilityInfo {
        @SerializedName("open")
        public int isOpen = 1;
        @SerializedName("ability")
        public int ability = -1;
        @SerializedName("remote_activity")
        public String remoteActivity;
        @SerializedName("ability_name")
        public String abilityName;
        @SerializedName("min_required_api")
        public int minRequiredApi = 1;
        @SerializedName("schema_prefix")
        public String schemaPrefix;
    }
}
