/*
 * Runnable that delivers a successful download result to its listener. RxHttpPlugins first
 * preprocesses the result with the request as a String result.
 */
package app.net.download;

import com.app.base.net.HttpResult;
import com.app.base.net.RxHttp;
import com.app.base.net.RxHttpPlugins;

public final class DownloadSuccessTask implements Runnable {
    public final RxHttp rxHttp;
    public final RxHttp.DownloadListener listener;
    public final com.app.base.net.HttpResult result;

    public DownloadSuccessTask(RxHttp rxHttp, RxHttp.DownloadListener listener, HttpResult result) {
        this.rxHttp = rxHttp;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // Completion and success share this same delivery path through onComplete.
        listener.onComplete(RxHttpPlugins.preProcessResult(result, rxHttp.request, String.class));
    }
}
