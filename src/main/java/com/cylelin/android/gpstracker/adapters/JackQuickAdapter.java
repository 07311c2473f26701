/*
 * Base adapter for searchable lists. Subclasses decide in matches whether an item fits a query,
 * and filter rebuilds the visible list from a copy of the data taken at construction.
 */
package com.cylelin.android.gpstracker.adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.utils.EmptyCheck;

import java.util.ArrayList;
import java.util.List;

public abstract class JackQuickAdapter<T extends BaseModel> extends BaseQuickAdapter<T, BaseViewHolder> {

    private List<T> allItems;

    private List<T> items;

    public JackQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        // items is the same list object that the base adapter displays, so changing it changes
        // what is shown. allItems is a separate copy, and filter always searches that copy.
        this.items = data;
        allItems = new ArrayList<>(data);
    }

    private void replaceItems(List<T> filteredList) {
        items.clear();
        items.addAll(filteredList);
        notifyDataSetChanged();
        filteredList.clear();
    }

    public void filter(String text) {
        List<T> filteredList = new ArrayList<>();
        // An empty or null query puts every item from the copy back into view.
        if (!TextUtils.isEmpty(text)) {
            for (T item : allItems) {
                if (matches(item, text)) {
                    filteredList.add(item);
                }
            }
        } else {
            filteredList.addAll(allItems);
        }
        replaceItems(filteredList);
    }

    abstract boolean matches(T target, String queryText);

    boolean containsIgnoreSpaces(String haystack, String needle){
        if(EmptyCheck.isBlank(haystack)) return false;

        // Both strings are lowercased and stripped of all whitespace, so the query "main st"
        // matches "MainSt"; a blank haystack never matches.
        return haystack.toLowerCase().replaceAll("\\s", "")
                .contains(needle.toLowerCase().replaceAll("\\s", ""));
    }
}
