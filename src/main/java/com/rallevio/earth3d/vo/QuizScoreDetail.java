/*
 * Per-nation quiz record. The three-argument constructor records a single answer and leaves all
 * wrong counts at 0. The seven-argument constructor records the wrong counts for each quiz type
 * and leaves isOk false.
 */
package com.rallevio.earth3d.vo;

public class QuizScoreDetail {
    public String id;
    public String name;
    public int wrongCnt;
    public int flagWrongCnt;
    public int boundaryWrongCnt;
    public int capitalWrongCnt;
    public int bingoWrongCnt;

    public boolean isOk;

    public QuizScoreDetail(String id, String name, boolean isOk) {
        this.id = id;
        this.name = name;
        this.isOk = isOk;
    }

    public QuizScoreDetail(String id, String name, int wrongCnt, int flagWrongCnt, int boundaryWrongCnt, int capitalWrongCnt, int bingoWrongCnt) {
        this.id = id;
        this.name = name;
        this.wrongCnt = wrongCnt;
        this.flagWrongCnt = flagWrongCnt;
        this.boundaryWrongCnt = boundaryWrongCnt;
        this.capitalWrongCnt = capitalWrongCnt;
        this.bingoWrongCnt = bingoWrongCnt;
    }
}
