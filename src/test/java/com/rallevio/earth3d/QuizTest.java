package com.rallevio.earth3d;

import static com.rallevio.earth3d.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevio.earth3d.helper.BitmapHelper;
import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.DatabaseQuizScoreHelper;
import com.rallevio.earth3d.vo.FlagVo;
import com.rallevio.earth3d.vo.Nation;
import com.rallevio.earth3d.vo.Quiz;
import com.rallevio.earth3d.vo.QuizScoreDetail;
import com.rallevio.earth3d.vo.QuizScoreRank;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The quiz menu, the four games and the score screens, from the quiz menu on. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // MediaPlayer.create(ctx, R.raw.x) asks the shadow player for this data source's media.
        for (int id : new int[] { R.raw.ready, R.raw.go, R.raw.success_jingle, R.raw.fail, R.raw.bingo, R.raw.game_over, R.raw.button }) {
            // Without media info the shadow player fails on an unknown source. The values are a 10
            // ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + ctx.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(10, 0));
        }
    }

    /** Launcher, main menu, quiz menu. */
    private static QuizActivity menu() {
        return AppStart.open(AppStart.toMainMenu(), R.id.ll_quiz);
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The row texts of a score screen. */
    private static List<String> rows(Activity act) {
        LinearLayout list = act.findViewById(R.id.ll_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        return out;
    }

    @Test
    public void menuOpensEachScreenAndTogglesTheSound() {
        QuizActivity menu = menu();
        int[] ids = { R.id.ll_menu_flag, R.id.ll_menu_boundary, R.id.ll_menu_capital, R.id.ll_menu_bingo, R.id.ll_menu_score };
        Class<?>[] screens = { QuizFlagActivity.class, QuizBoundaryActivity.class, QuizCapitalActivity.class, QuizBingoActivity.class, QuizScoreActivity.class };
        for (int i = 0; i < ids.length; i++) {
            menu.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("SOUND ON", text(menu, R.id.tv_menu_sound));
        menu.findViewById(R.id.ll_menu_sound).performClick();
        assertEquals("SOUND OFF", text(menu, R.id.tv_menu_sound));
        // A fresh menu shows the stored setting, not just the label on this screen.
        assertEquals("SOUND OFF", text(menu(), R.id.tv_menu_sound));
        menu.findViewById(R.id.ll_menu_sound).performClick();
        // Switched back on so the tests after this one play sounds.
        assertTrue(ConfHelper.getSoundOn(ctx));
    }

    private static boolean ranked(String type, int id) {
        for (QuizScoreRank rank : DatabaseQuizScoreHelper.selectQuizScoreList(type)) if (rank.id == id) return true;
        return false;
    }

    private static int resId(View row, int imageId) {
        return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /**
     * One game of a four-choice quiz: the 3-2-1 countdown, 19 right answers and one wrong (the
     * second), the result and what it saved, its details, then retry.
     */
    private void playQuiz(int menuId, int[] answerIds, String type) throws Exception {
        Activity game = AppStart.open(menu(), menuId);
        game.findViewById(answerIds[0]).performClick();
        for (String count : new String[] { "3", "2", "1" }) assertTrue(waitFor(() -> count.equals(text(game, R.id.tv_ready))));
        assertEquals("0", text(game, R.id.tv_score));
        // Answers are only taken once the countdown has ended and isRunReady is false.
        assertTrue(waitFor(() -> game.findViewById(R.id.ll_ready).getVisibility() == View.GONE && !(boolean) ReflectionHelpers.getField(game, "isRunReady")));
        for (int i = 0; i < 20; i++) {
            int n = i;
            // Each answer waits until question n is shown and input is open; a click before that
            // may be ignored.
            assertTrue(waitFor(() -> (int) ReflectionHelpers.getField(game, "quizIdx") == n && !(boolean) ReflectionHelpers.getField(game, "isInputWaiting")));
            int right = ReflectionHelpers.getField(((List<?>) ReflectionHelpers.getField(game, "quizList")).get(i), "answerIdx");
            // (right + 1) % 4 is never the right index, so the second answer is always wrong.
            game.findViewById(answerIds[i == 1 ? (right + 1) % 4 : right]).performClick();
            // Each right answer adds 5. With i right answers after the miss the score is 5 * i,
            // and after 20 answers it is 95.
            assertEquals(String.valueOf(i == 0 ? 5 : 5 * i), text(game, R.id.tv_score));
        }
        assertTrue(waitFor(() -> game.findViewById(R.id.rl_result).getVisibility() == View.VISIBLE));
        assertEquals("95", text(game, R.id.tv_result_score));
        String time = text(game, R.id.tv_result_time);
        assertTrue(time, Double.parseDouble(time) > 1.5);
        int id = ReflectionHelpers.getField(game, "resultScoreId");
        assertTrue(ranked(type, id));
        assertEquals(20, DatabaseQuizScoreHelper.selectQuizScoreDetailList(id).size());

        Activity detail = AppStart.open(game, R.id.tv_result_detail);
        List<String> rows = rows(detail);
        // The list has a score row, a time row, then one row per question; row 2 is the right
        // first answer and row 3 the missed second.
        assertEquals(22, rows.size());
        assertEquals("SCORE  95", rows.get(0));
        assertEquals("TIME  " + time, rows.get(1));
        LinearLayout list = detail.findViewById(R.id.ll_list);
        assertEquals(R.drawable.o, resId(list.getChildAt(2), R.id.iv_ox));
        assertEquals(R.drawable.x, resId(list.getChildAt(3), R.id.iv_ox));
        assertNotEquals(R.drawable.blank, resId(list.getChildAt(3), R.id.iv_flag));

        game.findViewById(R.id.tv_retry).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.rl_result).getVisibility());
        assertEquals("0", text(game, R.id.tv_score));
        // Retry deletes the saved score together with its details.
        assertFalse(ranked(type, id));
        assertEquals(0, DatabaseQuizScoreHelper.selectQuizScoreDetailList(id).size());
        assertTrue(waitFor(() -> game.findViewById(R.id.ll_ready).getVisibility() == View.GONE && !(boolean) ReflectionHelpers.getField(game, "isRunReady")));
        int right = ReflectionHelpers.getField(((List<?>) ReflectionHelpers.getField(game, "quizList")).get(0), "answerIdx");
        game.findViewById(answerIds[right]).performClick();
        assertEquals("5", text(game, R.id.tv_score));
    }

    @Test
    public void flagQuizScoresSavesAndRetries() throws Exception {
        playQuiz(R.id.ll_menu_flag, new int[] { R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4 },
                DatabaseQuizScoreHelper.QUIZ_TYPE_FLAG);
    }

    @Test
    public void boundaryQuizScoresSavesAndRetries() throws Exception {
        playQuiz(R.id.ll_menu_boundary, new int[] { R.id.ll_answer1, R.id.ll_answer2, R.id.ll_answer3, R.id.ll_answer4 },
                DatabaseQuizScoreHelper.QUIZ_TYPE_BOUNDARY);
    }

    @Test
    public void capitalQuizScoresSavesAndRetries() throws Exception {
        playQuiz(R.id.ll_menu_capital, new int[] { R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4 },
                DatabaseQuizScoreHelper.QUIZ_TYPE_CAPITAL);
    }

    private static Quiz missed(String nation, boolean right) {
        Nation n = new Nation(nation, nation, "", 0, 0, 0, false);
        Quiz quiz = new Quiz(n, n, n, n);
        // Only quizzes built as wrong count as misses; Germany must not appear under WRONG.
        if (right) quiz.setOx(0);
        return quiz;
    }

    @Test
    public void scoreScreenListsRanksAndTheMostMissed() {
        SQLiteDatabase db = DatabaseQuizScoreHelper.getDatabase();
        // Both tables are emptied so ranks and miss counts come only from the rows below.
        db.delete("quiz_score", null, null);
        db.delete("quiz_score_detail", null, null);
        String flag = DatabaseQuizScoreHelper.QUIZ_TYPE_FLAG;
        int low = DatabaseQuizScoreHelper.insertQuizScore(flag, 50, "010.0");
        int high = DatabaseQuizScoreHelper.insertQuizScore(flag, 80, "020.0");
        // The two 80s tie and share rank 1, and the 50 then ranks 3rd, not 2nd.
        DatabaseQuizScoreHelper.insertQuizScore(flag, 80, "020.0");
        DatabaseQuizScoreHelper.insertQuizScoreDetails(high, flag, new ArrayList<>(Arrays.asList(
                missed("Spain", false), missed("France", false), missed("Germany", true))));
        DatabaseQuizScoreHelper.insertQuizScoreDetails(low, DatabaseQuizScoreHelper.QUIZ_TYPE_BOUNDARY,
                new ArrayList<>(Arrays.asList(missed("France", false))));

        Activity score = AppStart.open(menu(), R.id.ll_menu_score);
        List<String> rows = rows(score);
        // The regex drops whatever follows the time on a rank row. France has 2 misses (FLAG 1,
        // BOUNDARY 1) and comes before Spain's 1.
        assertEquals(Arrays.asList("FLAG", "1.  80  020.0", "1.  80  020.0", "3.  50  010.0", "BOUNDARY", "CAPITAL", "BINGO", "WRONG",
                "France  2  (FLAG 1, BOUNDARY 1, CAPITAL 0, BINGO 0)", "Spain  1  (FLAG 1, BOUNDARY 0, CAPITAL 0, BINGO 0)"),
                rows.stream().map(r -> r.replaceAll("(\\d{3}\\.\\d)  .*", "$1")).collect(Collectors.toList()));
        LinearLayout list = score.findViewById(R.id.ll_list);
        assertEquals(R.drawable.france, resId(list.getChildAt(8), R.id.iv_flag));

        // Row 3 is the 50-point score, so its ID is the one handed to the details screen.
        list.getChildAt(3).performClick();
        assertEquals(low, shadowOf(score).peekNextStartedActivity().getIntExtra("ID", -1));
        Activity detail = AppStart.follow(score);
        assertEquals(Arrays.asList("SCORE  50", "TIME  010.0", "France"), rows(detail));
        assertEquals(R.drawable.x, resId(((LinearLayout) detail.findViewById(R.id.ll_list)).getChildAt(2), R.id.iv_ox));
    }

    @Test
    public void flagAndBoundaryQuizzesReleaseTheirPlayersWhenClosed() throws Exception {
        QuizActivity menu = menu();
        for (int id : new int[] { R.id.ll_menu_flag, R.id.ll_menu_boundary }) {
            menu.findViewById(id).performClick();
            Intent open = shadowOf(menu).getNextStartedActivity();
            ActivityController<? extends Activity> quiz = Robolectric.buildActivity(
                    Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup();
            List<MediaPlayer> players = new ArrayList<>();
            for (String name : new String[] { "mpReady", "mpGo", "mpSuccess", "mpFail", "mpResult", "mpGameOver" }) {
                players.add(ReflectionHelpers.getField(quiz.get(), name));
            }
            AppStart.back(quiz.get());
            assertTrue(quiz.get().isFinishing());
            quiz.pause().stop().destroy();
            // END means the player was released when the activity was destroyed.
            for (MediaPlayer mp : players) assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        }
    }

    private static final int[] BINGO_ANSWERS = { R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4 };

    /** Right answers on the top row, next on every other card, until the row is won; returns the winning card. */
    private static FlagVo winTopRow(QuizBingoActivity bingo) throws InterruptedException {
        while (true) {
            FlagVo card = bingo.answerFlagList.get(0);
            int size = bingo.answerFlagList.size();
            // The board is 5 by 5, so index / 5 is the row: index 3 is in row 0, index 7 in row 1.
            if (bingo.srcFlagList.indexOf(card) / 5 == 0) {
                // Read before the click, since the click changes it.
                boolean win = bingo.isBingoChance;
                bingo.findViewById(BINGO_ANSWERS[bingo.answerIdx]).performClick();
                if (win) {
                    assertEquals(View.VISIBLE, bingo.findViewById(R.id.rl_bingo).getVisibility());
                    return card;
                }
                assertTrue(waitFor(() -> bingo.answerFlagList.get(0) != card));
                assertEquals(size - 1, bingo.answerFlagList.size());
            } else {
                bingo.findViewById(R.id.tv_next).performClick();
                // Next sends the current card to the back of the queue.
                assertSame(card, bingo.answerFlagList.get(size - 1));
            }
        }
    }

    /** The newest saved bingo score. */
    private static QuizScoreRank lastBingo() {
        QuizScoreRank saved = null;
        for (QuizScoreRank rank : DatabaseQuizScoreHelper.selectQuizScoreList(DatabaseQuizScoreHelper.QUIZ_TYPE_BINGO)) {
            if (saved == null || rank.id > saved.id) saved = rank;
        }
        return saved;
    }

    @Test
    public void bingoWinsOnALineAndSavesTheTime() throws Exception {
        QuizBingoActivity bingo = AppStart.open(menu(), R.id.ll_menu_bingo);
        assertTrue(waitFor(() -> bingo.findViewById(R.id.ll_ready).getVisibility() == View.GONE));
        // A miss on the first card (the centre) sends it to the back.
        FlagVo centre = bingo.answerFlagList.get(0);
        bingo.findViewById(BINGO_ANSWERS[(bingo.answerIdx + 1) % 4]).performClick();
        assertTrue(waitFor(() -> bingo.answerFlagList.get(0) != centre));
        // 24 is the last of the 25 cards.
        assertSame(centre, bingo.answerFlagList.get(24));
        FlagVo winner = winTopRow(bingo);
        assertTrue(waitFor(() -> shadowOf(bingo.mpBingo).getState() == ShadowMediaPlayer.State.STARTED));
        // Gives a fail or success sound time to start; only the bingo sound may be playing.
        Thread.sleep(100);
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(bingo.mpFail).getState());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(bingo.mpSuccess).getState());

        String time = text(bingo, R.id.tv_bingo_score);
        QuizScoreRank saved = lastBingo();
        assertEquals(time, saved.time);
        // The saved score is the whole seconds of the time.
        assertEquals((int) Double.parseDouble(time), saved.score);
        List<QuizScoreDetail> details = DatabaseQuizScoreHelper.selectQuizScoreDetailList(saved.id);
        assertEquals(centre.id, details.get(0).id);
        assertFalse(details.get(0).isOk);
        // The missed centre and the row's five cards are saved, the winning one as right, and the
        // details screen shows it.
        assertEquals(6, details.size());
        Activity detail = AppStart.start(new Intent(ctx, QuizScoreDetailActivity.class).putExtra("ID", saved.id));
        int row = rows(detail).indexOf(winner.name);
        // Rows 0 and 1 are score and time, so a card can appear only from row 2 on.
        assertTrue(row >= 2);
        assertEquals(R.drawable.o, resId(((LinearLayout) detail.findViewById(R.id.ll_list)).getChildAt(row), R.id.iv_ox));
    }

    /** BitmapHelper scales the whole image, leaves an unscaled one usable, and cuts a tall one's round icon from its middle. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bitmapHelperScalesWholeImagesAndRoundsTallOnes() {
        Bitmap halves = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(halves).drawRect(20, 0, 40, 20, blue);
        Bitmap half = BitmapHelper.scale(halves, 0.5);
        // The right half (x 20 to 39) is blue; halved, it becomes x 10 to 19, so x 15 is blue.
        assertEquals(Color.BLUE, half.getPixel(15, 5));
        Bitmap twice = BitmapHelper.scale(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), 2);
        assertEquals(Arrays.asList(80, 40), Arrays.asList(twice.getWidth(), twice.getHeight()));
        // Scaling by 1 must not hand back a bitmap that has been recycled.
        assertFalse(BitmapHelper.scale(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.france), 1).isRecycled());

        Bitmap tall = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.RED);
        new Canvas(tall).drawRect(0, 20, 40, 60, blue);
        Bitmap round = BitmapHelper.circleBitmap(tall);
        assertEquals(Arrays.asList(40, 40), Arrays.asList(round.getWidth(), round.getHeight()));
        // The blue band covers y 20 to 59. A 40x40 cut from the middle of the 80 high image starts
        // at y 20, so its top row is blue.
        assertEquals(Color.BLUE, round.getPixel(20, 3));
    }

    /** A flag and a bingo icon shown in views stay drawable after their record is collected. */
    @Test
    public void shownFlagsOutliveTheirRecord() throws Exception {
        ImageView flag = new ImageView(ctx), icon = new ImageView(ctx);
        ReferenceQueue<FlagVo> collected = new ReferenceQueue<>();
        PhantomReference<FlagVo> record = show(flag, icon, collected);
        Reference<?> done = null;
        // Up to 100 collections with 20 ms waits, about two seconds, for the record to become
        // unreachable.
        for (int i = 0; i < 100 && done == null; i++) {
            System.gc();
            done = collected.remove(20);
        }
        assertSame(record, done);
        assertFalse(((BitmapDrawable) flag.getDrawable()).getBitmap().isRecycled());
        assertFalse(((BitmapDrawable) icon.getDrawable()).getBitmap().isRecycled());
    }

    /**
     * A separate method, so that no local variable in the test keeps the record reachable.
     */
    private PhantomReference<FlagVo> show(ImageView flag, ImageView icon, ReferenceQueue<FlagVo> collected) {
        FlagVo vo = new FlagVo("France", "France", "");
        flag.setImageBitmap(vo.getFlag(ctx));
        icon.setImageBitmap(vo.getFlagIcon(ctx));
        return new PhantomReference<>(vo, collected);
    }

    @Test
    public void bingoInArabicOrFarsiScoresTheTimeOnItsClock() throws Exception {
        QuizActivity menu = menu();
        menu.findViewById(R.id.ll_menu_bingo).performClick();
        ActivityController<QuizBingoActivity> controller = Robolectric.buildActivity(QuizBingoActivity.class,
                shadowOf(menu).getNextStartedActivity());
        // What an Arabic build has and this one lacks: "AR" as the screen's "lang" string, and a
        // NATION_AR table (here the English names).
        DatabaseHelper.getDatabase().execSQL("CREATE TEMP VIEW IF NOT EXISTS NATION_AR AS SELECT * FROM NATION_EN");
        Resources res = controller.get().getResources();
        // Replaced before setup(), so the screen reads "AR" from the start of onCreate.
        ReflectionHelpers.setField(controller.get(), "mResources", new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.lang ? "AR" : super.getString(id);
            }
        });
        QuizBingoActivity bingo = controller.setup().get();
        assertTrue(waitFor(() -> text(bingo, R.id.tv_time_ar_fa).matches("\\d+\\.\\d") && Double.parseDouble(text(bingo, R.id.tv_time_ar_fa)) > 0));
        double clock = Double.parseDouble(text(bingo, R.id.tv_time_ar_fa));
        winTopRow(bingo);
        String time = text(bingo, R.id.tv_bingo_score);
        // The saved time cannot be less than what the clock showed before the game was played.
        assertTrue(time, Double.parseDouble(time) >= clock);
        assertEquals(time, lastBingo().time);
    }
}
