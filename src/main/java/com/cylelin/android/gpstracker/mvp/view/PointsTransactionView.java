/*
 * Receives points transaction lists for display: it can replace the whole set, add or append
 * further entries, or remove given ones, alongside BaseView's status hooks.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;

import java.util.List;

public interface PointsTransactionView extends  BaseView{
    void setPointsTransactions(List<PointsTransaction> pointsTransactions);
    void addPointsTransactions(List<PointsTransaction> sPointsTransactions);
    void appendPointsTransactions(List<PointsTransaction> sPointsTransactions);

    void removePointsTransactions(List<PointsTransaction> pointsTransactions);
}
