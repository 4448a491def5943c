/*
 * Reads the editName and editHint attributes, inflates the label and edit row into itself and
 * applies them; setText and getText then go straight to the inner EditText.
 */
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.R;

/**
 * A labelled one-line input; the label and the hint come from the layout (editName, editHint).
 */
public class MyEditView extends LinearLayout {
    private EditText mEditText;

    public MyEditView(Context context) {
        this(context, null);
    }

    public MyEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attrs null, as from the one-argument constructor, both strings come back null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyEditView);
        String name = typedArray.getString(R.styleable.MyEditView_editName);
        String hint = typedArray.getString(R.styleable.MyEditView_editHint);
        // Recycled before any view work, once the two strings are copied out.
        typedArray.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout._y_view_edit, this, true);
        TextView mName = (TextView) view.findViewById(R.id.id_edit_view_name);
        mEditText = (EditText) view.findViewById(R.id.id_edit_view_edit);
        mName.setText(name);
        // Only a missing label hides it; an empty string keeps the label view visible.
        mName.setVisibility(name == null ? GONE : VISIBLE);
        mEditText.setHint(hint);
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public String getText() {
        return mEditText.getText().toString();
    }
}
