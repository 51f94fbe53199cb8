/*
 * Holds a result string and three int unread-message counters.
 */
package com.veltatec.jxfuser.ui.mine.bean;

import java.io.Serializable;

public class ReadMessage implements Serializable {
    public String result;
    public int unread_bonus_messages,unread_messages;
    public int unread_system_messages;
}
