package com.bribelio.crockpot101.model;

/**
 * Mutable holder of two public fields, with no equals or hashCode override.
 */
public class Pair<F, S> {
    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
