/*
 * Declares no members of its own, so it carries exactly BaseReport's data.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class SummaryReport extends BaseReport {
}
