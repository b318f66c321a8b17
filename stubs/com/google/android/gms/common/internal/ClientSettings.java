// Stand-in for play-services-base's client settings (a type only).
package com.google.android.gms.common.internal;

public final class ClientSettings {
}
