/*
 * Creates threads named with the prefix plus a counter from 0, such as "pool-0" and "pool-1", each
 * running at the given priority.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(String prefix, int priority) {
        this.namePrefix = prefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, namePrefix + "-" + threadCount.getAndIncrement()) {
            @Override
            public void run() {
                // Process.setThreadPriority(int) changes the calling thread, so the priority is
                // set here in run, on the new thread itself.
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        };
    }
}
