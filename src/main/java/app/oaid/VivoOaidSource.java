/*
 * Reads a device identifier from a system content provider, and reports support based on a system
 * property. isSupported returns the value of a static Lazy whose create reads that property.
 * fetchOaid takes the "value" column of the first row and sets only oaid, leaving the other IdInfo
 * fields at their defaults.
 */
package app.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

import app.util2.Lazy;
import idprovider.OaidProvider;

// 用于获取VIVO手机的OAID

public final class VivoOaidSource implements OaidProvider {
    @Override
    public boolean isSupported(Context context) {
        return oaidSupported.get();
    }
    
    public static final Lazy<Boolean> oaidSupported = new Lazy<Boolean>() {
        
        @Override
        public Boolean create(Object[] args) {
            // Only the exact string "1" counts as supported; a missing property falls back to "0",
            // which is unsupported.
            return "1".equals(getSystemProperty("persist.sys.identifierid.supported", "0")); // 默认不支持
        }
    };
    
    @Override
    public OaidProvider.IdInfo fetchOaid(Context context) {
        OaidProvider.IdInfo idInfo = new OaidProvider.IdInfo();
        Cursor cursor = null;
        String oaid = null;
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        if (uri != null) {
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        // Any exception here, for example one caused by a missing column, leaves
                        // oaid null.
                        oaid = cursor.getString(cursor.getColumnIndex("value"));
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            } finally {
                // Closed in finally so the cursor is released whether or not reading succeeded.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }
        idInfo.oaid = oaid;
        return idInfo;
    }
    
    
    /**
     * SystemProperties is a hidden platform API; any Throwable, including a missing class or
     * method, returns the default.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            return SystemProperties.get(key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
