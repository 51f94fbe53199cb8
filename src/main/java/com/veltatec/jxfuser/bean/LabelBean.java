package com.veltatec.jxfuser.bean;

/**
 * An address label (home, company, school) and whether it is selected.
 */
public class LabelBean {
    private String name;
    private boolean select;

    public LabelBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
