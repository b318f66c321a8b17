// Stand-in for play-services-basement's account accessor (a type only).
package com.google.android.gms.common.internal;

public interface IAccountAccessor {
}
