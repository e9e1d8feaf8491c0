/*
 * Lazily builds one shared executor with a single background-priority thread, so tasks run one at
 * a time in the order submitted.
 */
package app.thread;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutor {
  public static SingleThreadExecutor instance;
  public ExecutorService executor=null;
  public static SingleThreadExecutor getInstance() {
    synchronized (SingleThreadExecutor.class){
      if(instance==null){
        instance = new SingleThreadExecutor();
        NamedThreadFactory factory = new NamedThreadFactory("Single-thread", Process.THREAD_PRIORITY_BACKGROUND);
        instance.executor=Executors.newFixedThreadPool(1, factory);
      }
    }
    return instance;
  }

  /**
   * Uses the static instance's executor, so getInstance() must have run first.
   */
  public void execute(Runnable runnable){
    instance.executor.execute(runnable);
  }

}
