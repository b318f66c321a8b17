package quanotor;

import java.io.Serializable;

/**
 * This is serialised together with ApiResponse2 as its resultData. switchApp defaults to false
 * when unset.
 */
public class JumpInfo implements Serializable {
    private boolean switchApp;
    private String jumpApp;
    private String jumpUrl;
    private String downGradUrl;

    /**
     * downGradUrl is stored and returned as is, and nothing here checks it.
     */
    public String getDownGradUrl() {
        return downGradUrl;
    }

    public String getJumpApp() {
        return jumpApp;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isSwitchApp() {
        return switchApp;
    }

    public void setDownGradUrl(String downGradUrl) {
        this.downGradUrl = downGradUrl;
    }

    public void setJumpApp(String jumpApp) {
        this.jumpApp = jumpApp;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSwitchApp(boolean switchApp) {
        this.switchApp = switchApp;
    }
}
