/*
 * Carries the outcome of an authorization call: a success flag, a code, a message and the model it
 * produced. Each value is set and read through plain accessors and stays null until set.
 */
package com.miverio.flutter_ali_auth.model;

public class AuthSession {
    private AuthBaseModel authModel;
    private Boolean success;
    private Integer code;
    private String message;



    /**
     * Accepts any AuthBaseModel subtype, such as AuthResponse.
     */
    public void setAuthModel(AuthBaseModel authResponse) {
        this.authModel = authResponse;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AuthBaseModel getAuthModel() {
        return authModel;
    }
}
