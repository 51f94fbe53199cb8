// Stand-in for BigImageViewPager (cc.shinichi.library.view.listener.OnOriginProgressListener).
package cc.shinichi.library.view.listener;

public interface OnOriginProgressListener {
    void progress(int progress);

    void finish();
}
