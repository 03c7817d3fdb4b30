/*
 * Shared thread factory that makes plain threads with one fixed name, so every thread it creates
 * shows as RedisHelper-task.
 */
package app.eeg.socket;

import java.util.concurrent.ThreadFactory;

public final class RedisThreadFactory implements ThreadFactory {
    public static final RedisThreadFactory INSTANCE = new RedisThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("RedisHelper-task");
        return thread;
    }
}
