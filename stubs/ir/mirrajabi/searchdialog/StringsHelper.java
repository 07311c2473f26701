// Stand-in for search-dialog's StringsHelper (com.github.mirrajabi:search-dialog), which is served only by JitPack, not Maven Central.
package ir.mirrajabi.searchdialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class StringsHelper {

    /** Colours the characters of text that form its longest common subsequence with query (ignoring case). */
    public static SpannableStringBuilder highlightLCS(String text, String query, @ColorInt int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int[][] lengths = new int[text.length() + 1][query.length() + 1];
        for (int i = text.length() - 1; i >= 0; i--) {
            for (int j = query.length() - 1; j >= 0; j--) {
                lengths[i][j] = sameIgnoringCase(text.charAt(i), query.charAt(j))
                        ? lengths[i + 1][j + 1] + 1
                        : Math.max(lengths[i + 1][j], lengths[i][j + 1]);
            }
        }
        int i = 0;
        int j = 0;
        while (i < text.length() && j < query.length()) {
            if (sameIgnoringCase(text.charAt(i), query.charAt(j))) {
                builder.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i++;
                j++;
            } else if (lengths[i + 1][j] >= lengths[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        return builder;
    }

    private static boolean sameIgnoringCase(char x, char y) {
        return Character.toLowerCase(x) == Character.toLowerCase(y);
    }
}
