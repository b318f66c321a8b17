// Stand-in for play-services-basement's Feature (a type in the client interface only).
package com.google.android.gms.common;

public final class Feature {
}
