package shareconfig;

/** The Xiaohongshu app key that the share SDK registers with. */
public class XhsConfig {
    /**
     * An eager singleton: setAppKey on it changes what every later getAppKey returns.
     */
    private static final XhsConfig INSTANCE = new XhsConfig();

    private String appKey = "";

    public static XhsConfig getInstance() {
        return INSTANCE;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
