package app.net.download;

import com.app.base.net.HttpResult;
import com.app.base.net.RxHttp;
import com.app.base.net.RxHttpPlugins;

/**
 * Runnable that hands a finished download's result to its listener. It first passes the result
 * through RxHttpPlugins, together with the request, as a String result.
 */
public final class DownloadCompleteTask implements Runnable {
    public final RxHttp rxHttp;
    public final RxHttp.DownloadListener listener;
    public final com.app.base.net.HttpResult result;

    public DownloadCompleteTask(RxHttp rxHttp, RxHttp.DownloadListener listener, HttpResult result) {
        this.rxHttp = rxHttp;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // Reads the request from rxHttp when run, not when the task is built.
        listener.onComplete(RxHttpPlugins.preProcessResult(result, rxHttp.request, String.class));
    }
}
