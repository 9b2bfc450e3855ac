package com.rallevio.earth3d.contour;

import java.util.ArrayList;

import org.rajawali3d.math.vector.Vector2;

/**
 * This Class is using for all math functions. distance v2 distance p2 angle
 * p1-p2 angle p1-p2-p3 intersection compare two angle
 */
public class MathLib {
    /**
     * Calculate the distance between two vectors
     *
     * @param p1 : point 1
     * @param p2 : point 2
     * @return length between two point;
     */
    public static double distance(Vector2 p1, Vector2 p2) {
        return Math.sqrt(Math.pow(p2.getX() - p1.getX(), 2) +
                Math.pow(p2.getY() - p1.getY(), 2));
    }

    /**
     * Calculate the distance between two points
     *
     * @param p1 : point 1
     * @param p2 : point 2
     * @return length between two point
     */
    public static double distance(Point p1, Point p2) {
        return Math.sqrt(Math.pow(p2.getX() - p1.getX(), 2) +
                Math.pow(p2.getY() - p1.getY(), 2));
    }

    /**
     * Calculate the angle (radian) of a segment : p1 to p2
     *
     * @param p1 : first point of segment
     * @param p2 : second point of segment
     * @return angle vector p1,p2
     */
    public static double angle(Point p1, Point p2) {
        double dx = p2.x - p1.x;
        double dy = p2.y - p1.y;
        // Differences below 1e-6 are treated as zero so near-axis segments return an exact axis
        // angle.
        if (Math.abs(dx) < 0.000001)
            dx = 0.0;

        if (Math.abs(dy) < 0.000001)
            dy = 0.0;

        // Result is in [0, 2π) measured counter-clockwise from +x; e.g. dx=-1, dy=-1 gives π +
        // π/4.
        if (dx > 0 && dy > 0)
            return Math.atan(dy / dx);

        if (dx > 0 && dy < 0)
            return Math.PI * 2 - Math.atan(-dy / dx);

        if (dx < 0 && dy > 0)
            return Math.PI - Math.atan(dy / -dx);

        if (dx < 0 && dy < 0)
            return Math.PI + Math.atan(dy / dx);

        if (dx == 0 && dy > 0)
            return Math.PI / 2;

        if (dx == 0 && dy < 0)
            return 3 * Math.PI / 2;

        if (dx < 0 && dy == 0)
            return Math.PI;

        // Also reached when both points coincide.
        return 0.0;
    }

    /**
     * Calculate the angle at p2 from p2,p1 to p2,p3
     *
     * @param p1 : point 1
     * @param p2 : vertex point
     * @param p3 : point 3
     * @return angle p2p1 with p2p3
     */
    public static double angle(Point p1, Point p2, Point p3) {
        double aP2P1 = angle(p2, p1);
        double aP2P3 = angle(p2, p3);
        // Adds a full turn so the result is the counter-clockwise sweep from p2p1 to p2p3, always
        // in [0, 2π).
        if (aP2P1 > aP2P3) aP2P3 = 2 * Math.PI + aP2P3;

        return aP2P3 - aP2P1;
    }

    /**
     * Calculate the mid point of two points
     *
     * @param p1 : point 1
     * @param p2 : point 1
     * @return : the mid point of p1p2
     */
    public static Point midPoint(Point p1, Point p2) {
        double x = p1.x + (p2.x - p1.x) / 2.0;
        double y = p1.y + (p2.y - p1.y) / 2.0;
        return new Point(x, y);
    }

    /**
     * return length of one vector
     *
     * @param p1 : point 1
     * @param p2 : point 2
     * @return : the length vector p1p2
     */
    public static double length(Point p1, Point p2) {
        return Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
    }

    /**
     * check two angle return 1 : angle A is bigger than B angle return 0 : angle
     * A equal B angle return -1 : angle A is less than B angle
     *
     * @param a : angle a
     * @param b : angle b
     * @return : the compare result a and b
     */
    public static int CompareTowAngle(double a, double b) {
        // Angles more than π apart are compared across the 0/2π wrap; e.g. a=0.1, b=6.2 turns a
        // into 6.38, so a counts as larger.
        if (Math.abs(a - b) > Math.PI) {
            if (a > b) {
                b = Math.PI * 2 + b;
            } else if (a < b) {
                a = Math.PI * 2 + a;
            }
        }
        if (a > b)
            return 1;
        else if (a < b)
            return -1;
        return 0;
    }

    /**
     * calculate and return signed area
     *
     * @param pl : list points
     * @return : the area of points
     */
    public static double area(ArrayList<Point> pl) {
        double area = 0;
        for (int i = 0; i < pl.size(); i++) {
            Point p1;
            Point p2;
            if (i == pl.size() - 1) {
                p1 = pl.get(pl.size() - 1);
                p2 = pl.get(0);
            } else {
                p1 = pl.get(i);
                p2 = pl.get(i + 1);
            }
            area += 1 / (double) 2 * (p1.x * p2.y - p2.x * p1.y);
        }
        // Unlike Contour.area, the sign is kept: positive for counter-clockwise order, negative
        // for clockwise.
        return area;
    }

    /**
     * calculate and return signed distance between center (0,0) and the line
     * through divPoint and p
     *
     * @param p        : point need check
     * @param divPoint : second point of the line
     * @return : the signed distance between the line and (0,0)
     */
    public static double distancePointToZero(Point p, Point divPoint) {
        double aP = angle(divPoint, p);
        double aO = angle(new Point(), p);
        // Perpendicular distance from the origin to the line through divPoint and p; the sign
        // tells which side of the line the origin lies.
        return distance(p, new Point()) * -1 * Math.sin(aP - aO);
    }

    /**
     * check two segment intersection or not return point that is the
     * intersection
     *
     * @param p1  : start point of first vector
     * @param p2  : end point of first vector
     * @param p3  : start point of second vector
     * @param p4  : end point of second vector
     * @param cip : receives the intersection point, may be null
     * @return boolean
     */
    public static boolean intersectPoint(Point p1, Point p2, Point p3, Point p4, Point cip) {

        double d = (p4.y - p3.y) * (p2.x - p1.x) - (p4.x - p3.x) * (p2.y - p1.y);
        // Parallel or collinear segments have d of 0 and are reported as not intersecting.
        if (d == 0) {
            return false;
        }
        double na = (p4.x - p3.x) * (p1.y - p3.y) - (p4.y - p3.y) * (p1.x - p3.x);
        double nb = (p2.x - p1.x) * (p1.y - p3.y) - (p2.y - p1.y) * (p1.x - p3.x);

        double ua = na / d;
        double ub = nb / d;

        // ua and ub are the fractions along each segment; both must be in [0, 1] for the crossing
        // to lie on both segments.
        if (ua < 0 || ua > 1 || // out of the line1d range
                ub < 0 || ub > 1) // out of the line1d range
        {
            return false;
        }

        if (na == 0 && nb == 0) {
            return false;
        }

        // A new Point made here is local only, so a caller passing null gets just the boolean.
        if (cip == null)
            cip = new Point();
        // The point is narrowed to float before being stored.
        cip.x = (float) (p1.x + ua * (p2.x - p1.x));
        cip.y = (float) (p1.y + ua * (p2.y - p1.y));
        return true;
    }
}
