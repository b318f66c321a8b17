/*
 * Empty marker interface that carries the keep annotations and declares no methods.
 */
package quanotor;

@KeepAnnotations.Keep
@KeepAnnotations.ClassKeepMarker
public interface KeepMarker {
}
