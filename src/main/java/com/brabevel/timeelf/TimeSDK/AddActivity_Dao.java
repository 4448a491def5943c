package com.brabevel.timeelf.TimeSDK;

import android.os.Bundle;

import com.brabevel.timeelf.R;
import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

/**
 * 倒计时提醒增删改 (AlarmType.Dao): the 倒数日 screen, which edits a date and a time, saving and
 * previewing the reminder as Dao. MoveViewSDK counts down to that date and time.
 */
public class AddActivity_Dao extends AddActivity_Day {

    public AddActivity_Dao() {
        mAlarmType = AlarmType.Dao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBarView) findViewById(R.id.id_title_bar)).setTitle(mAlarmType.getName());
    }
}
