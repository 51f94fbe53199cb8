package com.veltatec.jxfuser.myEnum;

/**
 * Membership states as user_vip_infolist sends them in ifvip: 0 not a member, 1 member, 2 expired.
 */
public enum EnumVipStatus {
    NotVip(0),
    IsVip(1),
    ExpiredVip(2);

    private final int value;

    private EnumVipStatus(int value){
        this.value=value;
    }

    public int getValue() {
        return value;
    }
}
