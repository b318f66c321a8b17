/*
 * Declares an empty public final class with no fields or methods.
 */
package com.google.android.gms.common.api;

public final class zaa {}
