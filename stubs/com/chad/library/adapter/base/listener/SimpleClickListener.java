// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.github.CymChad), which is served only by JitPack, not Maven Central.
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    public static String TAG = "SimpleClickListener";
}
