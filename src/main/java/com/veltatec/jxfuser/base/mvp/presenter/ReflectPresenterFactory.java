/*
 * Builds presenters by reflection from the class named in a view's CreatePresenter annotation.
 * fromAnnotation reads the annotation, which may be inherited from a superclass. When the
 * annotation is absent it returns null, and PresenterDelegate is then left without a presenter.
 * createPresenter calls the class's no-argument constructor on every call.
 */
package com.veltatec.jxfuser.base.mvp.presenter;

import com.veltatec.jxfuser.base.mvp.BaseView;
import com.veltatec.jxfuser.base.mvp.Presenter;

public class ReflectPresenterFactory<V extends BaseView, P extends Presenter<V>> implements PresenterFactory<V, P> {

    private final Class<P> presenterClass;

    private ReflectPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    public static <V extends BaseView, P extends Presenter<V>> ReflectPresenterFactory<V, P> fromAnnotation(Class<?> viewClazz) {
        Class<? extends Presenter> annotation = null;
        CreatePresenter createPresenter = viewClazz.getAnnotation(CreatePresenter.class);
        if (createPresenter != null) {
            annotation = createPresenter.value();

        }
        // The cast to Class<P> is unchecked.
        return (annotation != null) ? new ReflectPresenterFactory<V, P>((Class<P>) annotation) : null;
    }

    @Override
    public P createPresenter() {
        try {
            // Needs an accessible no-argument constructor; any reflective failure is rethrown as a
            // RuntimeException without the original cause.
            return presenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Presenter创建失败!，检查是否声明了@CreatePresenter(xx.class)注解");
        }
    }
}
