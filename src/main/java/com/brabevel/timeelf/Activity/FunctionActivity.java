/*
 * Displays the function layout and binds its annotated views with ButterKnife; the class adds no
 * fields or behaviour of its own.
 */
package com.brabevel.timeelf.Activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.brabevel.timeelf.R;

public class FunctionActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        ButterKnife.bind(this);
    }
}
