/*
 * Setup hooks BaseActivity.onCreate calls: bindEvents, then loadData, then subscribeData.
 */
package android.mivaro.module.base;

public interface BaseUiCallback {

    void bindEvents();

    void subscribeData();

    void loadData();
}
