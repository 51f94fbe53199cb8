/*
 * Owns one presenter for a screen, creating it lazily from a factory and forwarding lifecycle
 * events to it. getPresenter builds the presenter on first use and immediately restores its state
 * from the Bundle given to setSavedState. For that restore to see the Bundle, setSavedState must
 * run before the first getPresenter, attachView or saveState call. attachView binds the view only
 * once. onDestroy cancels requests tagged with the context, detaches the view, destroys the
 * presenter and drops it, so a later getPresenter would build a fresh one.
 */
package com.veltatec.jxfuser.base.mvp;

import android.content.Context;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.veltatec.jxfuser.base.mvp.presenter.PresenterFactory;

public class PresenterDelegate {

    private PresenterFactory factory;
    private Presenter presenter;
    /**
     * Guards against attaching twice and against detaching a view that was never attached.
     */
    private boolean attached;
    private Bundle savedState;
    private Context context;

    public PresenterDelegate(PresenterFactory factory,Context context){
        this.factory = factory;
        this.context = context;
    }

    public Presenter getPresenter(){
        if(factory!=null&&presenter==null)
        {
            presenter = factory.createPresenter();
            // The presenter's own state sits under presenter_key, the same key saveState writes;
            // with no saved Bundle the presenter receives null.
            presenter.restoreState(savedState==null ? null : savedState.getBundle("presenter_key"));
        }
        return presenter;
    }

    public void onDestroy(){
        if(presenter!=null){
            // Cancels pending OkGo requests tagged with this context before the presenter is
            // detached and destroyed.
            OkGo.getInstance().cancelTag(context);
            detachPresenterView();
            presenter.destroy();
            presenter = null;
        }
    }

    public void setSavedState(Bundle savedState){
        this.savedState = savedState;
    }

    public void attachView(BaseView view){
        // Creates the presenter if needed; with a null factory it stays null and no view is
        // attached.
        getPresenter();
        if(presenter!=null&&!attached){
            presenter.attachView(view,context);
            attached = true;
        }
    }

    private void detachPresenterView() {
        if (presenter != null && attached) {
            presenter.detachView();
            attached = false;
        }
    }

    public Bundle saveState(){
        Bundle result = new Bundle();
        // May create a presenter just to save its state; with a null factory the returned Bundle
        // is empty.
        getPresenter();
        if(presenter!=null){
            Bundle p = new Bundle();
            presenter.saveState(p);
            result.putBundle("presenter_key",p);
        }
        return result;
    }
}
