/*
 * Writes the health, hunger and sanity values from a Stats object into three TextViews, each with
 * a sign, or "---" when the value is NaN.
 */
package com.bribelio.crockpot101.view;

import android.widget.TextView;

import com.bribelio.crockpot101.model.Stats;

public class StatsFormatter {

    public static void format(Stats stats, TextView healthView, TextView hungerView, TextView sanityView) {
        // Parallel arrays, paired by index.
        TextView[] views = {healthView, hungerView, sanityView};
        Stats.Stat[] stat = {Stats.Stat.HEALTH, Stats.Stat.HUNGER, Stats.Stat.SANITY};

        for (int i = 0; i < views.length; i++) {
            views[i].setText(formatValue(stats.get(stat[i])));
        }
    }

    private static String formatValue(float value) {
        String valueText;

        // NaN must be checked first: NaN >= 0 is false, so it would otherwise print as "NaN".
        if (Float.isNaN(value)) {
            valueText = "---";
        } else if (value >= 0) {
            // Example: 0 becomes "+0" and 2.5 becomes "+2.5", while -10 keeps its own minus sign
            // as "-10".
            valueText = "+" + StringFormatter.formatFloat(value);
        } else {
            valueText = StringFormatter.formatFloat(value);
        }

        return valueText;
    }
}
