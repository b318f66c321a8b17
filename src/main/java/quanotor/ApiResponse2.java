package quanotor;

import java.io.Serializable;

public class ApiResponse2 implements Serializable {
    /**
     * resultCode is compared as a string. A null code or a code such as "00" counts as a failure.
     */
    private final String SUCCESS = "0";

    //错误码
    private String errorCode;

    //返回码
    private String resultCode;

    //返回数据
    private JumpInfo resultData;

    //返回提示信息
    private String resultMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public JumpInfo getResultData() {
        return resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * Only resultCode decides success, and errorCode is not checked.
     */
    public boolean isSuccessful() {
        return SUCCESS.equals(resultCode);
    }

    public void setErrorCode(String errorCode){
        this.errorCode = errorCode;
    }

    public void setResultCode(String resultCode){
        this.resultCode = resultCode;
    }

    public void setResultData(JumpInfo resultData){
        this.resultData = resultData;
    }

    public void setResultMsg(String resultMsg){
        this.resultMsg = resultMsg;
    }
}
