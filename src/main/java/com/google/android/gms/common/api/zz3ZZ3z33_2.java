package com.google.android.gms.common.api;

/**
 * Holds no members.
 */
public final class zz3ZZ3z33_2 {}
