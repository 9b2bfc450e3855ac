package com.rallevio.earth3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.rallevio.earth3d.contour.Contour;
import com.rallevio.earth3d.contour.Point;
import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.DatabaseQuizScoreHelper;
import com.rallevio.earth3d.helper.QuizHelper;
import com.rallevio.earth3d.vo.Capital;
import com.rallevio.earth3d.vo.Nation;
import com.rallevio.earth3d.vo.NationBorder;
import com.rallevio.earth3d.vo.QuizScoreRank;
import com.rallevio.earth3d.vo.TimezoneBorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The bundled databases, through the app's helpers after their createDatabase. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void copyDatabases() {
        // Runs before each test, since the helpers' static queries need both databases in place.
        DatabaseHelper.createDatabase(ctx);
        DatabaseQuizScoreHelper.createDatabase(ctx);
    }

    /** The first border, smallest box first, that holds the point, as the globe screen looks. */
    private static String nationAt(double lng, double lat) {
        // selectNationBorder only narrows by bounding box. The exact test shifts lng by +360 to
        // match Contour's stored longitudes.
        for (NationBorder b : DatabaseHelper.selectNationBorder(lng, lat)) {
            if (new Contour(b.border).isInsidePoint(new Point(lng + 360, lat))) return b.id;
        }
        return null;
    }

    /** The first zone border, fewest rows then smallest box first, that holds the point, as time-zone mode looks. */
    private static String zoneAt(double lng, double lat) {
        for (TimezoneBorder b : DatabaseHelper.selectTimezoneBorder(lng, lat)) {
            if (new Contour(b.border).isInsidePoint(new Point(lng + 360, lat))) return b.id;
        }
        return null;
    }

    @Test
    public void pointsFindTheirCountryAndTimeZone() {
        assertEquals("France", nationAt(2.35, 48.85));
        assertEquals("Lesotho", nationAt(27.48, -29.31));
        // (-30, 30) is open Atlantic, where no country matches.
        assertEquals(null, nationAt(-30, 30));
        String zone = zoneAt(139.69, 35.68);
        assertEquals("Asia/Tokyo", zone);
        // 9 h × 3,600,000 ms = 32,400,000 ms. The raw offset ignores daylight saving.
        assertEquals(9 * 3600000, java.util.TimeZone.getTimeZone(zone).getRawOffset());
    }

    @Test
    public void everyNationCentreLiesInItsOwnOutline() {
        // The nation finder turns to these points; Tuvalu has no outline at all.
        for (Nation n : DatabaseHelper.selectNation(ctx, "")) {
            // Nations with no border rows are skipped, because nationAt could never return them.
            if (!DatabaseHelper.selectBorder(n.id).isEmpty()) assertEquals(n.id, nationAt(n.lon, n.lat));
        }
    }

    @Test
    public void capitalsFindTheirTimeZone() {
        assertEquals("America/New_York", zoneAt(-74.01, 40.71));
        assertEquals("America/New_York", zoneAt(-77.04, 38.90));
        assertEquals("America/Sao_Paulo", zoneAt(-46.63, -23.55));
        assertEquals("Australia/Sydney", zoneAt(151.21, -33.87));
        assertEquals("Europe/Moscow", zoneAt(37.62, 55.75));
        assertEquals("America/Mexico_City", zoneAt(-99.13, 19.43));
        for (ArrayList<Capital> list : DatabaseHelper.selectAllCapitalMap(ctx).values()) {
            // The capital's name is the failure message, so a failure names the capital with no
            // zone.
            for (Capital c : list) assertNotNull(c.name, zoneAt(c.lon, c.lat));
        }
    }

    @Test
    public void everyQuizListBuilds() {
        // Each quiz list holds 20 questions, and the flag list returns as many as asked.
        assertEquals(20, QuizHelper.getQuizList(ctx).size());
        assertEquals(20, QuizHelper.getQuizBoundaryList(ctx).size());
        assertEquals(20, QuizHelper.getQuizCapitalList(ctx).size());
        assertEquals(25, DatabaseHelper.getRandomFlagList(ctx, 25).size());
    }

    @Test
    public void scoresComeBackRanked() {
        // The returned ids find these two rows among any rows already in the table.
        int low = DatabaseQuizScoreHelper.insertQuizScore(DatabaseQuizScoreHelper.QUIZ_TYPE_FLAG, 10, "00:59");
        int high = DatabaseQuizScoreHelper.insertQuizScore(DatabaseQuizScoreHelper.QUIZ_TYPE_FLAG, 100, "00:01");
        ArrayList<QuizScoreRank> list = DatabaseQuizScoreHelper.selectQuizScoreList(DatabaseQuizScoreHelper.QUIZ_TYPE_FLAG);
        int lowIdx = -1, highIdx = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == low) lowIdx = i;
            if (list.get(i).id == high) highIdx = i;
        }
        // The higher score comes first and gets the smaller rank, whatever the times.
        assertTrue(highIdx >= 0 && highIdx < lowIdx);
        assertTrue(list.get(highIdx).rank < list.get(lowIdx).rank);
        // Both rows are removed again so the table keeps only what it had.
        DatabaseQuizScoreHelper.deleteQuizScore(low);
        DatabaseQuizScoreHelper.deleteQuizScore(high);
    }
}
