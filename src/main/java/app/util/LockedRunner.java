/*
 * Runs a task's body while holding a ReentrantLock, so calls on the same instance run one at a
 * time.
 */
package app.util;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockedRunner {
    public Lock lock;

    public LockedRunner() {
        lock = new ReentrantLock();
    }

    public void runLocked(Thread thread) {
        lock.lock();
        try {
            // run() is invoked directly, so the body executes on the caller's thread; finally
            // releases the lock.
            thread.run();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }
}
