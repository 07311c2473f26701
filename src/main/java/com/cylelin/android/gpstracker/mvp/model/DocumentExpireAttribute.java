/*
 * Holds a list of DocumentExpireModel entries with a plain getter and setter; the list is null
 * until set, and the same reference is stored and returned.
 */
package com.cylelin.android.gpstracker.mvp.model;

import java.util.List;

public class DocumentExpireAttribute {

    private List<DocumentExpireModel> documentExpireList;

    public List<DocumentExpireModel> getDocumentExpireList() {
        return documentExpireList;
    }

    public void setDocumentExpireList(List<DocumentExpireModel> documentExpireList) {
        this.documentExpireList = documentExpireList;
    }
}
