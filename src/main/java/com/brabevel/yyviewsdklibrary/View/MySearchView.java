/*
 * Provides a search box with a clear icon and an optional search button, set up by hint, button
 * and centring attributes. Typing goes through a TextWatcher that toggles the clear icon and
 * forwards each change to the listener, while the button forwards the current text on tap.
 * Clearing and setText both go through the EditText, so they fire the same change callback as
 * typing. Static helpers show or hide the soft keyboard for any EditText, and openKeyBoard applies
 * them to this box.
 */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.R;

public class MySearchView extends LinearLayout {
    public MySearchView(Context context) {
        this(context, null);
    }

    private EditText mEditText;
    private ImageView mEditClear;
    private TextView mBtSearch;
    /**
     * Optional; both callbacks check it for null.
     */
    private OnTextChangeListener mOnTextChangeListener;

    public void setOnTextChangeListener(OnTextChangeListener mOnTextChangeListener) {
        this.mOnTextChangeListener = mOnTextChangeListener;
    }

    public MySearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySearchView);
        String hint = typedArray.getString(R.styleable.MySearchView_yyHint);
        // Defaults are no search button and text centred only vertically.
        boolean showSearch = typedArray.getBoolean(R.styleable.MySearchView_yyShowBt, false);
        boolean textCenter = typedArray.getBoolean(R.styleable.MySearchView_yyTextCenter, false);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout._yy_search_view, this, true);
        mEditText = (EditText) view.findViewById(R.id.bt_search_edit);
        mEditClear = (ImageView) view.findViewById(R.id.bt_search_clear);
        mBtSearch = (TextView) view.findViewById(R.id.bt_search);

        if (!TextUtils.isEmpty(hint)) {
            mEditText.setHint(hint);
        }
        // CENTER also centres the text horizontally, which is what yyTextCenter adds.
        mEditText.setGravity(textCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        mBtSearch.setVisibility(showSearch ? VISIBLE : GONE);
        mBtSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnTextChangeListener != null) {
                    // Sends the box's current text, which may be empty.
                    mOnTextChangeListener.onclick(mEditText.getText().toString());
                }
            }
        });
        mEditClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text runs onTextChanged, which hides the icon and reports an empty
                // string to change.
                mEditText.setText("");
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both the icon toggle and the callback sit inside the null check, so with no
                // listener set the clear icon's visibility is not changed here.
                if (mOnTextChangeListener != null) {
                    String text = charSequence.toString();
                    // For example, typing one letter into an empty box shows the icon, and
                    // deleting it hides the icon again.
                    mEditClear.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
                    mOnTextChangeListener.change(text);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Fires the change callback just as typing does.
     */
    public void setText(String text) {
        mEditText.setText(text);
    }

    /**
     * onclick receives the text on a button tap, and change receives it after each edit.
     */
    public interface OnTextChangeListener {
        void onclick(String text);

        void change(String text);
    }

    /**
     * 打开软键盘
     *
     * @param flag true：打开 false:取消
     */
    public void openKeyBoard(boolean flag) {
        if (flag)
            openKeybord(getContext(), mEditText);
        else
            closeKeybord(getContext(), mEditText);
    }

    /**
     * Focuses the EditText, then asks the input method service to show the keyboard; any exception
     * is printed and swallowed.
     */
    public static void openKeybord(Context mContext, EditText mEditText) {
        try {
            mEditText.setFocusable(true);
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
            // 强制显示键盘
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void closeKeybord(final Context mContext, final EditText editText) {
        try {
            // Posting defers the hide to the view's message queue, so it runs after work already
            // queued for that view.
            editText.post(new Runnable() {
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // A null window token means the view is not attached to a window, so
                        // nothing is hidden.
                        if (editText.getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
