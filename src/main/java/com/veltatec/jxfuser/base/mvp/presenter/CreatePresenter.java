/*
 * Runtime annotation on a view class that names the presenter class it should get;
 * ReflectPresenterFactory reads it, and subclasses of an annotated view inherit it.
 */
package com.veltatec.jxfuser.base.mvp.presenter;

import com.veltatec.jxfuser.base.mvp.Presenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {
    Class<? extends Presenter> value();
}
