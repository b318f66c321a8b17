package providers;

import android.content.Context;
import app.auth.OpenIdProvider;
import app.oaid.HonorOaidSource;
import app.oaid.HuaweiOaidSource;
import app.oaid.VivoOaidSource;
import idprovider.OaidProvider;

public final class OpenIdProviderFactory {
    /**
     * The first vendor OAID source that this device supports, as an id provider; null on other
     * devices.
     */
    public static OpenIdProvider create(Context context) {
        // Order matters: the first source that reports support wins, even when a later one would
        // also work.
        OaidProvider[] sources = {new HonorOaidSource(), new VivoOaidSource(), new HuaweiOaidSource()};
        for (OaidProvider source : sources) {
            if (source.isSupported(context)) {
                // The provider keeps that source and fetches again on each call; nothing is
                // cached.
                return ctx -> source.fetchOaid(ctx).oaid;
            }
        }
        return null;
    }

    private OpenIdProviderFactory() {
    }
}
