// Stand-in for play-services-basement's ApiKey (a type only).
package com.google.android.gms.common.api.internal;

public final class ApiKey<O> {
}
