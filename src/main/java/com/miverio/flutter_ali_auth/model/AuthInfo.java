/*
 * Holds one authorization result in public boxed fields, each of which stays null until assigned.
 */
package com.miverio.flutter_ali_auth.model;

public class AuthInfo {
    public String accessCode;
    public Integer statusCode;
    public Double timeout;
    public Double durationMillis;
    public Double retryCount;
    public Double timestamp;
    public Double expireTime;
    public String phone;
    public String token;
    public String message;
    public Boolean success;
}
