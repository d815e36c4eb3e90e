// Stand-in for com.google.android.gms.tasks.Task (Google Play services tasks): the result of an
// operation. The stand-ins that hand one out (sign-in, Firebase messaging, SafetyNet) complete it
// at once; listeners always run later, posted to the main looper, as Play services does.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no cancellation, continuations or executor overloads; a task here only ever succeeds or
 * fails.
 */
public class Task<TResult> {

    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            checkComplete();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        synchronized (lock) {
            checkComplete();
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return whenComplete(() -> listener.onComplete(this));
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return whenComplete(() -> {
            // Checks only isDestroyed when the listener runs; the real Activity-scoped listener is
            // removed once the activity stops, so a stopped but live activity is still called
            // here.
            if (!activity.isDestroyed()) listener.onComplete(this);
        });
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return whenComplete(() -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        return whenComplete(() -> {
            if (isSuccessful() && !activity.isDestroyed()) listener.onSuccess(result);
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenComplete(() -> {
            if (!isSuccessful()) listener.onFailure(exception);
        });
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return whenComplete(() -> {
            if (!isSuccessful() && !activity.isDestroyed()) listener.onFailure(exception);
        });
    }

    void setResult(TResult value) {
        complete(value, null);
    }

    void setException(Exception e) {
        complete(null, e);
    }

    private void complete(TResult value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            post(r);
        }
    }

    private Task<TResult> whenComplete(Runnable r) {
        synchronized (lock) {
            if (!complete) {
                pending.add(r);
                return this;
            }
        }
        post(r);
        return this;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void checkComplete() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
    }
}
