/*
 * Holds one time entry and a list of entries, each a date string paired with a key.
 */
package com.veltatec.jxfuser.bean;

import java.util.List;

public class BookTimeBean {

    public TimeBean bean;
    public List<TimeBean> listTime;


    public class TimeBean {
        public String date;
        public String key;
    }
}
