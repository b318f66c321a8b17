// Stand-in for play-services-basement's TransformedResult (a type only).
package com.google.android.gms.common.api;

public abstract class TransformedResult<R extends Result> {
}
