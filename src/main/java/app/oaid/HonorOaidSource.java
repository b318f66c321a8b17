/*
 * Fetches the identifier and its limit state by binding to a vendor service through a
 * HonorOaidConverter. It then reads what the service callbacks wrote into the two listener fields.
 * fetchOaid builds the same intent as createIntent.
 */
package app.oaid;

import android.content.Context;
import android.content.Intent;

import aidl.OaidService;
import idprovider.OaidProvider;
import oaid.OaidLimitListener;
import oaid.OaidStringListener;

/**
 *使用服务的方式获取honor的oaid
 */

public class HonorOaidSource extends ServiceOaidSource<OaidService> {
    
    /**
     * Owned by this instance and filled in by the remote callbacks; the converter resets their
     * latches on each execute.
     */
    public final OaidStringListener oaidListener = new OaidStringListener();
    public final OaidLimitListener limitListener = new OaidLimitListener();
    
    @Override
    public OaidProvider.IdInfo fetchOaid(Context context) {
        OaidProvider.IdInfo idInfo = new OaidProvider.IdInfo();
        try {
            Intent intent = new Intent();
            intent.setAction("com.hihonor.id.HnOaIdService");
            intent.setPackage("com.hihonor.id");
            HonorOaidConverter converter = new HonorOaidConverter(this);
            ServiceConnector<OaidService, String> connector =
                new ServiceConnector<>(context, intent, converter);
            // Returns only after execute's waits or a failure, so the listeners hold whatever
            // answers arrived, or nothing if none did.
            connector.bindAndAwait();
            idInfo.oaid = oaidListener.oaId;
            idInfo.limitState = limitListener.limitState;
        } catch (Exception e) {
            // Any exception is swallowed, and the IdInfo is returned with only the fields set
            // before the failure.
            e.getMessage();
        }
        return idInfo;
    }
    
    public HonorOaidSource() {
        super("com.hihonor.id");
    }
    
    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.HnOaIdService");
        intent.setPackage("com.hihonor.id");
        return intent;
    }
    
    @Override
    public ServiceConnector.BinderAdapter<OaidService, String> createConverter() {
        return new HonorOaidConverter(this);
    }
}
