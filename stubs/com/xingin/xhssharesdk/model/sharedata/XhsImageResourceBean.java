/* Stand-in for the Xiaohongshu share SDK's image reference (the Xhs SDK is not served): a local file or a URL. */
package com.xingin.xhssharesdk.model.sharedata;

import java.io.File;

public class XhsImageResourceBean {
    public final File file;
    public final String url;

    public XhsImageResourceBean(File file) {
        this.file = file;
        this.url = null;
    }

    private XhsImageResourceBean(String url) {
        this.file = null;
        this.url = url;
    }

    public static XhsImageResourceBean fromUrl(String url) {
        return new XhsImageResourceBean(url);
    }
}
