/*
 * Selection callback base whose hooks do nothing until a subclass overrides them.
 */
package com.veltatec.jxfuser.utils;

import android.view.View;

public class ViewListener {
    public void onViewSelected(View view, int position) { }
    public void onViewDeselected(View view, int position) { }
}
