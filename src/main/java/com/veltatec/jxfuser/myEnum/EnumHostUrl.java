/*
 * Lists the selectable server hosts, each with a base URL, a label and a host type from 0 to 2.
 * The URL and label have setters while hostType is final. Because each constant is a single shared
 * instance, a setValue call changes that URL for all code that uses the constant.
 */
package com.veltatec.jxfuser.myEnum;

public enum EnumHostUrl {
    App("https://app.service.example","正式,生产环境",0),
    Dev("https://dev.service.example","dev",1),
    Beta("https://beta.service.example","beta",2);

    private String value;
    private String name;
    private final int hostType;

    private EnumHostUrl(String value, String name,int hostType){
        this.value=value;
        this.name=name;
        this.hostType=hostType;
    }

    public int getHostType() {
        return hostType;
    }

    public String getName(){
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
