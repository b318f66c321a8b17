// Stand-in for play-services-basement's connection-failed listener that the tree calls by this name (a type only).
package com.google.android.gms.common.api.internal;

public interface z33_2 {
}
