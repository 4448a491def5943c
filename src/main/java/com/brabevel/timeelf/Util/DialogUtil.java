package com.brabevel.timeelf.Util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.brabevel.timeelf.AD.ADSDK;
import com.brabevel.timeelf.SQL.RecordBean;
import com.brabevel.timeelf.SQL.RecordBeanSqlUtil;

/**
 * Saving a record while ads are on (ADSDK.mIsGDT false): an interstitial ad is shown first, and
 * when it is over the record is stored as CalendarActivity stores it with ads off.
 */
public class DialogUtil {

    public static void advertisingDialog(final Context context, final String incident, final String date, final String classify, final String describe) {
        ADSDK.getInstance().showAD((Activity) context, false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean complete) {
                RecordBean bean = new RecordBean();
                bean.setSole(incident + date);
                bean.setIncident(incident);
                bean.setTime(date);
                bean.setClassify(classify);
                if (TextUtils.isEmpty(describe)) {
                    bean.setDescribe("暂无描述!");
                } else {
                    bean.setDescribe(describe);
                }
                RecordBeanSqlUtil.getInstance().add(bean);
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
