// Stands for Groundy (background tasks): runs tasks one after another on a worker thread and calls the annotated
// handler methods on the main thread.
package com.telly.groundy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telly.groundy.annotations.OnCallback;
import com.telly.groundy.annotations.OnCancel;
import com.telly.groundy.annotations.OnFailure;
import com.telly.groundy.annotations.OnSuccess;
import com.telly.groundy.annotations.Param;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Groundy {
    /**
     * Tasks run here on one in-process daemon thread, unlike Groundy, which runs them in an
     * Android Service.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "groundy");
        thread.setDaemon(true);
        return thread;
    });
    /** Tasks whose end has not been delivered yet. */
    private static final List<Job> unfinished = new ArrayList<Job>();
    private static long lastId;

    /** Arguments handed to the task. */
    public final Bundle args = new Bundle();
    private final Class<? extends GroundyTask> type;
    private Object[] handlers = {};

    private Groundy(Class<? extends GroundyTask> type) {
        this.type = type;
    }

    public static Groundy create(Class<? extends GroundyTask> type) {
        return new Groundy(type);
    }

    /** The objects whose annotated methods receive the task's callbacks. */
    public Groundy callback(Object... handlers) {
        this.handlers = handlers;
        return this;
    }

    /** Queues the task. */
    public TaskHandler queueUsing(Context context) {
        GroundyTask task;
        try {
            task = type.newInstance();
        } catch (InstantiationException | IllegalAccessException ex) {
            throw new IllegalArgumentException(ex);
        }
        task.context = context;
        task.args = new Bundle(args);
        task.handlers = handlers;
        Job job = new Job(task);
        synchronized (unfinished) {
            job.id = ++lastId;
            unfinished.add(job);
        }
        worker.execute(job);
        return job;
    }

    /**
     * Sends the callbacks of the unfinished tasks of this class to the given handlers from now on, and tells the
     * listener, on the main thread, their TaskHandlers (an empty list when none is queued or running).
     */
    public static void attach(Class<? extends GroundyTask> type, OnAttachListener listener, Object... handlers) {
        post(() -> {
            List<TaskHandler> found = new ArrayList<TaskHandler>();
            synchronized (unfinished) {
                for (Job job : unfinished) {
                    if (job.task.getClass() == type) {
                        job.task.handlers = handlers;
                        found.add(job);
                    }
                }
            }
            listener.attachePerformed(found);
        });
    }

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** Calls the handlers' methods marked with the given annotation naming the task's class (and the name, for OnCallback). */
    static void call(GroundyTask task, Class<? extends Annotation> kind, String name, Bundle data) {
        for (Object handler : task.handlers) {
            for (Method method : handler.getClass().getMethods()) {
                Annotation mark = method.getAnnotation(kind);
                if (mark == null || (mark instanceof OnCallback && !((OnCallback) mark).name().equals(name))) {
                    continue;
                }
                try {
                    if (!Arrays.asList((Class<?>[]) kind.getMethod("value").invoke(mark)).contains(task.getClass())) {
                        continue;
                    }
                    Class<?>[] types = method.getParameterTypes();
                    Annotation[][] marks = method.getParameterAnnotations();
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < args.length; i++) {
                        for (Annotation param : marks[i]) {
                            if (param instanceof Param) {
                                args[i] = data.get(((Param) param).value());
                            }
                        }
                        if (args[i] == null && types[i].isPrimitive()) {
                            args[i] = Array.get(Array.newInstance(types[i], 1), 0);
                        }
                    }
                    method.invoke(handler, args);
                } catch (InvocationTargetException ex) {
                    throw new RuntimeException(ex.getCause());
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    private static final class Job implements TaskHandler, Runnable {
        final GroundyTask task;
        long id;
        /** 0 queued, 1 running, 2 ended or dropped. */
        private int state;

        Job(GroundyTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            synchronized (this) {
                if (state != 0) {
                    return;
                }
                state = 1;
            }
            TaskResult result;
            try {
                result = task.doInBackground();
            } catch (Exception ex) {
                result = new Failed();
            }
            synchronized (this) {
                state = 2;
            }
            end(result instanceof Succeeded ? OnSuccess.class : OnFailure.class, result.data);
        }

        private void end(Class<? extends Annotation> kind, Bundle data) {
            post(() -> {
                synchronized (unfinished) {
                    unfinished.remove(this);
                }
                call(task, kind, null, data);
            });
        }

        /** A running task is asked to quit (1); a queued one is dropped (2) and its handlers told it was cancelled. */
        @Override
        public void cancel(Context context, SingleCancelListener listener) {
            int result;
            synchronized (this) {
                result = state == 0 ? 2 : state == 1 ? 1 : 0;
                if (state == 0) {
                    state = 2;
                }
                task.quitting = true;
            }
            post(() -> listener.onCancelResult(id, result));
            if (result == 2) {
                end(OnCancel.class, new Bundle());
            }
        }
    }
}
