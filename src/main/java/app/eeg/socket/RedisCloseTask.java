package app.eeg.socket;

import app.util.LogUtils;
import okhttp3.WebSocket;

public final class RedisCloseTask implements Runnable {
    public static final RedisCloseTask INSTANCE = new RedisCloseTask();

    @Override
    public final void run() {
        // A connect() that followed close() before this task ran has opened a new socket: it stays.
        if (!WebSocketClient.INSTANCE.getClosed()) return;
        try {
            WebSocket webSocket = WebSocketClient.webSocket;
            if (webSocket != null) {
                // 1000 is the WebSocket normal-closure status code.
                webSocket.close(1000, "正常关闭");
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("close", e);
        } finally {
            // The finally block always clears the socket and resets the failure count, even when
            // close throws.
            WebSocketClient.webSocket = null;
            WebSocketClient.failedCount = 0;
        }
    }
}
