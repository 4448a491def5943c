package com.brabevel.timeelf.TimeSDK;

import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;
import com.brabevel.timeelf.TimeSDK.Enum.MoveType;

/**
 * Turns the names stored in AlarmBean back into AlarmType and MoveType. A name that matches no
 * constant gives null.
 */
public class AlarmUtil {

    public static AlarmType getAlarmType(String name) {
        for (AlarmType alarmType : AlarmType.values()) {
            if (alarmType.toString().equals(name)) {
                return alarmType;
            }
        }
        return null;
    }

    public static MoveType getMoveType(String name) {
        for (MoveType moveType : MoveType.values()) {
            if (moveType.toString().equals(name)) {
                return moveType;
            }
        }
        return null;
    }
}
