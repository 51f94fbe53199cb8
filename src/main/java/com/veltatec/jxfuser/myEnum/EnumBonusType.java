/*
 * Lists the bonus kinds (system, agent, seller, member, share), each with a numeric code from 0 to
 * 4 and a display label; getValueS returns the code as text, e.g. Lucky gives "4".
 */
package com.veltatec.jxfuser.myEnum;

public enum EnumBonusType {
    System(0,"系统红包"),
    Agent(1,"代理商红包"),
    Seller(2,"商家红包"),
    Vip(3,"会员红包"),
    Lucky(4,"分享红包");

    private final int value;
    private final String name;

    private EnumBonusType(int value,String name){
        this.value=value;
        this.name=name;
    }

    public String getName(){
        return name;
    }

    public int getValue() {
        return value;
    }
    public String getValueS(){
        return value+"";
    }
}
