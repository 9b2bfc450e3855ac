/*
 * One ranking entry for a quiz type, with its rank and score; time and created are kept as strings
 * without parsing.
 */
package com.rallevio.earth3d.vo;

public class QuizScoreRank {
    public int id;
    public String type;
    public int rank;
    public int score;
    public String time;
    public String created;

    public QuizScoreRank(int id, String type, int rank, int score, String time, String created) {
        this.id = id;
        this.type = type;
        this.rank = rank;
        this.score = score;
        this.time = time;
        this.created = created;
    }
}
