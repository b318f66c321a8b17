package app.oaid;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import aidl.OpenDeviceIdentifierService;
import app.util2.DeviceUtils;
import idprovider.OaidProvider;

/**
 * The OAID on EMUI devices, from the open device id service of com.huawei.hwid.
 */
public final class HuaweiOaidSource implements OaidProvider {
    @Override
    public boolean isSupported(Context context) {
        // Checks the ROM only, not whether com.huawei.hwid is installed.
        return DeviceUtils.isEmui();
    }

    @Override
    public OaidProvider.IdInfo fetchOaid(Context context) {
        OaidProvider.IdInfo idInfo = new OaidProvider.IdInfo();
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        // A failed binding gives a null pair and leaves idInfo unset.
        ServiceConnector<OpenDeviceIdentifierService, Pair<String, Boolean>> connector =
            new ServiceConnector<>(context, intent, new OpenDeviceIdConverter());
        Pair<String, Boolean> result = connector.bindAndAwait();
        if (result != null) {
            idInfo.oaid = result.first;
            idInfo.limitState = result.second;
        }
        // Never null. oaid and limitState stay unset when the service gave no result.
        return idInfo;
    }
}
