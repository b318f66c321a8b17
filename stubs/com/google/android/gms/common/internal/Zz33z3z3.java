// Stand-in for play-services-basement's client settings that the tree calls by this name (a type only).
package com.google.android.gms.common.internal;

public final class Zz33z3z3 {
}
