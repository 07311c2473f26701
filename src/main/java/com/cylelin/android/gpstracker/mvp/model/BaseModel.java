/*
 * Gives every model a long id and a natural order by that id.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class BaseModel implements Comparable<BaseModel> {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int compareTo(BaseModel other) {
        // Long.compare avoids the overflow that subtracting ids could cause. Ids 5 and 9 give a
        // negative result, so 5 sorts first.
        return Long.compare(id, other.getId());
    }
}
