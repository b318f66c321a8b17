/* Stand-in for the DouYin open SDK's group object (the SDK is not served): the group's id in a Bundle. */
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public class JoinGroupObject {
    private static final String KEY_GROUP_ID = "open_group_id";

    public String groupId;

    public void serialize(Bundle bundle) {
        bundle.putString(KEY_GROUP_ID, groupId);
    }

    /** Null when the bundle holds no group. */
    public static JoinGroupObject unserialize(Bundle bundle) {
        String id = bundle.getString(KEY_GROUP_ID);
        if (id == null) {
            return null;
        }
        JoinGroupObject group = new JoinGroupObject();
        group.groupId = id;
        return group;
    }
}
