// Stand-in for the Flutter camera plugin's Point (not served): a preview point, each coordinate 0..1 or null.
package io.flutter.plugins.camera.features;

public class Point {
    public final Double x;
    public final Double y;

    public Point(Double x, Double y) {
        this.x = x;
        this.y = y;
    }
}
