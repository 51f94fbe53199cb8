/*
 * Carries a moduleName and an optional parame string; the one-argument constructor leaves parame
 * null, and the no-argument constructor leaves both null.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import java.io.Serializable;

public class MemberJoinEvent implements Serializable {

    public String moduleName;

    public String parame;

    public MemberJoinEvent(String moduleName, String parame) {
        this.moduleName = moduleName;
        this.parame = parame;
    }

    public MemberJoinEvent() {
    }


    public MemberJoinEvent(String moduleName) {
        this.moduleName = moduleName;
    }

}
