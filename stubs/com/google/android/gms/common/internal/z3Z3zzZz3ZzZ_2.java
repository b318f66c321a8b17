// Stand-in for play-services-basement's account accessor that the tree calls by this name (a type only).
package com.google.android.gms.common.internal;

public interface z3Z3zzZz3ZzZ_2 {
}
