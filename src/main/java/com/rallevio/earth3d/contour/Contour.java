package com.rallevio.earth3d.contour;

import java.util.ArrayList;

/**
 * This class is the basic shape of all geographies such as countries, oceans,
 * etc. It contains set of polygon whose are used to represent concours. Each
 * point which is connect to another point considers in terms of lng/lat.
 *
 */
public class Contour {
    public ArrayList<Point> pointList = new ArrayList<Point>();
    public boolean           isShow = true;

    /**
     * Constructor for the contour
     */
    public Contour() {
    }

    /**
     * Set contour's data : x;y;0;x;y;0;...
     *
     * @param _pointList : the points, "x;y;0" triples separated by ";"
     */
    public Contour(String _pointList) {
        // Input is split on ";" and read three fields at a time, "x;y;0", so a coordinate that is
        // itself 0 is never taken for the separator; the third field is ignored.
        String[] point = _pointList.split(";");
        for (int i = 0; i < point.length; i += 3) {

            if (i + 1 < point.length) {
                // A pair that fails to parse is dropped silently, so the contour keeps only the
                // readable points.
                try {
                    float x = Float.parseFloat(point[i]);
                    float y = Float.parseFloat(point[i + 1]);
                    // Every x is shifted by 360, so a parsed longitude of -10 is stored as 350;
                    // all later geometry works on the shifted values.
                    addPoint(new Point(x + 360, y));
                } catch (Exception ignore) {
                }
            }
        }

        // area() returns an absolute value, so this test is never true and the point order is kept
        // as parsed.
        if (area() < 0) {
            ArrayList<Point> pl = new ArrayList<Point>();
            for (int i = pointList.size() - 1; i >= 0; i--) {
                pl.add(pointList.get(i));
            }
            pointList = pl;
        }

        // close the contour if it isn't closed yet
        Point sp = getStartPoint();
        Point ep = getEndPoint();
        // Both ends are null only for an empty list, and then nothing is appended.
        if (sp != null && ep != null) {
            // Appending a copy of the first point closes the ring, so the last point always equals
            // the first after construction.
            if (sp.x != ep.x || sp.y != ep.y)
                addPoint(new Point(sp.x, sp.y));
        }

    }

    /**
     * Add a point to the array of points
     *
     * @param p : Point
     */
    public void addPoint(Point p) {
        pointList.add(p);
    }

    /**
     * get size of the contour.
     *
     * @return length of contour
     */
    public int size() {
        return pointList.size();
    }

    /**
     * Get a point from index i
     *
     * @param index : index of that point
     * @return : the point at that index
     */
    public Point getPoint(int index) {
        // A negative index is not caught here and makes the list throw.
        if (index < pointList.size())
            return pointList.get(index);

        return null;
    }

    /**
     * Get the array of points of the contour
     *
     * @return : the array of points
     */
    public double[] getPoints() {
        // Four slots per segment (x1, y1, x2, y2); n points give n-1 segments, so the last four
        // slots stay 0.
        double[] points = new double[pointList.size() * 4];
        int n = 0;
        for (int i = 0; i < size(); i++) {
            if (i == size() - 1)
                break;
            Point p1 = getPoint(i);
            Point p2 = getPoint(i + 1);
            n = i * 4;
            points[n] = p1.x;
            points[n + 1] = p1.y;
            points[n + 2] = p2.x;
            points[n + 3] = p2.y;
        }
        return points;
    }

    /**
     * Return list of points but in string type
     *
     * @return String
     */
    public String getStringPoints() {
        // Returns null, not an empty string, when the contour has no points.
        String strPoints = null;
        for (Point p : pointList) {
            if (strPoints == null)
                strPoints = p.x + "," + p.y;
            else
                strPoints += "," + p.x + "," + p.y;
        }
        return strPoints;
    }

    /**
     * Get the Point of start of the contour
     *
     * @return : the Point of start if it exist or null
     */
    public Point getStartPoint() {
        if (pointList.size() > 0)
            return pointList.get(0);
        return null;
    }

    /**
     * Get the Point of end of the contour
     *
     * @return : the Point of end if it exist or null
     */
    public Point getEndPoint() {
        if (pointList.size() > 0)
            return pointList.get(pointList.size() - 1);
        return null;
    }

    /**
     * Get the point is the center of the exterior boundary
     *
     * @return : the center point
     */
    public Point getCenter() {
        // With no points min stays null and building the center throws a NullPointerException.
        Point min = null;
        Point max = null;
        for (Point p : pointList) {
            if (min == null)
                min = new Point(p.x, p.y);

            if (max == null)
                max = new Point(p.x, p.y);

            if (min.x > p.x) min.x = p.x;
            if (min.y > p.y) min.y = p.y;

            if (max.x < p.x) max.x = p.x;
            if (max.y < p.y) max.y = p.y;
        }

        Point center = new Point(min.x + ((max.x - min.x) / 2), min.y + ((max.y - min.y) / 2));

        // The bounding box center can fall outside a concave shape, so the first vertex that tests
        // inside is used instead, falling back to the box center.
        if (this.isInsidePoint(center)) {
            return center;
        } else {
            for (Point p : pointList) {
                if (isInsidePoint(p)) return p;
            }
        }
        return center;
    }


    /**
     * return area as long this.pointList
     *
     * @return area
     */
    public double area() {
        double area = 0;
        for (int i = 0; i < pointList.size(); i++) {
            Point p1;
            Point p2;
            // The last step pairs the final point with the first so the shoelace sum covers the
            // closing edge.
            if (i == pointList.size() - 1) {
                p1 = pointList.get(pointList.size() - 1);
                p2 = pointList.get(0);
            } else {
                p1 = pointList.get(i);
                p2 = pointList.get(i + 1);
            }
            // Shoelace term; for the square (0,0),(1,0),(1,1),(0,1) the terms sum to 1.
            area += 1 / (double) 2 * (p1.x * p2.y - p2.x * p1.y);
        }
        return Math.abs(area);
    }

    /**
     * Is point inside the area of the contour
     *
     * @param p : the point that must be check
     * @return if inside then true else false
     */
    public boolean isInsidePoint(Point p) {
        // Ray-casting test: counts edge crossings of a ray from p towards +x; an odd count means
        // inside.
        if (pointList == null || pointList.size() == 0)
            return false;
        Point oldPoint = null;

        int insidePoint = 0;

        for (int i = 0; i < pointList.size(); i++) {
            if (oldPoint == null)
                oldPoint = pointList.get(i);
            else {
                Point newPoint = pointList.get(i);
                Point p1 = oldPoint.y < newPoint.y ? oldPoint : newPoint;
                Point p2 = oldPoint.y < newPoint.y ? newPoint : oldPoint;

                // Horizontal edges (p1.y == p2.y) are skipped so they never count as crossings or
                // divide by zero.
                if (p.y > p1.y && p.y <= p2.y && p.x <= (oldPoint.x > newPoint.x ? oldPoint.x : newPoint.x) && p1.y != p2.y) {
                    double xint = (p.y - oldPoint.y) * (newPoint.x - oldPoint.x) / (newPoint.y - oldPoint.y) + oldPoint.x;
                    if (p1.x == p2.x || p.x <= xint)
                        insidePoint += 1;

                }
                // Edges run only between consecutive points, so the ring must be closed for the
                // last edge to count.
                oldPoint = newPoint;
            }
        }

        return insidePoint % 2 == 0 ? false : true;
    }
}
