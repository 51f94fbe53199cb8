// Stand-in for BigImageViewPager (cc.shinichi.library.view.listener.OnBigImagePageChangeListener).
package cc.shinichi.library.view.listener;

public abstract class OnBigImagePageChangeListener {
    public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public abstract void onPageSelected(int position);

    public abstract void onPageScrollStateChanged(int state);
}
