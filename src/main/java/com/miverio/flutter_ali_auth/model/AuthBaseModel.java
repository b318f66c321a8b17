package com.miverio.flutter_ali_auth.model;

/**
 * Common base of the one-click login models that an AuthSession carries.
 */
public class AuthBaseModel {
}
