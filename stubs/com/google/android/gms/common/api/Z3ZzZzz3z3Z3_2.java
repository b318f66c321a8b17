// Stand-in for play-services-basement's result transform that the tree calls by this name (a type only).
package com.google.android.gms.common.api;

public abstract class Z3ZzZzz3z3Z3_2<R extends zZZz3Z_2, S extends zZZz3Z_2> {
}
