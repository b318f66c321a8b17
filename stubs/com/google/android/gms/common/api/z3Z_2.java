// Stand-in for play-services-basement's transformed result that the tree calls by this name (a type only).
package com.google.android.gms.common.api;

public abstract class z3Z_2<R extends zZZz3Z_2> {
}
