/*
 * Search request holding a search text, page, size and the user type to search; it has setters
 * only, int fields default to 0 and the others to null.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class SearchQuery {

    private int page;
    private String search;
    private int size;
    private USER_TYPE userSearchType;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUserSearchType(USER_TYPE userSearchType) {
        this.userSearchType = userSearchType;
    }
}
