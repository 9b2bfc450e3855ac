/*
 * One question as built by QuizHelper.getQuiz. name and localName are the asked pair, quiz1 to
 * quiz4 hold element 0 of the four choices, and localQuiz1 to localQuiz4 hold element 1 in the
 * same order. isOk starts false.
 */
package com.rallevio.earth3d.vo;

public class QuizScoreDetail_Old {
    public String name;
    public String localName;

    public String quiz1;
    public String quiz2;
    public String quiz3;
    public String quiz4;

    public String localQuiz1;
    public String localQuiz2;
    public String localQuiz3;
    public String localQuiz4;

    public boolean isOk = false;

    public QuizScoreDetail_Old(String name, String localName, String quiz1, String quiz2, String quiz3, String quiz4, String localQuiz1, String localQuiz2, String localQuiz3, String localQuiz4) {
        this.name = name;
        this.localName = localName;
        this.quiz1 = quiz1;
        this.quiz2 = quiz2;
        this.quiz3 = quiz3;
        this.quiz4 = quiz4;
        this.localQuiz1 = localQuiz1;
        this.localQuiz2 = localQuiz2;
        this.localQuiz3 = localQuiz3;
        this.localQuiz4 = localQuiz4;
    }
}
