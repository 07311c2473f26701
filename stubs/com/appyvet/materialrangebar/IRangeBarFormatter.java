// Stand-in for MaterialRangeBar's IRangeBarFormatter (com.appyvet:materialrangebar, not on Maven Central).
package com.appyvet.materialrangebar;

public interface IRangeBarFormatter {
    String format(String value);
}
