/*
 * Wraps a single lamp String in a serializable holder; it stays null until setLamp is called.
 */
package com.veltatec.jxfuser.ui.main.blind_box.bean;

import java.io.Serializable;

public class SummaryLampsBean implements Serializable {
    private String lamp;

    public String getLamp() {
        return lamp;
    }

    public void setLamp(String lamp) {
        this.lamp = lamp;
    }
}
