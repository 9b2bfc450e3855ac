/*
 * Capital counterpart of Quiz: four capitals with one answer picked at random by the constructor.
 * setOx checks a choice by id, and mix shuffles the choices while keeping track of the answer.
 */
package com.rallevio.earth3d.vo;

import java.util.ArrayList;
import java.util.Random;

public class QuizCapital {
    ArrayList<Capital> list;
    int answerIdx = -1;
    /**
     * Kept by reference so that mix can relocate the answer after shuffling.
     */
    Capital answerCapital = null;
    boolean isOk = false;

    public QuizCapital(Capital capital1, Capital capital2, Capital capital3, Capital capital4) {
        list = new ArrayList<>();
        list.add(capital1);
        list.add(capital2);
        list.add(capital3);
        list.add(capital4);

        int randIdx = new Random().nextInt(list.size());

        answerIdx = randIdx;
        answerCapital = list.get(randIdx);
    }

    /**
     * Returns the answer from its current slot, which mix keeps in step with the shuffled order.
     */
    public Capital getAnswer() {
        return list.get(answerIdx);
    }

    /**
     * Returns null for an index at or past the end.
     */
    public Capital getCapital(int idx) {
        if (idx < list.size()) {
            return list.get(idx);
        } else {
            return null;
        }
    }

    /**
     * The result is also stored for getOx; an index outside the list throws.
     */
    public boolean setOx(int idx) {
        if ( list.get(answerIdx).id.equals(list.get(idx).id) ) {
            isOk = true;
        } else {
            isOk = false;
        }

        return isOk;
    }

    public boolean getOx() {
        return isOk;
    }

    /**
     * Each pass removes a random capital and appends it to temp; with four capitals the loop runs
     * four times and empties the list. answerIdx is then found by identity, since Capital does not
     * override equals.
     */
    public void mix() {
        ArrayList<Capital> temp = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            int idx = new Random().nextInt(list.size());
            Capital capital = list.get(idx);
            list.remove(capital);
            temp.add(capital);
        }
        list.addAll(temp);
        answerIdx = list.indexOf(answerCapital);
    }
}
