/*
 * Empty marker annotation with default class-file retention, itself tagged platform compatible.
 */
package app.annotations2;

@PlatformCompatible
public @interface RetainedMarker {
}
