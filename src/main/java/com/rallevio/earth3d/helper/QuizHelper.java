/*
 * Builds randomized four-choice quiz rounds from pools loaded through DatabaseHelper. Each of the
 * three list builders loads a fresh pool and makes 20 rounds, drawing four entries at random and
 * removing them, so no entry appears twice in one call's result. The pool therefore needs at least
 * 80 entries, or nextInt(0) throws. getQuiz instead keeps a static pool of string pairs across
 * calls, moves each drawn pair to a used list, and returns the used pairs to the pool once they
 * outnumber what remains.
 */
package com.rallevio.earth3d.helper;

import android.content.Context;

import com.rallevio.earth3d.vo.Capital;
import com.rallevio.earth3d.vo.Nation;
import com.rallevio.earth3d.vo.Quiz;
import com.rallevio.earth3d.vo.QuizCapital;
import com.rallevio.earth3d.vo.QuizScoreDetail_Old;

import java.util.ArrayList;
import java.util.Random;

public class QuizHelper {
    /**
     * Public shared list; the local list of the same name in getQuiz shadows it and does not touch
     * it.
     */
    public static ArrayList<QuizScoreDetail_Old> quizList = new ArrayList<>();

    public static ArrayList<Quiz> getQuizList(Context ctx) {
        ArrayList<Quiz> list = new ArrayList<>();
        // 랜덤하게 4개를 뽑는데,, 목록에 중복은 없어야 함.
        ArrayList<Nation> nationList = DatabaseHelper.selectNation(ctx, "");
        // Each pass makes one round, and the pool shrinks by four each time, so after 20 rounds 80
        // nations have been removed.
        for (int i = 0; i < 20; i++) {
            Nation n1 = null;
            Nation n2 = null;
            Nation n3 = null;
            Nation n4 = null;
            // Every pass fills the first slot that is still null, so four passes fill n1 to n4
            // with four different nations.
            for (int j = 0; j < 4; j++) {
                int qIdx = new Random().nextInt(nationList.size());
                if ( n1 == null ) {
                    n1 = nationList.get(qIdx);
                    nationList.remove(qIdx);
                } else if ( n2 == null ) {
                    n2 = nationList.get(qIdx);
                    nationList.remove(qIdx);
                } else if ( n3 == null ) {
                    n3 = nationList.get(qIdx);
                    nationList.remove(qIdx);
                } else if ( n4 == null ) {
                    n4 = nationList.get(qIdx);
                    nationList.remove(qIdx);
                }
            }

            list.add(new Quiz(n1, n2, n3, n4));
        }

        return list;
    }

    /**
     * Same drawing as getQuizList, but over the pool returned by selectNationForQuiz.
     */
    public static ArrayList<Quiz> getQuizBoundaryList(Context ctx) {
        ArrayList<Quiz> list = new ArrayList<>();
        // 랜덤하게 4개를 뽑는데,, 목록에 중복은 없어야 함.
        ArrayList<Nation> nationList = DatabaseHelper.selectNationForQuiz(ctx, "");
        for (int i = 0; i < 20; i++) {
            Nation n1 = null;
            Nation n2 = null;
            Nation n3 = null;
            Nation n4 = null;
            for (int j = 0; j < 4; j++) {
                int qIdx = new Random().nextInt(nationList.size());
                if ( n1 == null ) {
                    n1 = nationList.get(qIdx);
                    nationList.remove(qIdx);
                } else if ( n2 == null ) {
                    n2 = nationList.get(qIdx);
                    nationList.remove(qIdx);
                } else if ( n3 == null ) {
                    n3 = nationList.get(qIdx);
                    nationList.remove(qIdx);
                } else if ( n4 == null ) {
                    n4 = nationList.get(qIdx);
                    nationList.remove(qIdx);
                }
            }

            list.add(new Quiz(n1, n2, n3, n4));
        }

        return list;
    }

    /**
     * Same drawing over capitals; the answer of each round is chosen inside the QuizCapital
     * constructor.
     */
    public static ArrayList<QuizCapital> getQuizCapitalList(Context ctx) {
        ArrayList<QuizCapital> list = new ArrayList<>();
        ArrayList<Capital> capitalList = DatabaseHelper.selectCapitalList_ForQuiz(ctx);
        for (int i = 0; i < 20; i++) {
            Capital c1 = null;
            Capital c2 = null;
            Capital c3 = null;
            Capital c4 = null;
            for (int j = 0; j < 4; j++) {
                int qIdx = new Random().nextInt(capitalList.size());
                if ( c1 == null ) {
                    c1 = capitalList.get(qIdx);
                    capitalList.remove(qIdx);
                } else if ( c2 == null ) {
                    c2 = capitalList.get(qIdx);
                    capitalList.remove(qIdx);
                } else if ( c3 == null ) {
                    c3 = capitalList.get(qIdx);
                    capitalList.remove(qIdx);
                } else if ( c4 == null ) {
                    c4 = capitalList.get(qIdx);
                    capitalList.remove(qIdx);
                }
            }

            list.add(new QuizCapital(c1, c2, c3, c4));
        }

        return list;
    }

    /**
     * Pool of remaining pairs, null until the first getQuiz call loads it; usdedNameList holds the
     * pairs drawn since the last refill.
     */
    private static ArrayList<String[]> nameList = null;
    private static ArrayList<String[]> usdedNameList = null;

    private static void generate(Context ctx) {
        nameList = DatabaseHelper.getAllName(ctx);
        usdedNameList = new ArrayList<>();
    }

    public static QuizScoreDetail_Old getQuiz(Context ctx) {

        if ( nameList == null ) {
            generate(ctx);
        }

        // Refills once the used pairs outnumber the rest: with 10 pairs, two calls leave 2
        // remaining and 8 used, so the third call puts all 10 back. As a result, only the first
        // call needs the loaded pool to hold at least four pairs.
        if ( nameList.size() < usdedNameList.size() ) {
            nameList.addAll(usdedNameList);
            usdedNameList.clear();
        }


        Random ran = new Random();

        ArrayList<String[]> quizList = new ArrayList<>();

        // Draws four distinct pairs for this question and marks them as used.
        for (int i = 0; i < 4; i++) {
            int idx = ran.nextInt(nameList.size());
            String[] name = nameList.get(idx);
            quizList.add(name);
            nameList.remove(idx);
            usdedNameList.add(name);
        }

        // The asked pair is picked from the four choices, so the answer is always among them.
        String[] qValue = quizList.get(ran.nextInt(quizList.size()));

        // Element 0 of each pair fills the primary fields and element 1 the local ones, with the
        // choices kept in draw order.
        return new QuizScoreDetail_Old(qValue[0]
                , qValue[1]
                , quizList.get(0)[0]
                , quizList.get(1)[0]
                , quizList.get(2)[0]
                , quizList.get(3)[0]
                , quizList.get(0)[1]
                , quizList.get(1)[1]
                , quizList.get(2)[1]
                , quizList.get(3)[1]);
    }

}
