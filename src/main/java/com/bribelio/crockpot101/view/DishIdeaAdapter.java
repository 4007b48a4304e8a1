/*
 * Shows each (Dish, Crockpot) pair as a DishIdeaView row, with the dish from first and its recipe
 * from second. The list is kept as passed and indexed directly, so item ids are plain positions. A
 * LayoutInflater is fetched from the context only when a new row must be inflated; recycled rows
 * get setDish and setRecipe instead.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.Pair;

import java.util.List;

public class DishIdeaAdapter extends BaseAdapter {

    List<Pair<Dish, Crockpot>> data;
    Context context;

    public DishIdeaAdapter(Context context, List<Pair<Dish, Crockpot>> data)
    {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Pair<Dish, Crockpot> getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Pair<Dish, Crockpot> item = getItem(i);
        DishIdeaView result;

        if (view == null) {
            result = DishIdeaView.inflateView(item.first, item.second,
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), viewGroup);
        }
        else {
            result = (DishIdeaView) view;
            result.setDish(item.first);
            result.setRecipe(item.second);
        }
        return result;
    }
}
