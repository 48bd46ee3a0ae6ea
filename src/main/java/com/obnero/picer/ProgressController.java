/*
 * Relays WebView load progress to a ProgressBar, choosing hide, show, update or complete by the
 * progress value. The bar is attached with setProgressBar, which returns this so it can be chained
 * after create(). Until a bar is set, each action does nothing because each helper checks for
 * null.
 */
package com.obnero.picer;

import android.webkit.WebView;

/**
 * 进度回调
 *
 */
public class ProgressController implements ProgressListener {

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // The mapping is: 0 hides; 1 to 10 shows; 11 to 94 only updates; 95 and above, and
        // negatives, update and then complete.
        if (newProgress == 0) {
            hideProgress();           // 开始隐藏progressBar
        } else if (newProgress > 0 && newProgress <=10) {
            // Values from 1 to 10 only show the bar and never set its progress. A value of 5, for
            // example, is not drawn as a level.
            showProgress();
        } else if(newProgress > 10 && newProgress <95){
            updateProgress(newProgress);
        }else {
            // At 100 the bar is first set to 100 and then completed.
            updateProgress(newProgress);
            completeProgress();       // 完成
        }
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Null until setProgressBar is called. getProgressBar returns it as it is.
     */
    private ProgressBar progressBar;

    /**
     * 隐藏progressbar
     */
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.hide();
        }
    }

    /**
     * 显示progressbar
     */
    public void showProgress() {
        if (progressBar != null) {
            progressBar.show();
        }
    }

    /**
     * 更新progressbar进度
     *
     * @param progress 进度值
     */
    public void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * 加载完成
     */
    public void completeProgress() {
        if (progressBar != null) {
            progressBar.complete();
        }
    }

    public static ProgressController create(){
        return new ProgressController();
    }

    public ProgressController setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }
}
