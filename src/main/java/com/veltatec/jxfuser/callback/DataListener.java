/*
 * Callback base whose start, stop, single-value and pair hooks do nothing until overridden.
 */
package com.veltatec.jxfuser.callback;

public abstract class DataListener<T> {
    public void onStarted(){}

    public void onFirst(T value){}

    public void onLast(T value){}

    public void onSecond(T value){}

    public void onPair(T value1,T value2){}

    public void onStopped(){}


}
