/*
 * Links a controller to a view content object, an activity or a fragment, through bind and unbind;
 * these set or clear the shared content field and then call the subclass hooks. View lookups go
 * through the activity resolved from that content, so bind must come before findView. The
 * controller is itself a broadcast receiver, which registerEvents attaches to the local broadcast
 * manager of the autowired application.
 */
package android.mvc.controller;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.mvc.views.ViewContent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import corvus.corax.annotations.AutoWire;

public abstract class BaseController<T extends ViewContent> extends BroadcastReceiver {

    @AutoWire protected Application application;

    protected T content;

    /**
     * Content is stored before onBind, so the hook can already use it.
     */
    public final void bind(T content) {
        this.content = content;
        onBind();
    }

    /**
     * Content is cleared before onUnbind, so the hook no longer sees it.
     */
    public final void unbind() {
        this.content = null;
        onUnbind();
    }

    /**
     * find view by id
     * @param type only fixes the return type
     */
    public <E extends View> E findView(@IdRes int id, Class<E> type) {
        return findView(id);
    }

    public <E extends View> E findView(@IdRes int id) {
        // A wrong view type fails only where the caller uses the result.
        return activity().findViewById(id);
    }

    protected abstract void onBind();

    protected abstract void onUnbind();

    public void onActive() {}

    public void onInactive() {}

    /**
     * A fragment yields its host activity; any other content is cast directly, and null content
     * gives null.
     */
    public AppCompatActivity activity() {
        if (content instanceof Fragment) {
            return (AppCompatActivity) ((Fragment) content).getActivity();
        }
        return (AppCompatActivity) content;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fails on the first event if a subclass registers without overriding this.
        throw new RuntimeException("When registering this[" + this.getClass().getName() + "] controller for events, override onReceive()!");
    }

    /**
     * One action is required and extra actions may be absent; registerEvents("a", "b") builds one
     * filter matching both.
     */
    public final void registerEvents(String action, String... actions) {
        IntentFilter intentFilter = new IntentFilter(action);
        for (int i = 0; i < actions.length; i++) {
            intentFilter.addAction(actions[i]);
        }
        LocalBroadcastManager.getInstance(application).registerReceiver(this, intentFilter);
    }

    /**
     * Removes this receiver from every filter it was registered with.
     */
    public final void unregisterEvents() {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(this);
    }
}
