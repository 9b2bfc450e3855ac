package com.rallevio.earth3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.rallevio.earth3d.contour.Contour;
import com.rallevio.earth3d.contour.Point;
import com.rallevio.earth3d.ui.EditLoactionAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The build's own check: the app's code runs on the generated resources. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void editLocationFieldsKeepTheirRange() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity with the app theme is enough to build the alert's views.
        act.setTheme(R.style.AppTheme);
        EditLoactionAlert alert = new EditLoactionAlert(act);
        EditText lat = alert.etLat;
        lat.setText("");
        lat.append("8");
        lat.append("9");
        // Appending "5" to "89" would make 895, past 90, so the 5 is dropped.
        lat.append("5");
        assertEquals("89", lat.getText().toString());
        lat.setText("");
        lat.append("-");
        lat.append("45.5");
        assertEquals(-45.5, alert.getLat(), 1e-9);
        alert.etLng.setText("");
        alert.etLng.append("181");
        // setLatLng fills both fields. An emptied field then reads back the last set value, 20.
        alert.setLatLng(10, 20);
        alert.etLng.setText("");
        assertEquals(20, alert.getLng(), 1e-9);
    }

    @Test
    public void contourTellsInsideFromOutside() {
        // Contour keeps longitudes shifted by +360. So the point (5, 5) in degrees is queried as
        // (365, 5), and an unshifted (5, 5) falls outside.
        Contour square = new Contour("0.0;0.0;0;10.0;0.0;0;10.0;10.0;0;0.0;10.0;0");
        assertTrue(square.isInsidePoint(new Point(365, 5)));
        assertFalse(square.isInsidePoint(new Point(5, 5)));
        assertFalse(square.isInsidePoint(new Point(371, 5)));
        assertEquals(new Point(365, 5).x, square.getCenter().x, 1e-9);
        // A coordinate written as a bare 0 is a point, not the separator.
        Contour onEquator = new Contour("0;0;0;10;0;0;10;10;0;0;10;0");
        // The four corners come back as 5 points. 100 is the 10 × 10 area.
        assertEquals(5, onEquator.size());
        assertEquals(100, onEquator.area(), 1e-9);
    }
}
