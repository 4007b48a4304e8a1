/*
 * Lets this DishesListView subclass measure itself without the parent's height limit, passing on
 * an AT_MOST height as large as a MeasureSpec can hold while keeping the given width.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AutoHeightDishesListView extends DishesListView
{
    public AutoHeightDishesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightDishesListView(Context context) {
        super(context);
    }

    public AutoHeightDishesListView(Context context, AttributeSet attrs, int theme) {
        super(context, attrs, theme);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can carry.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
