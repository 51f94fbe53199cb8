package com.lzy.okgo.adapter;

/** Options for a CallAdapter. */
public class AdapterParam {
    /** true: the adapted call runs with execute(Callback); false: with the blocking execute(). */
    public boolean isAsync = false;
}
