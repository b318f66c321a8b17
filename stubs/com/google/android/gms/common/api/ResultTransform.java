// Stand-in for play-services-basement's ResultTransform (a type only).
package com.google.android.gms.common.api;

public abstract class ResultTransform<R extends Result, S extends Result> {
}
