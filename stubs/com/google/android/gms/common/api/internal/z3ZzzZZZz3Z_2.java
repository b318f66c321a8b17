// Stand-in for play-services-basement's API key that the tree calls by this name (a type only).
package com.google.android.gms.common.api.internal;

public final class z3ZzzZZZz3Z_2<O> {
}
