package app.oaid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import idprovider.OaidProvider;

/**
 * An OAID source behind a vendor's bound service: supported when the vendor's package is installed.
 */
public abstract class ServiceOaidSource<T> implements OaidProvider {
    public final String packageName;

    public ServiceOaidSource(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean isSupported(Context context) {
        // Any installed version counts. NameNotFoundException is the only failure read as
        // unsupported.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The intent that binds the vendor's id service. */
    public abstract Intent createIntent(Context context);

    /** Turns the bound binder into the service and runs the requests. */
    public abstract ServiceConnector.BinderAdapter<T, String> createConverter();
}
