/*
 * Adds nothing to AuthBaseModel and serves only as a response type.
 */
package com.miverio.flutter_ali_auth.model;

public class AuthResponse extends AuthBaseModel {
}
