// Stand-in for MaterialSearchView (com.miguelcatalan:materialsearchview), which is served only by JitPack, not Maven Central.
// Builds its views in code; the up button takes the app's id "action_up_btn" when the app declares one.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MaterialSearchView extends FrameLayout {

    private final LinearLayout mSearchLayout;
    private final EditText mSearchSrcTextView;
    private final ImageButton mBackBtn;
    private final ImageButton mEmptyBtn;

    private boolean mIsSearchOpen = false;
    private CharSequence mOldQueryText;
    private OnQueryTextListener mOnQueryChangeListener;

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go only to FrameLayout; unlike the library, which reads its own styleable
     * attributes such as the back icon and hint, this stub reads none and always uses the hint
     * Search.
     */
    public MaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mSearchLayout = new LinearLayout(context);
        mSearchLayout.setOrientation(LinearLayout.HORIZONTAL);
        mSearchLayout.setGravity(Gravity.CENTER_VERTICAL);
        mSearchLayout.setVisibility(GONE);

        mBackBtn = new ImageButton(context);
        mBackBtn.setBackground(null);
        int upId = getResources().getIdentifier("action_up_btn", "id", context.getPackageName());
        if (upId != 0) {
            mBackBtn.setId(upId);
        }
        mBackBtn.setOnClickListener(v -> closeSearch());

        mSearchSrcTextView = new EditText(context);
        mSearchSrcTextView.setSingleLine(true);
        mSearchSrcTextView.setBackground(null);
        mSearchSrcTextView.setHint("Search");
        mSearchSrcTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchSrcTextView.setOnEditorActionListener((v, actionId, event) -> {
            onSubmitQuery();
            return true;
        });
        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MaterialSearchView.this.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // There is no voice button and no suggestion list here, while the library can show a voice
        // button when the field is empty and a list of suggestions below the field.
        mEmptyBtn = new ImageButton(context);
        mEmptyBtn.setBackground(null);
        mEmptyBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mEmptyBtn.setVisibility(GONE);
        mEmptyBtn.setOnClickListener(v -> mSearchSrcTextView.setText(null));

        mSearchLayout.addView(mBackBtn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSearchLayout.addView(mSearchSrcTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSearchLayout.addView(mEmptyBtn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mSearchLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void onTextChanged(CharSequence newText) {
        mEmptyBtn.setVisibility(TextUtils.isEmpty(newText) ? GONE : VISIBLE);
        if (mOnQueryChangeListener != null && !TextUtils.equals(newText, mOldQueryText)) {
            mOnQueryChangeListener.onQueryTextChange(newText.toString());
        }
        mOldQueryText = newText.toString();
    }

    private void onSubmitQuery() {
        CharSequence query = mSearchSrcTextView.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (mOnQueryChangeListener == null || !mOnQueryChangeListener.onQueryTextSubmit(query.toString())) {
                closeSearch();
                mSearchSrcTextView.setText(null);
            }
        }
    }

    public void setBackIcon(Drawable drawable) {
        mBackBtn.setImageDrawable(drawable);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    /**
     * Shows the bar at once, with no reveal animation and no shown or closed callbacks, unlike the
     * library, which animates by default and reports opening and closing to its
     * SearchViewListener.
     */
    public void showSearch() {
        if (mIsSearchOpen) {
            return;
        }
        mSearchSrcTextView.setText(null);
        mSearchSrcTextView.requestFocus();
        mSearchLayout.setVisibility(VISIBLE);
        mIsSearchOpen = true;
    }

    public void closeSearch() {
        if (!mIsSearchOpen) {
            return;
        }
        mSearchSrcTextView.setText(null);
        clearFocus();
        mSearchLayout.setVisibility(GONE);
        mIsSearchOpen = false;
    }

    @Override
    public void clearFocus() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchSrcTextView.getWindowToken(), 0);
        }
        super.clearFocus();
        mSearchSrcTextView.clearFocus();
    }
}
