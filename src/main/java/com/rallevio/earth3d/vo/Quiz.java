/*
 * One round of four nations, with the answer picked at random by the constructor.
 */
package com.rallevio.earth3d.vo;

import java.util.ArrayList;
import java.util.Random;

public class Quiz {
    ArrayList<Nation> list;
    int answerIdx = -1;
    /**
     * Kept by reference so that mix can find the answer's new position after shuffling.
     */
    Nation answerNation = null;
    boolean isOk = false;

    public Quiz(Nation n1, Nation n2, Nation n3, Nation n4) {
        list = new ArrayList<>();
        list.add(n1);
        list.add(n2);
        list.add(n3);
        list.add(n4);

        int randIdx = new Random().nextInt(list.size());

        answerIdx = randIdx;
        answerNation = list.get(randIdx);
    }

    public Nation getAnswerNation() {
        return list.get(answerIdx);
    }

    /**
     * Returns null for an index at or past the end; a negative index throws.
     */
    public Nation getNation(int idx) {
        if (idx < list.size()) {
            return list.get(idx);
        } else {
            return null;
        }
    }

    /**
     * Compares the ids of the answer and the chosen entry, stores the result for getOx and returns
     * it; an index outside 0..3 throws.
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
     * Moves a random remaining nation to temp until the list is empty, then appends them back in
     * that random order. indexOf uses equals, which Nation does not override, so answerIdx follows
     * the same object.
     */
    public void mix() {
        ArrayList<Nation> temp = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            int idx = new Random().nextInt(list.size());
            Nation nation = list.get(idx);
            list.remove(nation);
            temp.add(nation);
        }
        list.addAll(temp);
        answerIdx = list.indexOf(answerNation);
    }
}
