/*
 * Shares one single-thread executor at background priority. getInstance() replaces the instance
 * when its executor has been shut down.
 */
package app.thread;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
  public static ThreadPoolManager instance;
  public ExecutorService executor=null;
  public static ThreadPoolManager getInstance() {
    synchronized (ThreadPoolManager.class){
      // After shutdownExecutor, the next getInstance() creates a new instance. Callers holding the
      // old one keep the shut-down executor.
      if(instance==null||instance.executor.isShutdown()){
        instance = new ThreadPoolManager();
        NamedThreadFactory factory = new NamedThreadFactory("Single-thread", Process.THREAD_PRIORITY_BACKGROUND);
        instance.executor=Executors.newFixedThreadPool(1, factory);
      }
    }
    return instance;
  }

  /**
   * After shutdown, new tasks are rejected until getInstance() builds a new executor.
   */
  public void shutdownExecutor(){
    if(executor!=null){
      if(!executor.isShutdown()){
        // shutdown lets queued tasks finish.
        executor.shutdown();
      }
    }
  }

}
