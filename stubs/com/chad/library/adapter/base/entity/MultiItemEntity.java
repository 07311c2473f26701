// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.github.CymChad), which is served only by JitPack, not Maven Central.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
