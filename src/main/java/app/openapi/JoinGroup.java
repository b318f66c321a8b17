/*
 * Builds join-group messages on top of the contact-sharing message types. Payload extends the
 * contact-share request and adds a group object that travels in the same Bundle after the parent's
 * fields. Request extends the contact-share response and adds only a Bundle constructor.
 */
package app.openapi;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.JoinGroupObject;

public class JoinGroup extends com.bytedance.sdk.open.douyin.ShareToContact {
    public JoinGroup() {
    }

    public static class Request extends com.bytedance.sdk.open.douyin.ShareToContact.Response {
        public Request() {
        }

        public Request(Bundle bundle) {
            this.fromBundle(bundle);
        }
    }

    public static class Payload extends com.bytedance.sdk.open.douyin.ShareToContact.Request {
        public JoinGroupObject group;

        public Payload() {
        }

        public Payload(Bundle bundle) {
            super(bundle);
            this.fromBundle(bundle);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            this.group = JoinGroupObject.unserialize(bundle);
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            // A null group writes nothing, so the bundle then carries only the parent's fields.
            if (this.group != null) {
                this.group.serialize(bundle);
            }

        }
    }
}
