/*
 * Runs tasks one at a time on a single, lazily created background thread, or inline when the
 * caller is already on that thread. enqueue counts pending tasks under the class lock, and each
 * task's finally decrements the count. The last task to finish shuts the executor down and clears
 * the static executor and thread, so the next enqueue starts a fresh thread.
 */
package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EventThread extends Thread {

    public static final Logger logger =
            java.util.logging.Logger.getLogger(EventThread.class.getName());

    public static EventThread thread;
    public static int activeCount = 0;
    public static ExecutorService executor;

    private EventThread(Runnable runnable)
    {
        super(runnable);
    }

    public static void runOnEventThread(Runnable task)
    {
        if (Thread.currentThread() == thread)
            task.run();
        else
            enqueue(task);
    }

    public static final ThreadFactory threadFactory = new ThreadFactory()
    {
        @Override public Thread newThread(Runnable runnable)
        {
            // Records the created thread so runOnEventThread can tell when it is already running
            // on it; the daemon flag copies whichever thread caused the creation.
            thread = new EventThread(runnable);
            thread.setName("EventThread");
            thread.setDaemon(Thread.currentThread().isDaemon());
            return thread;
        }
    };

    /** Enqueues a task to run on the event thread. */
    public static void enqueue(final Runnable task)
    {
        ExecutorService currentExecutor;
        synchronized (EventThread.class)
        {
            activeCount++;
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(threadFactory);
            }
            // Read into a local while the lock is held, so execute uses the executor this task was
            // counted against.
            currentExecutor = executor;
        }

        currentExecutor.execute(new Runnable()
        {
            @Override public void run()
            {
                try {
                    task.run(); // Execute the task.
                } catch (Throwable uncaught) {
                    logger.log(Level.SEVERE, "Task threw exception", uncaught);
                    throw uncaught;
                } finally { // Shut down exactly once when the last task has completed.
                    synchronized (EventThread.class) {
                        // Because enqueue increments before submitting, zero is reached only when
                        // no submitted task is pending: with two tasks queued, the first leaves 1
                        // and the second shuts down.
                        if (--activeCount == 0) {
                            EventThread.executor.shutdown();
                            EventThread.executor = null;
                            thread = null;
                        }
                    }
                }
            }
        });
    }
}
