package quanotor;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.author.NetConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EventUploader {

    public static volatile String rootStatus;
    public static volatile String proxyStatus;

    /**
     * The result is cached after the first call. Two threads may both compute it before the cache
     * is set, and they store the same kind of value.
     */
    public static String getRootStatus() {
        if (rootStatus != null) {
            return rootStatus;
        }
        String[] searchPaths = RootIndicators.searchPaths;
        String[] rootFiles = RootIndicators.rootFiles;
        boolean isRoot = false;
        String tags = Build.TAGS;
        boolean testKeys = false;
        // A build signed with test-keys counts as rooted without any file checks.
        if (tags != null && tags.contains("test-keys")) {
            testKeys = true;
        }
        if (!testKeys) {
            boolean selinuxFlag;
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");
                String invoke = (String) clz.getMethod("get", String.class).invoke(clz, "ro.build.selinux");
                // When ro.build.selinux reads "1", the file search is skipped and the status is
                // set to rooted.
                selinuxFlag = "1".equals(invoke);
            } catch (Throwable th) {
                th.printStackTrace();
                selinuxFlag = false;
            }
            if (!selinuxFlag) {
                boolean error = false;
                // The fixed search paths are merged with each PATH entry. Each entry gets a
                // trailing '/' so duplicates match the fixed paths.
                ArrayList<String> dirs = new ArrayList<String>(Arrays.asList(searchPaths));
                String path = System.getenv("PATH");
                if (path != null && !"".equals(path)) {
                    String[] pathEntries = path.split(":");
                    for (String entry : pathEntries) {
                        if (!entry.endsWith("/")) {
                            entry = entry + "/";
                        }
                        if (!dirs.contains(entry)) {
                            dirs.add(entry);
                        }
                    }
                }
                // 在候选目录中查找 root 标识文件，找到即视为已 root
                for (String s : dirs) {
                    File dir;
                    boolean exists;
                    try {
                        dir = new File(s);
                        exists = dir.exists();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A directory that cannot be checked is skipped and does not mark the
                        // status as unknown. Only errors while checking a root file do that.
                        continue;
                    }
                    if (exists && dir.isDirectory()) {
                        for (String s2 : rootFiles) {
                            try {
                                if (new File(dir, s2).exists()) {
                                    isRoot = true;
                                    break;
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                                error = true;
                            }
                        }
                    }
                    if (isRoot) {
                        break;
                    }
                }
                if (isRoot) {
                    rootStatus = "已root";
                } else if (error) {
                    // The status is reported as unknown only when no root file was found and at
                    // least one file check threw.
                    rootStatus = "root状态未知";
                } else {
                    rootStatus = "未root";
                }
                return rootStatus;
            }
        }
        rootStatus = "已root";
        return rootStatus;
    }

    /**
     * This is cached like the root status. A proxy set after the first call is not seen.
     */
    public static String getProxyStatus() {
        if (proxyStatus != null) {
            return proxyStatus;
        }
        try {
            String host = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port)) {
                proxyStatus = "无代理";
            } else {
                proxyStatus = "代理 " + host + ":" + port;
            }
        } catch (Throwable th) {
            proxyStatus = "代理状态未知";
            th.printStackTrace();
        }
        return proxyStatus;
    }

    /**
     * Events go out fire-and-forget, and the callback ignores both outcomes. Events are dropped
     * when logging is off or their level is below the configured minimum, unless forceUpload is
     * set.
     */
    public static void upload(@NonNull EventRecord event) {
        HttpClient httpClient = HttpClient.Holder.INSTANCE;
        ApiClient.ResultCallback callback = new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(@Nullable LogConfig result) {

            }

            @Override
            public void onError() {

            }
        };
        // 非强制上传时，按日志配置过滤
        if (!event.forceUpload) {
            LogConfig logConfig = httpClient.configStore.logConfig;
            if (!logConfig.isNeedLog() || event.getLevel() < logConfig.getLogLevel()) {
                return;
            }
        }
        // The body is sent only when JSON serialisation, encryption and Base64 encoding all
        // succeed. Any failure drops the event without a retry.
        String json = JsonUtil.toJson(new EventPayload(event));
        EncryptedToken body = null;
        if (json != null) {
            String encrypted;
            try {
                Cipher cipher = Cipher.getInstance(CipherStrings.decodeString(CipherStrings.transformationData,
                        CipherStrings.transformationMask, 3));
                String charset = CipherStrings.decodeString(CipherStrings.charsetData, CipherStrings.charsetMask, 4);
                cipher.init(Cipher.ENCRYPT_MODE,
                        new SecretKeySpec(CipherStrings.decodeBytes(CipherStrings.keyData, CipherStrings.keyMask, 8),
                                CipherStrings.decodeString(CipherStrings.algorithmData, CipherStrings.algorithmMask, 1)));
                byte[] bytes = cipher.doFinal(json.getBytes(charset));
                try {
                    encrypted = Base64Util.encodeBytes(bytes, 0, bytes.length, 0);
                } catch (IOException e) {
                    assert false : e.getMessage();
                    encrypted = null;
                }
                assert encrypted != null;
            } catch (Throwable th) {
                th.printStackTrace();
                encrypted = null;
            }
            if (encrypted != null) {
                body = new EncryptedToken(encrypted);
            }
        }
        if (body != null) {
            okhttp3.Request request = httpClient.postJson(NetConfig.collectorUrl,
                    JsonUtil.toJson(body));
            // postJson may return null, and in that case nothing is sent.
            if (request != null) {
                ApiClient.Holder.INSTANCE.enqueue(request, callback);
            }
        }
    }
}
