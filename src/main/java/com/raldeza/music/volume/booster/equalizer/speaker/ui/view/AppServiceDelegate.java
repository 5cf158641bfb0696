/*
 * Delegates lifecycle callbacks of a service host context. Start, unbind, rebind and destroy only
 * log. postTask wraps a runnable in a QueueRunnable and adds it to the task queue of the
 * AppManager for that context. Loggers come from the AppContext of the same context.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.MainThread;

/**
 * Delegate for the measurement service lifecycle callbacks (start, shutdown, unbind, rebind)
 * and for posting tasks.
 *
 * @param <T> the host context, which implements {@link ServiceCallbacks}
 *
 * */
public final class AppServiceDelegate<T extends Context & ServiceCallbacks>
{
    /**
     * Host context; JobFinishTask and WakefulIntentTask cast it to ServiceCallbacks to call back
     * into the service.
     */
    public final  T context;

    public AppServiceDelegate(T context){
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    @MainThread
    public final void onStart(){
        getLogger().info.log("Local AppMeasurementService is starting up");
    }

    /**
     * queues the runnable on the {@link AppManager} of the context
     * */
    public final void postTask(Runnable runnable){
        // The AppManager is looked up from the context on each call, not cached.
        AppManager componentContext = AppManager.from(context);
        componentContext.getTaskQueue().add(new QueueRunnable(componentContext, runnable));
    }


    @MainThread
    public final  boolean onUnbind(Intent intent){
        // A null intent is logged as a warning instead of failing.
        if(intent == null){
            getLogger().warn.log("onUnbind called with null intent");
        }else {
            String action = intent.getAction();
            getLogger().info.log("onUnbind called for intent. action", action);
        }
        // Returns true for every intent. For a bound Android service this asks the system to call
        // onRebind on later binds.
        return true;
    }

    @MainThread
    public final void onDestroy(){
        AppContext  componentContext = AppContext.from(context);
        componentContext.getLogger().info.log("Local AppMeasurementService is shutting down");
    }

    @MainThread
    public final void onRebind(Intent intent){
        if(intent == null){
            getLogger().warn.log("onRebind called with null intent");
        }else {
            String action = intent.getAction();
            getLogger().info.log("onRebind called. action", action);
        }
    }
    public final Logger getLogger(){
        return AppContext.from(context).getLogger();
    }
}
