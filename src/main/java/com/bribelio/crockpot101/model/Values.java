/*
 * Holds a float amount for each of ten food value types in an array indexed by type id. Instances
 * are mutable: setValue and append change the array in place, and Copy builds an independent
 * instance by iterating this one. Iteration yields (type, amount) pairs in typeList order, and the
 * Context-taking methods turn positive amounts into localized text or keywords.
 */
package com.bribelio.crockpot101.model;

import android.content.Context;

import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.view.StringFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Values implements Iterable<Pair<Values.Type, Float>> {
    /**
     * Each id indexes the values array and the stringIds table in toString, so ids must stay 0 to
     * 9 in declaration order, matching typeList.
     */
    public enum Type {
        MEAT(0),
        FRUIT(1),
        VEGETABLE(2),
        SWEETENER(3),
        FISH(4),
        MONSTER(5),
        EGG(6),
        DAIRY(7),
        INEDIBLE(8),
        ICE(9);

        private final int id;
        public static final List<Type> typeList = Arrays.asList(MEAT, FRUIT, VEGETABLE, SWEETENER, FISH, MONSTER, EGG, DAIRY, INEDIBLE, ICE);

        Type(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getName(Context context) {
            // MEAT gives the resource name "meat_value"; Locale.ROOT keeps that lowercasing
            // independent of the device locale.
            return context.getString(context.getResources().getIdentifier(name().toLowerCase(Locale.ROOT) + "_value", "string", context.getPackageName()));
        }
    }

    private final Float[] values;

    public Values() {
        this.values = new Float[10];
        // Filled with 0f because entries are boxed Floats that sum and append unbox.
        Arrays.fill(values, 0f);
    }

    public Values Copy() {
        Values retValue = new Values();

        for (Pair<Type, Float> pair : this) {
            retValue.setValue(pair.first, pair.second);
        }

        return retValue;
    }

    public Float getValue(Type type) {
        return values[type.getId()];
    }

    public Values setValue(Type type, float value) {
        values[type.getId()] = value;
        return this;
    }

    public String toString(Context context) {
        StringBuilder retValue = new StringBuilder();

        int[] stringIds = new int[] {
                R.string.meat_value_pts,
                R.string.fruit_value_pts,
                R.string.vegetable_value_pts,
                R.string.sweet_value_pts,
                R.string.fish_value_pts,
                R.string.monster_value_pts,
                R.string.egg_value_pts,
                R.string.dairy_value_pts,
                R.string.inedible_value_pts,
                R.string.ice_value_pts
        };

        for (int i = 0; i < values.length; ++i) {
            // Only positive amounts get a line; the trailing newline is cut below, so having no
            // positive amounts gives an empty string.
            if (values[i] > 0) {
                retValue.append(context.getResources().getString(stringIds[i], StringFormatter.formatFloat(values[i])));
                retValue.append("\n");
            }
        }

        if (retValue.length() == 0) {
            return "";
        }
        return retValue.substring(0, retValue.length() - 1);
    }

    public void append(Values values) {
        for (int i = 0; i < this.values.length; ++i) {
            // Adds element-wise in place; the argument is left unchanged.
            this.values[i] += values.values[i];
        }
    }

    public float sum() {
        float total = 0;
        for (Float value : values) {
            total += value;
        }
        return total;
    }

    public boolean isEmpty() {
        // Any nonzero entry, negative included, makes this non-empty, though toString skips
        // negatives.
        return !Arrays.stream(values).anyMatch(x -> x != 0);
    }

    public List<String> toSearchKeywords(Context context) {
        List<String> keywords = new ArrayList<>();

        for (Type type : Type.typeList) {
            if (getValue(type) > 0) {
                keywords.add(type.getName(context));
            }
        }

        return keywords;
    }

    @Override
    public Iterator<Pair<Type, Float>> iterator() {
        return new ValuesIterator();
    }

    /**
     * Reads the enclosing instance's array on each next call, so it sees changes made during
     * iteration; callers must check hasNext first.
     */
    public class ValuesIterator implements Iterator<Pair<Type, Float>> {
        private int typeIndex = 0;

        @Override
        public boolean hasNext() {
            return typeIndex < Type.typeList.size();
        }

        @Override
        public Pair<Type, Float> next() {
            Type type = Type.typeList.get(typeIndex);
            typeIndex++;
            return new Pair<>(type, getValue(type));
        }
    }
}
