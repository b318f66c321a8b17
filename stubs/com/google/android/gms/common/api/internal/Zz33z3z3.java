// Stand-in for play-services-basement's connection callbacks that the tree calls by this name (a type only).
package com.google.android.gms.common.api.internal;

public interface Zz33z3z3 {
}
