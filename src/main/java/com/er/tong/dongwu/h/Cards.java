package com.er.tong.dongwu.h;

import java.util.ArrayList;
import java.util.Random;

/**
 * 卡片仓库
 */
public class Cards {

    private int countOfCards = 44;  //Whe have 44 differrent cards
    public ArrayList<Integer> randomizedCards;
    private int[] randomizedCardIds;

    /**
     * 随机算法
     * @param pairsCount 对数
     */
    public void randomize(int pairsCount) {

        Random random = new Random();
        int cardId, position = 0;

        randomizedCardIds = new int[pairsCount * 2]; //Array of randomly selectred cards
        randomizedCards = new ArrayList<Integer>();

        boolean[] skipCard = new boolean[countOfCards]; //Should we skip generated card
        boolean[] skipPosition = new boolean[pairsCount * 2];  //Should we skip the position or not


        // A pairsCount above 44 makes this loop spin forever once every card is taken. Zero pairs
        // yields an empty list.
        for (int j = 0; j < pairsCount; j++) {
            do {
                cardId = random.nextInt(countOfCards);
            } while (skipCard[cardId]);   //Don't allow the card to be generated more than once per pair

            skipCard[cardId] = true;

            // Each pair stores the same id twice side by side, so 2 pairs give [a, a, b, b] before
            // shuffling.
            randomizedCardIds[position++] = cardId;
            randomizedCardIds[position++] = cardId;
        }

        // Each slot is drawn exactly once in random order, so the result is a permutation of the
        // pairs.
        for (int j = 0; j < pairsCount * 2; j++) {
            do {
                position = random.nextInt(pairsCount * 2);
            } while (skipPosition[position]);

            skipPosition[position] = true;


            randomizedCards.add(randomizedCardIds[position]);
        }
    }
}
