/*
 * Filters a collection to the elements whose text loosely matches a typed query, optionally
 * ordering them by score. The query is lowercased, trimmed and split on spaces, each element is
 * turned into text by the caller's converter, and each query word takes the score of its
 * best-matching word in that text. Word scores add up, and an element is kept only when the total
 * divided by the query's full length passes the minimum ratio.
 */
package com.bribelio.crockpot101.model;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SearchHelper {
    /**
     * The query length includes spaces, so "egg" (length 3) needs a score above 2.1, meaning all
     * three letters must line up.
     */
    private static final float RELEVANCE_RATIO_MINIMUM = 0.7f;

    public static <T> List<T> PerformSearch(Collection<T> collection, ElementToStringConverter<T> elementToStringConverter, CharSequence input) {
        return DoPerformSearch(collection, elementToStringConverter, input, false);
    }

    public static <T> List<T> PerformSearchWithSorting(Collection<T> collection, ElementToStringConverter<T> elementToStringConverter, CharSequence input) {
        return DoPerformSearch(collection, elementToStringConverter, input, true);
    }

    public static <T> List<T> DoPerformSearch(Collection<T> collection, ElementToStringConverter<T> elementToStringConverter, CharSequence input, boolean sortResults) {
        ArrayList<Pair<Integer, T>> pairs = new ArrayList<>();
        String normalizedInput = input.toString().toLowerCase().trim();

        if (normalizedInput.length() == 0) {
            // A blank query returns every element in a new list, never sorted.
            return new ArrayList<>(collection);
        }

        // Runs of spaces yield empty words, which score 0 yet still count in the query length.
        String[] normalizedInputWords = normalizedInput.split(" ");

        for (T value : collection) {
            String processedElem = elementToStringConverter.Convert(value);
            int score = computeRelevance(normalizedInputWords, processedElem);

            if (((float)score) / normalizedInput.length() > RELEVANCE_RATIO_MINIMUM) {
                pairs.add(new Pair<>(score, value));
            }
        }

        if (sortResults) {
            // Highest score first. Collections.sort is stable, so equal scores keep collection
            // order.
            Collections.sort(pairs, (pair1, pair2) -> Integer.compare(pair2.first, pair1.first));
        }

        List<T> resultList = new ArrayList<>();
        for (Pair<Integer, T> pair : pairs) {
            resultList.add(pair.second);
        }

        return resultList;
    }

    private static int computeRelevance(String[] inputWords, String targetString) {
        int score = 0;
        String[] targetWords = targetString.toLowerCase().split(" ");

        for (String inputWord : inputWords) {
            score += computeRelevanceForWord(inputWord, targetWords);
        }

        return score;
    }

    private static int computeRelevanceForWord(String inputWord, String[] targetWords) {
        int score = 0;

        for (String targetWord : targetWords) {
            int maxOccurrence = maxOccurrence(inputWord, targetWord);
            if (maxOccurrence > score) {
                score = maxOccurrence;
            }
        }

        return score;
    }

    /**
     * Tries each offset i into the target and counts aligned equal characters, contiguous or not;
     * the best count wins. "pot" against "crockpot" scores 3 at offset 5. The input is never
     * shifted left, so "xegg" against "egg" scores only 1.
     */
    private static int maxOccurrence(String inputWord, String targetWord) {
        int maxOccurrence = 0;
        for (int i = 0; i < targetWord.length(); i++) {
            int occurrence = 0;
            for (int j = 0; j < inputWord.length(); j++) {
                if (j + i >= targetWord.length()) {
                    break;
                }
                char ch1 = inputWord.charAt(j);
                char ch2 = targetWord.charAt(j + i);
                if (ch1 == ch2) {
                    occurrence++;
                }
            }
            if (occurrence > maxOccurrence) {
                maxOccurrence = occurrence;
            }
        }
        return maxOccurrence;
    }

    @FunctionalInterface
    public interface ElementToStringConverter<T> {
        String Convert(T el);
    }
}
