package com.brabevel.yyviewsdklibrary.Bean;

import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * The toast event that YYSDK.toast posts over EventBus and YYSDK.onMessageEvent shows.
 */
public class YYTaostBan {
    private YYSDK.YToastEnum mYToastEnum;
    private String msg;

    public YYTaostBan(YYSDK.YToastEnum YToastEnum, String msg) {
        this.mYToastEnum = YToastEnum;
        this.msg = msg;
    }

    public YYSDK.YToastEnum getYToastEnum() {
        return mYToastEnum;
    }

    public String getMsg() {
        return msg;
    }
}
