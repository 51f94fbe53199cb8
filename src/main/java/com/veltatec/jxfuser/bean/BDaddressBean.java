package com.veltatec.jxfuser.bean;

/**
 * The address result that BDStatusBean carries. No code reads any of its fields.
 */
public class BDaddressBean {
}
