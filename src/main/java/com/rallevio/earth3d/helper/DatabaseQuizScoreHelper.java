/*
 * Stores quiz results in a SQLite file copied from the app's assets, and reads them back as
 * rankings and as per-question history. createDatabase must have placed the file before
 * getDatabase can open it. Every query method goes through getDatabase, which keeps one shared
 * static connection and returns null when opening fails; in that case writes are skipped and reads
 * return empty lists. A finished quiz is saved by insertQuizScore, and the id it returns is passed
 * as parentId to one of the detail inserters, so detail rows link to the score row through their
 * own id column.
 */
package com.rallevio.earth3d.helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rallevio.earth3d.vo.FlagVo;
import com.rallevio.earth3d.vo.Quiz;
import com.rallevio.earth3d.vo.QuizCapital;
import com.rallevio.earth3d.vo.QuizScoreDetail;
import com.rallevio.earth3d.vo.QuizScoreRank;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DatabaseQuizScoreHelper {

	/**
	 * One connection shared by every method; getDatabase opens it again lazily whenever it is null
	 * or closed.
	 */
	private static SQLiteDatabase db;
	public static String dbFilePath = "/data/data/com.rallevio.earth3d/database/";
	public static String dbFileName = "quizscore.sqlite";
	
	/**
	 * Format for the created column; strings in this pattern sort in time order, which the created
	 * DESC ordering in selectQuizScoreList depends on.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	
	/**
	 * These type keys are stored in both tables, and selectWrongQuizScoreDetailList repeats their
	 * literal values in its SQL, so renaming one here also requires changing that query.
	 */
	public static String QUIZ_TYPE_FLAG = "FLAG";
	public static String QUIZ_TYPE_BOUNDARY = "BOUNDARY";
	public static String QUIZ_TYPE_CAPITAL = "CAPITAL";
	public static String QUIZ_TYPE_BINGO = "BINGO";
	
	/**
	 * Opens the copied file read-write only when no open connection exists; if opening throws, db
	 * is left null and null is returned, so every caller has to check the result.
	 */
	public static SQLiteDatabase getDatabase() {
		if (db == null || !db.isOpen()) {
			try {
				db = SQLiteDatabase.openDatabase(dbFilePath+dbFileName, null, SQLiteDatabase.OPEN_READWRITE);
			}catch(Exception e) {
				e.printStackTrace();
				db = null;
			}
		}
		return db;
	}
	
	/**
	 * Copies the bundled asset database once; an existing file is never overwritten. A failed copy
	 * deletes its partial file, so a later call copies again.
	 */
	public static void createDatabase(Context context) {
		File dir = new File(dbFilePath);
		File dbFile = new File(dbFilePath+dbFileName);
		if (dbFile.exists()) {
			return;
		}
		
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		InputStream  is = null;
		FileOutputStream os = null;
		BufferedInputStream bis = null;
		try {
			
			// The file is created before the asset is opened; a missing asset deletes it again
			// below.
			dbFile.createNewFile();
			
			AssetManager am = context.getResources().getAssets();
			os = new FileOutputStream (dbFile);
	        is = am.open(dbFileName);
	        bis = new BufferedInputStream(is);
	        int read;
	        byte[] buffer = new byte[1024];
	        // Copies the asset in chunks of up to 1024 bytes until read reports no more data.
	        while ((read = bis.read(buffer)) > 0) {
	            os.write(buffer, 0, read);
	            os.flush();
	        }

			bis.close();
		} catch (Exception e) {
			e.printStackTrace();
			dbFile.delete();
		} finally {
			if (bis != null) try { bis.close(); } catch(Exception e){}
			if (os != null) try { os.close(); } catch(Exception e){}
		}
	}
	
	/**
	 * Returns the next id for a score row, one more than the current maximum, so existing ids 0 to
	 * 4 give 5; an empty table makes MAX NULL and yields 0, and 0 is also returned when the
	 * database cannot be opened or the query fails.
	 */
	public static int selectMaxId() {
		Cursor c = null;
		int maxId = 0;
		try {
			final String sql = "SELECT IFNULL(MAX(id) + 1, 0) FROM quiz_score";
			
			SQLiteDatabase database = getDatabase();
			
			if (database != null) {
				c = database.rawQuery(sql, null);
				if(c.moveToNext()){
					maxId = c.getInt(0);
				}
			}
		} catch (Exception e) {
			Log.e("ERR", Log.getStackTraceString(e));
		} finally {
			if (c != null) try { c.close(); }catch(Exception e){}
		}
		return maxId;
	}
	
	/**
	 * Saves one score row and returns its id so the caller can attach detail rows; if the database
	 * is unavailable nothing is written, but the id is still returned.
	 */
	public static int insertQuizScore(String type, int score, String time) {
		int id = selectMaxId();
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("type", type);
		values.put("score", score);
		values.put("time", time);
		values.put("created", sdf.format(Calendar.getInstance().getTime()));

		SQLiteDatabase database = getDatabase();
		if (database != null) {
			database.insert("quiz_score", null, values);
		}
		return id;
	}
	
	public static void deleteQuizScore(int id) {
		SQLiteDatabase database = getDatabase();
		if (database != null) {
			database.delete("quiz_score", "id = ?", new String[]{ String.valueOf(id)});
		}
	}
	
	/**
	 * Writes one detail row per question in list order, with sort set to the list index so
	 * selectQuizScoreDetailList replays them in quiz order; a single ContentValues is reused and
	 * cleared on each pass.
	 */
	public static void insertQuizScoreDetails(int parentId, String type, ArrayList<Quiz> qlist) {
		ContentValues values = null;
		
		SQLiteDatabase database = getDatabase();
		if (database != null) {
			for (int i = 0, len = qlist.size(); i < len; i++) {
				Quiz q = qlist.get(i);
				if (values == null) {
					values = new ContentValues();
				}
				else {
					values.clear();
				}
				values.put("id", parentId);
				values.put("flag_id", q.getAnswerNation().id);
				values.put("type", type);
				values.put("sort", i);
				values.put("name", q.getAnswerNation().name);
				values.put("ok", q.getOx() ? "Y" : "N");
				
				database.insert("quiz_score_detail", null, values);
			}
		}
		
	}
	
	public static void deleteQuizScoreDetails(int parentId) {
		SQLiteDatabase database = getDatabase();
		if (database != null) {
			database.delete("quiz_score_detail", "id = ?", new String[]{ String.valueOf(parentId)});
		}
	}
	
	/**
	 * Same layout as insertQuizScoreDetails, but the nation id and nationName come from the
	 * capital quiz's answer object.
	 */
	public static void insertQuizScoreDetails_ForCapital(int parentId, String type, ArrayList<QuizCapital> qlist) {
		ContentValues values = null;
		
		SQLiteDatabase database = getDatabase();
		if (database != null) {
			for (int i = 0, len = qlist.size(); i < len; i++) {
				QuizCapital q = qlist.get(i);
				if (values == null) {
					values = new ContentValues();
				}
				else {
					values.clear();
				}
				values.put("id", parentId);
				values.put("flag_id", q.getAnswer().id);
				values.put("type", type);
				values.put("sort", i);
				values.put("name", q.getAnswer().nationName);
				values.put("ok", q.getOx() ? "Y" : "N");
				
				database.insert("quiz_score_detail", null, values);
			}
		}
	}
	
	
	/**
	 * A bingo cell is recorded only if it is marked: x > 0 takes precedence and stores N,
	 * otherwise o > 0 stores Y, and an unmarked cell is skipped while sort still advances, so sort
	 * values can have gaps.
	 */
	public static void insertQuizScoreDetails_Bingo(int parentId, String type, ArrayList<FlagVo> qlist) {
		ContentValues values = null;
		
		SQLiteDatabase database = getDatabase();
		if (database != null) {
			for (int i = 0, len = qlist.size(); i < len; i++) {
				FlagVo q = qlist.get(i);
				if (values == null) {
					values = new ContentValues();
				}
				else {
					values.clear();
				}
				values.put("id", parentId);
				values.put("flag_id", q.id);
				values.put("type", type);
				values.put("sort", i);
				values.put("name", q.name);
				if (q.x > 0)
					values.put("ok", "N");
				else if (q.o > 0)
					values.put("ok", "Y");
				else
					continue;
				
				database.insert("quiz_score_detail", null, values);
			}
		}
	}
	
	/**
	 * Returns at most 999 entries in competition ranking, where equal score and time share the
	 * earlier rank and the next entry takes its position number; for example, 90/30, 90/30 and
	 * 80/25 get ranks 1, 1 and 3.
	 */
	public static ArrayList<QuizScoreRank> selectQuizScoreList(String type) {
		Cursor c = null;
		int rank = 0; 
		int count = 0;
		
		int dbScore = 0, rankScore = 0;
		String dbTime = "", rankTime = "";
		
		ArrayList<QuizScoreRank> list = new ArrayList<QuizScoreRank>();
		try {
			String sql = "SELECT id, type, score, time, created FROM quiz_score WHERE type = ? "
					+ "ORDER BY score DESC, time ASC, created DESC";
			// In bingo a lower score ranks higher, so only the score direction is reversed; the
			// tie-breakers stay the same.
			if (QUIZ_TYPE_BINGO.equals(type))
				sql = "SELECT id, type, score, time, created FROM quiz_score WHERE type = ? "
						+ "ORDER BY score ASC, time ASC, created DESC";
			
			SQLiteDatabase database = getDatabase();
			
			if (database != null) {
				c = database.rawQuery(sql, new String[]{ type });
				while(c.moveToNext()){
					int id = c.getInt(0);
					dbScore = c.getInt(2);
					dbTime = c.getString(3);
					String created = c.getString(4);
					
					// count is raised before the check, so reading the 1000th row ends the loop
					// and 999 rows are kept.
					if (++count > 999) break;
					
					rank = count;
					// entries with the same score and time share the previous rank
					if (list.size() > 0) {
						QuizScoreRank lastRankItem = list.get(list.size() - 1);
						rankScore = lastRankItem.score;
						rankTime = lastRankItem.time;
						if (dbScore == rankScore && dbTime.equals(rankTime)) {
							rank = lastRankItem.rank;
						}
					}
					list.add(new QuizScoreRank(id, type, rank, dbScore, dbTime, created));
				}
			}
		} catch (Exception e) {
			Log.e("ERR", Log.getStackTraceString(e));
		} finally {
			if (c != null) try { c.close(); }catch(Exception e){}
		}
		return list;
	}
	
	/**
	 * Detail rows of one score in stored sort order; ok is true only when the column holds Y.
	 */
	public static ArrayList<QuizScoreDetail> selectQuizScoreDetailList(int parentId) {
		Cursor c = null;
		ArrayList<QuizScoreDetail> list = new ArrayList<QuizScoreDetail>();
		try {
			String sql = "SELECT flag_id, name, ok FROM quiz_score_detail WHERE id = " + parentId + " "
					+ "ORDER BY sort";
			
			SQLiteDatabase database = getDatabase();
			if (database != null) {
				c = database.rawQuery(sql, null);
				while(c.moveToNext()){
					String id = c.getString(0);
					String name = c.getString(1);
					boolean ok = "Y".equals(c.getString(2));
					
					list.add(new QuizScoreDetail(id, name, ok));
				}
			}
		} catch (Exception e) {
			Log.e("ERR", Log.getStackTraceString(e));
		} finally {
			if (c != null) try { c.close(); }catch(Exception e){}
		}
		return list;
	}
	
	/**
	 * Counts wrong answers for each nation across all quiz types, with the most often missed first
	 * and ties ordered by name; the four per-type sums split that total, and any per-type count
	 * above 1000 is reported as 999.
	 */
	public static ArrayList<QuizScoreDetail> selectWrongQuizScoreDetailList() {
		Cursor c = null;
		ArrayList<QuizScoreDetail> list = new ArrayList<QuizScoreDetail>();
		
		try {
			String sql = "SELECT flag_id, name, COUNT(*) cnt"
					+ ", SUM(CASE type WHEN 'FLAG' THEN 1 ELSE 0 END) flag_cnt"
					+ ", SUM(CASE type WHEN 'BOUNDARY' THEN 1 ELSE 0 END) boundary_cnt"
					+ ", SUM(CASE type WHEN 'CAPITAL' THEN 1 ELSE 0 END) capital_cnt"
					+ ", SUM(CASE type WHEN 'BINGO' THEN 1 ELSE 0 END) bingo_cnt "
					+ "FROM quiz_score_detail WHERE ok = 'N' "
					+ "GROUP BY flag_id, name "
					+ "ORDER BY COUNT(*) DESC, name ASC";
			
			SQLiteDatabase database = getDatabase();
			if (database != null) {
				c = database.rawQuery(sql, null);
				while(c.moveToNext()){
					String id = c.getString(0);
					String name = c.getString(1);
					int cnt = c.getInt(2);
					int flag_cnt = c.getInt(3) > 1000 ? 999 : c.getInt(3);
					int boundary_cnt = c.getInt(4) > 1000 ? 999 : c.getInt(4);
					int capital_cnt = c.getInt(5) > 1000 ? 999 : c.getInt(5);
					int bingo_cnt = c.getInt(6) > 1000 ? 999 : c.getInt(6);
					
					list.add(new QuizScoreDetail(id, name, cnt, flag_cnt, 
							boundary_cnt, capital_cnt, bingo_cnt));
				}
			}
		} catch (Exception e) {
			Log.e("ERR", Log.getStackTraceString(e));
		} finally {
			if (c != null) try { c.close(); }catch(Exception e){}
		}
		return list;
	}
	
}
