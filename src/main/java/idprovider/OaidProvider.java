package idprovider;

import android.content.Context;

/**
 * A vendor's source of the OAID (open anonymous device id).
 */
public interface OaidProvider {
    /** Whether this device has the vendor's id service. */
    boolean isSupported(Context context);

    /** Reads the id; fields stay unset when the vendor gives none. */
    IdInfo fetchOaid(Context context);

    /** The OAID and whether the user limits ad tracking. */
    class IdInfo {
        /**
         * oaid stays null and limitState false when the vendor gives no value.
         */
        public String oaid;
        public boolean limitState;
    }
}
