/*
 * Callback base whose begin, end and value hooks do nothing unless overridden.
 */
package com.veltatec.jxfuser.callback;

public abstract class ActionListener<T> {
    public void onBegin(){

    }

    public void onEnd(){

    }
    public void onValue(T value){

    }
}
