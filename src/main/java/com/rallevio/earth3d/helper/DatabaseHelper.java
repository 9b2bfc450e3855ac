/*
 * Copies a bundled SQLite file out of the app assets and answers the app's geography queries from
 * it. The queries cover nations, their border shapes, capitals, time zones and quiz data. Each
 * query method opens or reuses one shared read-only handle through getDatabase and builds its SQL
 * as a string. Most queries name language-specific tables, whose suffix getLang reads from a
 * string resource. Failures are logged and swallowed, so callers get an empty list, an empty map
 * or null instead of an exception. createDatabase must have put the file in place before any query
 * can find rows.
 */
package com.rallevio.earth3d.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rallevio.earth3d.R;
import com.rallevio.earth3d.vo.Capital;
import com.rallevio.earth3d.vo.FlagVo;
import com.rallevio.earth3d.vo.Nation;
import com.rallevio.earth3d.vo.NationBorder;
import com.rallevio.earth3d.vo.TimezoneBorder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class DatabaseHelper {
    /**
     * Shared handle reused by every query; it is opened lazily and reopened if something closed
     * it.
     */
    private static SQLiteDatabase db = null;

    public static String dbFileName   = "earth3d.sqlite";
    /**
     * The full path is this value concatenated with dbFileName, so it must end with a separator.
     */
    public static String dbFilePath =  "/data/data/com.rallevio.earth3d/database/";


    /**
     * Returns the cached handle while it is open, otherwise opens the file read-only. If the open
     * fails, for example because createDatabase has not copied the file yet, it returns null, and
     * every query method checks for that before running SQL.
     */
    public static SQLiteDatabase getDatabase( ) {
        if (db == null || !db.isOpen() )
        {
            try {
                db = SQLiteDatabase.openDatabase(dbFilePath + dbFileName, null, SQLiteDatabase.OPEN_READONLY);
            } catch (Exception e) {
                e.printStackTrace();
                db = null;
            }
        }

        return db;
    }

    /**
     * The result becomes a table-name suffix: "EN" turns NATION_ into NATION_EN and CAPITAL_ into
     * CAPITAL_EN. A null or empty resource value falls back to "EN", so a table name is never left
     * as a bare "NATION_".
     */
    private static String getLang(Context ctx) {

        String lang = ctx.getString(R.string.lang);
        if (lang == null || "".equals(lang)) {
            lang = "EN";
        }

        return lang;
    }

    /**
     * Overwrites the database file with the copy in assets. Any existing file is deleted first, so
     * data written to it is lost. Errors are only printed; a failed copy deletes the partial file,
     * so getDatabase then opens nothing.
     */
    public static void createDatabase(Context ctx) {
        try {
            File file_dir  = new File( dbFilePath );
            File file_db = new File( dbFilePath + dbFileName );

            if( file_db.exists() ) {
                file_db.delete();
            }

            // The parent directory has to exist before createNewFile, which would otherwise fail
            // and send control to the outer catch.
            if( !file_dir.exists() ) {
                file_dir.mkdirs();
            }

            file_db.createNewFile();
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                AssetManager am = ctx.getResources().getAssets() ;
                is = am.open(dbFileName);
                BufferedInputStream bis = new BufferedInputStream(is);

                fos = new FileOutputStream(file_db);
                byte[] buffer = new byte[1024];
                int len = 0;
                // read returns -1 at end of stream, which ends the loop. Each chunk of up to 1024
                // bytes is written and flushed as it arrives.
                while((len = bis.read(buffer)) > 0){
                    fos.write(buffer, 0, len);
                    fos.flush();
                }
                bis.close();
            } catch (Exception e) {
                e.printStackTrace();
                file_db.delete();
            } finally {
                if (is != null) {
                    try { is.close(); } catch(Exception e) { }
                }
                if (fos != null) {
                    try { fos.close(); } catch(Exception e) { }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds nations whose localized name contains keyword, ignoring case, and attaches their
     * capitals. The whole capital table is read into a map first, so each search costs one capital
     * query plus one nation query. An empty keyword becomes '%%' and matches every nation.
     */
    public static ArrayList<Nation> selectNation(Context ctx, String keyword) {
        ArrayList<Nation> arNation = new ArrayList<Nation>();
        HashMap<String, ArrayList<Capital>> capitalMap = selectAllCapitalMap(ctx);
        Cursor c = null;
        try {
            // Single quotes are doubled so the keyword stays inside the SQL literal: "it's"
            // becomes 'it''s'. The LEFT OUTER JOIN keeps nations with no location row, and IFNULL
            // turns their missing coordinates into 0. GROUP BY NAME_LOC keeps one row per
            // localized name.
            String sql  = "SELECT A.NAME, A.NAME_LOC, A.WIKI_URL, IFNULL(B.LON, 0) LON, IFNULL(B.LAT, 0) LAT "
                        + "  FROM NATION_" + getLang(ctx) + " A LEFT OUTER JOIN NATION_LOCATION B ON A.NAME = B.NAME "
                        + " WHERE UPPER(A.NAME_LOC) LIKE UPPER('%"+ keyword.replace("'", "''") +"%') "
                        + " GROUP BY A.NAME_LOC";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                // The i++ sequence reads columns 0 to 4 in SELECT order, so the select list and
                // the Nation constructor arguments must stay in the same order.
                while (c.moveToNext()) {
                    int i = 0;
                    Nation nation = new Nation(c.getString(i++), c.getString(i++), c.getString(i++), c.getDouble(i++), c.getDouble(i++), -1, false);
                    // The map is keyed by capital ID, and only nations whose id appears there get
                    // a capital list.
                    if(capitalMap.containsKey(nation.id)) {
                        nation.capitalsList= capitalMap.get(nation.id);
                    }

                    arNation.add(nation);
                }
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arNation;
    }

    /**
     * Same search as selectNation, but the INNER JOIN with the AREA > 500 condition drops every
     * nation that has no location row or an area of 500 or less.
     */
    public static ArrayList<Nation> selectNationForQuiz(Context ctx, String keyword) {
        ArrayList<Nation> arNation = new ArrayList<Nation>();
        HashMap<String, ArrayList<Capital>> capitalMap = selectAllCapitalMap(ctx);
        Cursor c = null;

        try {
            String sql  = "SELECT A.NAME, A.NAME_LOC, A.WIKI_URL, IFNULL(B.LON, 0) LON, IFNULL(B.LAT, 0) LAT "
                        + "  FROM NATION_" + getLang(ctx) + " A INNER JOIN NATION_LOCATION B ON B.NAME = A.NAME AND B.AREA > 500 "
                        + " WHERE UPPER(A.NAME_LOC) LIKE UPPER('%"+ keyword.replace("'", "''") +"%') "
                        + " GROUP BY A.NAME_LOC";

            SQLiteDatabase db = getDatabase();

            if (db != null) {

                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    Nation nation = new Nation(c.getString(i++), c.getString(i++), c.getString(i++), c.getDouble(i++), c.getDouble(i++), -1, false);
                    if(capitalMap.containsKey(nation.id)) {
                        nation.capitalsList= capitalMap.get(nation.id);
                    }

                    arNation.add(nation);
                }
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arNation;
    }

    /**
     * Looks up one nation by its exact NAME key rather than a substring. If several rows match,
     * the last one read wins. It returns null when the database is unavailable or nothing matched.
     */
    public static Nation selectNationOne(Context ctx, String keyword) {
        Nation nation = null;
        Cursor c = null;

        try {
            String sql  = "SELECT A.NAME, A.NAME_LOC, A.WIKI_URL, IFNULL(B.LON, 0) LON, IFNULL(B.LAT, 0) LAT "
                        + "  FROM NATION_" + getLang(ctx) + " A LEFT OUTER JOIN NATION_LOCATION B ON A.NAME = B.NAME "
                        + " WHERE A.NAME = '"+ keyword.replace("'", "''") + "' ";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    nation = new Nation(c.getString(i++), c.getString(i++), c.getString(i++), c.getDouble(i++), c.getDouble(i++), -1, false);
                    // The keyword doubles as the nation ID for the capital query, which runs once
                    // per matched row.
                    nation.capitalsList= selectCapitalList(ctx, keyword);
                }

                if(nation.lat == 0 && nation.lon == 0) {

                }
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return nation;
    }

    /**
     * Returns every BORDER string stored for one nation key, one entry per row. The lookup does
     * not depend on the language setting.
     */
    public static ArrayList<String> selectBorder(String keyword) {
        ArrayList<String> arBorder = new ArrayList<String>();
        Cursor c = null;
        try {
            String sql  = "SELECT BORDER FROM NATION_BORDER "
                        + " WHERE NAME= '"+ keyword.replace("'", "''") +"' ";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    arBorder.add(c.getString(i++));
                }
            }
        } catch (Exception e) {
            Log.d("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arBorder;
    }

    /**
     * The INNER JOIN keeps only borders of nations present in the current language table. Ordering
     * by NAME places all border rows of one nation next to each other.
     */
    public static ArrayList<String> selectAllBorder(Context ctx) {
        ArrayList<String> arBorder = new ArrayList<String>();
        Cursor c = null;
        try {
            String sql  = "SELECT BORDER "
                        + " FROM NATION_BORDER A INNER JOIN NATION_" + getLang(ctx) + " B ON B.NAME = A.NAME"
                        + " ORDER BY A.NAME";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    arBorder.add(c.getString(i++));
                }
            }
        } catch (Exception e) {
            Log.d("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arBorder;
    }

    /**
     * Returns each time zone name once, sorted, so a zone stored as several border rows still
     * appears one time.
     */
    public static ArrayList<String> selectAllTimezone(Context ctx) {
        ArrayList<String> arName = new ArrayList<String>();
        Cursor c = null;
        try {
            String sql  = "SELECT DISTINCT NAME"
                        + " FROM TIMEZONE_BORDER A"
                        + " ORDER BY A.NAME";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    arName.add(c.getString(i++));
                }
            }
        } catch (Exception e) {
            Log.d("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arName;
    }

    /**
     * Returns every border row of every zone, ordered by zone name, so rows of one zone are
     * adjacent. The list does not line up index by index with selectAllTimezone, because one name
     * can own several rows.
     */
    public static ArrayList<String> selectAllTimezoneBorder(Context ctx) {
        ArrayList<String> arBorder = new ArrayList<String>();
        Cursor c = null;
        try {
            String sql  = "SELECT BORDER "
                        + " FROM TIMEZONE_BORDER A"
                        + " ORDER BY A.NAME";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    arBorder.add(c.getString(i++));
                }
            }
        } catch (Exception e) {
            Log.d("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arBorder;
    }


    /**
     * Returns the nations whose bounding box strictly contains the point, so a point exactly on a
     * box edge is excluded. Rows are sorted by box area, smallest first. For example, a point at
     * (10, 20) inside a box from (5, 15) to (12, 25) has area 7 × 10 = 70, so that box sorts ahead
     * of any larger box that also contains the point.
     */
    public static ArrayList<NationBorder> selectNationBorder(double mc_x, double mc_y) {
        ArrayList<NationBorder> arBorder = new ArrayList<NationBorder>();
        Cursor c = null;
        try {
            String sql  = "SELECT NAME, BORDER FROM NATION_BORDER "
                        + " WHERE MIN_X < " + mc_x
                        + "   AND MIN_Y < " + mc_y
                        + "   AND MAX_X > " + mc_x
                        + "   AND MAX_Y > " + mc_y
                        + " ORDER BY ABS(MAX_X - MIN_X) * ABS(MAX_Y - MIN_Y) ";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    arBorder.add( new NationBorder(c.getString(i++), c.getString(i++)));
                }
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arBorder;
    }

    public static ArrayList<TimezoneBorder> selectTimezoneBorder(double mc_x, double mc_y) {
        ArrayList<TimezoneBorder> arBorder = new ArrayList<TimezoneBorder>();
        Cursor c = null;
        try {
            // The CTE counts border rows per zone name. Matches are sorted first by that count and
            // then by box area. A zone stored as 1 row therefore comes before a zone stored as 3
            // rows, even if its box is larger.
            String sql  = "WITH TIMEZONE_CNT AS("
                        + " SELECT NAME, COUNT(*) CNT FROM  TIMEZONE_BORDER GROUP BY NAME"
                        + " ) "
                        + "SELECT A.NAME, A.BORDER "
                        + " FROM TIMEZONE_BORDER A, TIMEZONE_CNT B "
                        + " WHERE A.MIN_X < " + mc_x
                        + "   AND A.MIN_Y < " + mc_y
                        + "   AND A.MAX_X > " + mc_x
                        + "   AND A.MAX_Y > " + mc_y
                        + "   AND A.NAME = B.NAME "
                        + " ORDER BY B.CNT, ABS(A.MAX_X - A.MIN_X) * ABS(A.MAX_Y - A.MIN_Y) ";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    arBorder.add( new TimezoneBorder(c.getString(i++), c.getString(i++)));
                }
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arBorder;
    }

    /**
     * Overload keyed by zone name; returns all border strings of that zone with quotes in the name
     * doubled.
     */
    public static ArrayList<String> selectTimezoneBorder(String timezone_name) {
        ArrayList<String> arBorder = new ArrayList<String>();

        Cursor c = null;
        try {
            String sql  = "SELECT BORDER FROM TIMEZONE_BORDER "
                    + " WHERE NAME= '"+ timezone_name.replace("'", "''") +"' ";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    arBorder.add( c.getString(i++));
                }
            }
        } catch (Exception e) {
            Log.d("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arBorder;
    }

    /**
     * Returns the first URL found for the current language. Only an exception in the first query
     * triggers the retry with 'EN'. A query that runs but finds no row returns null without
     * falling back.
     */
    public static String selectTimezoneWikiUrl(Context ctx ) {
        Cursor c = null;
        try {
            String sql  = "SELECT URL FROM TIMEZONE WHERE LANG= '" + getLang(ctx) + "' ";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    return c.getString(i++);
                }
            }
        } catch (Exception e) {
            Log.d("ERR", Log.getStackTraceString(e));

            try {
                SQLiteDatabase db = getDatabase();

                if (db != null) {
                    c = db.rawQuery("SELECT URL FROM TIMEZONE WHERE LANG= 'EN' ", null);
                    while (c.moveToNext()) {
                        int i = 0;
                        return c.getString(i++);
                    }
                }
            } catch (Exception e1) {
                return null;
            }
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return null;
    }

    /**
     * Builds the capital list for the quiz, pairing each capital with its nation's localized name
     * through C.NAME_LOC.
     */
    public static ArrayList<Capital> selectCapitalList_ForQuiz(Context ctx) {
        ArrayList<Capital> arCapital = new ArrayList<Capital>();
        Cursor c = null;
        try {
            // The EXISTS condition keeps a capital only if its nation has exactly one row in the
            // capital table. A nation listing two capitals is dropped entirely. Capitals whose
            // location lacks LON or LAT are also excluded.
            String sql  = "SELECT A.ID, C.NAME_LOC NATION_NAME, " // NAME은 KEY, NAME_LOC이 국가명들임
                        + "                 A.NAME_LOC, A.URL, B.LON, B.LAT "
                        + "   FROM CAPITAL_" + getLang(ctx) + "  A "
                        + " INNER JOIN CAPITAL_LOCATION B "
                        + " INNER JOIN NATION_" + getLang(ctx) + " C "
                        + " WHERE A.ID = B.ID "
                        + "   AND A.NAME = B.NAME "
                        + "   AND A.ID = C.NAME "
                        + "   AND B.LON IS NOT NULL "
                        + "   AND B.LAT IS NOT NULL "
                        + "   AND EXISTS (SELECT AA.ID, COUNT(*) FROM CAPITAL_" + getLang(ctx) + " AA WHERE AA.ID = A.ID  GROUP BY AA.ID HAVING COUNT(*) = 1)";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    // The six columns map in order to id, nation name, capital name, URL,
                    // longitude and latitude.
                    arCapital.add( new Capital(c.getString(i++), c.getString(i++), c.getString(i++), c.getString(i++), c.getDouble(i++), c.getDouble(i++)));
                }
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arCapital;
    }

    /**
     * Groups every capital that has coordinates by its nation ID. Each ID maps to a list in row
     * order, and the first row seen for an ID creates that ID's list. On any failure the map is
     * returned as filled so far, possibly empty.
     */
    public static HashMap<String, ArrayList<Capital>> selectAllCapitalMap(Context ctx) {
        HashMap<String, ArrayList<Capital>> capitalMap = new HashMap<>();
        Cursor c = null;

        try {
            String sql  = "SELECT A.ID, A.NAME_LOC, A.URL, B.LON, B.LAT"
                    + "   FROM CAPITAL_" + getLang(ctx) + "  A"
                    + " INNER JOIN CAPITAL_LOCATION B"
                    + " WHERE A.ID = B.ID" // 국가 ID
                    + "   AND A.NAME = B.NAME" // 수도명
                    + "   AND B.LON IS NOT NULL"
                    + "   AND B.LAT IS NOT NULL"
                    + " ORDER BY A.ID";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    Capital capital = new Capital(c.getString(i++), c.getString(i++), c.getString(i++), c.getDouble(i++), c.getDouble(i++));

                    ArrayList<Capital> capitalsList;
                    if(capitalMap.containsKey(capital.id)) {
                        capitalsList= capitalMap.get(capital.id);
                    } else {
                        capitalsList= new ArrayList<>();
                        capitalMap.put(capital.id, capitalsList);
                    }

                    capitalsList.add(capital);
                }
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return capitalMap;
    }

    /**
     * Returns the capitals of one nation ID with the same coordinate filter as
     * selectAllCapitalMap. A nation with several capitals yields several entries.
     */
    public static ArrayList<Capital> selectCapitalList(Context ctx, String nation_id) {
        ArrayList<Capital> arCapital = new ArrayList<Capital>();
        Cursor c = null;
        try {
            String sql  = "SELECT A.ID, A.NAME_LOC, A.URL, B.LON, B.LAT"
                        + "   FROM CAPITAL_" + getLang(ctx) + "  A"
                        + " INNER JOIN CAPITAL_LOCATION B"
                        + " WHERE B.ID = '"+ nation_id.replace("'", "''") + "' " // 국가 ID
                        + "   AND A.ID = B.ID" // 국가 ID
                        + "   AND A.NAME = B.NAME" // 수도명
                        + "   AND B.LON IS NOT NULL"
                        + "   AND B.LAT IS NOT NULL";

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    arCapital.add( new Capital(c.getString(i++), c.getString(i++), c.getString(i++), c.getDouble(i++), c.getDouble(i++)));
                }
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch(Exception e) { }
            }
        }

        return arCapital;
    }

    /**
     * Each entry is a two-element array: index 0 holds the NAME key and index 1 the localized
     * name. DISTINCT removes repeated pairs.
     */
    public static ArrayList<String[]> getAllName(Context ctx) {
        ArrayList<String[]> list = new ArrayList<String[]>();

        Cursor c = null;
        try {
            String sql = "SELECT DISTINCT NAME, NAME_LOC FROM NATION_" + getLang(ctx);

            SQLiteDatabase db = getDatabase();

            if (db != null) {
                c = db.rawQuery(sql, null);

                while (c.moveToNext()) {
                    int i = 0;
                    String[] names = new String[2];
                    names[0] = c.getString(i++);
                    names[1] = c.getString(i++);
                    list.add(names);
                }
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        } finally {
            if (c != null) {
                try { c.close(); } catch (Exception e) { }
            }
        }

        return list;
    }

    /**
     * Draws cnt distinct nations at random. Each picked entry is removed from allList before the
     * next draw, so none repeats. A cnt of 0 returns an empty list.
     */
    public static ArrayList<FlagVo> getRandomFlagList(Context ctx, int cnt) {
        ArrayList<FlagVo> list = new ArrayList<>();

        String sql = "SELECT NAME, NAME_LOC, WIKI_URL FROM NATION_" + getLang(ctx);

        try {
            ArrayList<FlagVo> allList = new ArrayList<>();

            SQLiteDatabase db = getDatabase();
            // If getDatabase returned null, this call throws. The catch then logs it, and an empty
            // list is returned.
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String locName = cursor.getString(1);
                String wikiUrl = cursor.getString(2);

                FlagVo flag = new FlagVo(name, locName, wikiUrl);

                allList.add(flag);
            }
            cursor.close();


            // When cnt exceeds the number of nations, nextInt(0) throws once allList is empty. The
            // list then holds only the flags drawn before that point.
            for (int i=0; i<cnt; i++) {
                int idx = new Random().nextInt(allList.size());
                FlagVo flag = allList.get(idx);
                allList.remove(idx);
                list.add(flag);
            }
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }

        return list;
    }

    /**
     * Picks three other nations as wrong answers for the nation keyed by name. String.valueOf
     * turns a null name into the text "null", so the query still forms.
     */
    public static ArrayList<FlagVo> getQuizList(Context ctx, String name) {
        ArrayList<FlagVo> list = new ArrayList<>();

        String sql = "SELECT NAME, NAME_LOC, WIKI_URL FROM NATION_" + getLang(ctx) + " WHERE NAME != '" + String.valueOf(name).replace("'", "''") + "'";

        try {
            ArrayList<FlagVo> allList = new ArrayList<>();

            SQLiteDatabase db = getDatabase();
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                String otherName = cursor.getString(0);
                String locName = cursor.getString(1);
                String wikiUrl = cursor.getString(2);

                FlagVo flag = new FlagVo(otherName, locName, wikiUrl);

                allList.add(flag);
            }
            cursor.close();

            // After the shuffle, the first three entries are a random choice without repeats. With
            // fewer than three rows, get throws, and the list keeps only what was added before.
            Collections.shuffle(allList);

            list.add(allList.get(0));
            list.add(allList.get(1));
            list.add(allList.get(2));
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }

        return list;
    }
}
