/*
 * Request body that sends a byte array unchanged and takes its length from that array. The
 * constructor resolves the content type once: a non-empty type is kept as given, otherwise a
 * non-empty file name selects a generic binary type, and no file name selects an unknown type.
 */
package app.net;

import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.core.net.OpenRequestBody;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 字节类型请求体，包括文件
 */
public class BinaryRequestBody extends OpenRequestBody {
    /**
     * 文件类型
     */
    private String contentType;

    /**
     * 内容
     */
    private byte[] content;

    /**
     * 文件名称
     */
    private String fileName;
    private String resolvedContentType;

    /**
     * 创建一个文件以外的对象，通常用 Json、纯文本等
     *
     * @param contentType 类型
     * @param content 内容
     * @param fileName 文件名称
     */
    public BinaryRequestBody(String contentType, byte[] content, String fileName) {
        this.contentType = contentType;
        this.content = content;
        this.fileName = fileName;

        // Only the local parameter is replaced; the contentType field keeps the value that was
        // passed in, and contentType() reports resolvedContentType instead.
        if (TextUtils.isEmpty(contentType)) {
            if (TextUtils.isEmpty(fileName)) {
                contentType = "application/unknown";
            } else {
                contentType = "application/octet-stream"; //byte 类型
            }
        }

        resolvedContentType = contentType;
    }

    /**
     * 文件类型
     *
     * 最好使用 utf-8 编码
     * "text/plain; charset=UTF-8"
     * "application/json; charset=UTF-8"
     * @return 类型
     */
    @Override
    public String contentType() {
        return resolvedContentType;
    }

    @Override
    public String fileName() {
        return fileName;
    }

    @Override
    public long length() {
        return content.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }
}
