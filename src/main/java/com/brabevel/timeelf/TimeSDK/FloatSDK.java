package com.brabevel.timeelf.TimeSDK;

import com.brabevel.timeelf.Bean.AlarmBean;
import com.brabevel.timeelf.Bean.AlarmBeanSqlUtil;
import com.brabevel.timeelf.MyApp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one floating window (MoveViewSDK) per reminder, by alarmID.
 */
public class FloatSDK {
    private static final FloatSDK ourInstance = new FloatSDK();
    private Map<String, MoveViewSDK> mMoveViewMap = new LinkedHashMap<>();

    public static FloatSDK getInstance() {
        return ourInstance;
    }

    private FloatSDK() {
    }

    /**
     * After a write of this reminder: its window is closed, and shown anew from the stored record
     * while the record exists and is enabled.
     */
    public void update(String alarmID) {
        MoveViewSDK moveViewSDK = mMoveViewMap.remove(alarmID);
        if (moveViewSDK != null) {
            moveViewSDK.hide();
        }
        AlarmBean alarmBean = AlarmBeanSqlUtil.getInstance().searchByID(alarmID);
        if (alarmBean != null && alarmBean.getEnable()) {
            moveViewSDK = new MoveViewSDK(MyApp.getContext(), alarmID);
            mMoveViewMap.put(alarmID, moveViewSDK);
            moveViewSDK.showView();
        }
    }

    /**
     * Closes every window, then shows one for each stored reminder.
     */
    public void updateAll() {
        for (MoveViewSDK moveViewSDK : mMoveViewMap.values()) {
            moveViewSDK.hide();
        }
        mMoveViewMap.clear();
        for (AlarmBean alarmBean : AlarmBeanSqlUtil.getInstance().searchAllEnable()) {
            update(alarmBean.getAlarmID());
        }
    }

    /**
     * Whether this reminder has a window here (one its close button closed still counts).
     */
    public boolean isShow(String alarmID) {
        return mMoveViewMap.containsKey(alarmID);
    }
}
