/*
 * Mutable holder for three values of independent types, accessed through public fields.
 */
package com.bribelio.crockpot101.model;

public class Triplet<K, V1, V2> {
    public K first;
    public V1 second;
    public V2 third;

    public Triplet(K first, V1 second, V2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
