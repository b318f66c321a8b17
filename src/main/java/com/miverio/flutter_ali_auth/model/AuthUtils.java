/*
 * An empty final class: it declares no members and cannot be extended.
 */
package com.miverio.flutter_ali_auth.model;

public final class AuthUtils {
}
