package com.brabevel.timeelf.Activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The screens' common base.
 */
public class BaseActivity extends AppCompatActivity {
}
