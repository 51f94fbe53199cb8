package com.veltatec.jxfuser.myEnum;

/**
 * Bonus states as the server sends them in bonusstate: 0 not used, 1 used, 2 expired.
 */
public enum EnumBonusStatus {
    NotUse(0),
    Used(1),
    Expired(2);

    private final int value;

    private EnumBonusStatus(int value){
        this.value=value;
    }

    public int getValue() {
        return value;
    }
}
