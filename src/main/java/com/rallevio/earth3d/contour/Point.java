package com.rallevio.earth3d.contour;

/**
 * A point of a contour: x is the longitude (shifted by 360 in Contour), y the latitude.
 */
public class Point {
    public double x;
    public double y;

    /**
     * Leaves x and y at 0.0 until they are assigned.
     */
    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
