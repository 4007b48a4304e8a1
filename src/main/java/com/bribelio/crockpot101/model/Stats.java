/*
 * Immutable set of health, hunger and sanity values, read by getter or by enum, summed with NaN
 * counted as zero, and combined by element-wise addition into a new instance.
 */
package com.bribelio.crockpot101.model;

public class Stats {
    public enum Stat {
        HEALTH,
        HUNGER,
        SANITY
    }

    public static final int STAT_COUNT = 3;

    private final float health, hunger, sanity;

    public Stats(float health, float hunger, float sanity) {
        this.health = health;
        this.hunger = hunger;
        this.sanity = sanity;
    }

    public float getHealth() {
        return health;
    }

    public float getHunger() {
        return hunger;
    }

    public float getSanity() {
        return sanity;
    }

    /**
     * NaN entries count as 0 so one unknown stat does not make the total NaN: (10, NaN, 5) sums to
     * 15.
     */
    public float sum() {
        float health = getHealth();
        float hunger = getHunger();
        float sanity = getSanity();

        if (Float.isNaN(health)) {
            health = 0;
        }
        if (Float.isNaN(hunger)) {
            hunger = 0;
        }
        if (Float.isNaN(sanity)) {
            sanity = 0;
        }

        return health + hunger + sanity;
    }

    public float get(Stat statToGet) {
        switch (statToGet) {
            case HEALTH:
                return getHealth();
            case HUNGER:
                return getHunger();
            case SANITY:
                return getSanity();
            default:
                return 0.0f;
        }
    }

    /**
     * NaN is not filtered here, so a NaN on either side stays NaN in the result.
     */
    public Stats Add(Stats stats) {
        return new Stats(getHealth() + stats.getHealth(), getHunger() + stats.getHunger(), getSanity() + stats.getSanity());
    }
}
