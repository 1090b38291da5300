/*
 * Robolectric tests for BaseController, each using a fresh resumed Screen activity and a fresh
 * Named controller built with the test instance. They cover the Controller annotation value, which
 * content the bind and unbind hooks see, host-activity lookup from a fragment, view lookup, and
 * event delivery. Named records each hook call in seen, so each test checks call order through one
 * string.
 */
package android.mvc.controller;

import android.content.Context;
import android.content.Intent;
import android.mvc.annotation.Controller;
import android.mvc.views.ViewContent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

@RunWith(RobolectricTestRunner.class)
public class BaseControllerTest {

    static class Screen extends AppCompatActivity implements ViewContent {
        @Override protected void onCreate(Bundle state) {
            // AppCompatActivity needs an AppCompat theme, so it is set before super.onCreate runs.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(state);
        }
    }

    /**
     * Public and static so the fragment manager can re-create it through its no-arg constructor.
     */
    public static class Part extends Fragment implements ViewContent {}

    @Controller("screen")
    static class Named extends BaseController<ViewContent> {
        String seen = "";
        @Override protected void onBind() { seen += content; }
        @Override protected void onUnbind() { seen += content; }
        /**
         * Plain does not override this, so its events reach the base handler.
         */
        @Override public void onReceive(Context context, Intent intent) { seen += intent.getAction(); }
    }

    @Controller
    static class Plain extends BaseController<ViewContent> {
        @Override protected void onBind() {}
        @Override protected void onUnbind() {}
    }

    Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
    Named named = new Named();

    @Test public void name() {
        assertEquals("screen", Named.class.getAnnotation(Controller.class).value());
        assertEquals("", Plain.class.getAnnotation(Controller.class).value());
    }

    @Test public void bindAndUnbind() {
        named.bind(screen);
        named.onActive();
        named.onInactive();
        named.unbind();
        // onActive and onInactive append nothing here. onUnbind sees content already cleared, so
        // "null" follows the screen.
        assertEquals(screen + "null", named.seen);
    }

    @Test public void activity() {
        assertNull(named.activity());
        Part part = new Part();
        named.bind(part);
        // A fragment not yet attached has no activity.
        assertNull(named.activity());
        // commitNow attaches the fragment synchronously, so the next line sees its host.
        screen.getSupportFragmentManager().beginTransaction().add(part, null).commitNow();
        assertSame(screen, named.activity());
    }

    @Test public void findView() {
        named.bind(screen);
        assertSame(screen.findViewById(android.R.id.content), named.findView(android.R.id.content, View.class));
        // No view has id 7, so this overload returns null.
        assertNull(named.findView(7));
    }

    @Test public void events() {
        Plain plain = new Plain();
        // The controllers are never bound, so each gets the application that registerEvents uses.
        named.application = plain.application = getApplication();
        named.registerEvents("a", "b");
        plain.registerEvents("c");
        send("a");
        send("b");
        // Plain's base handler fails with its class name.
        assertTrue(assertThrows(RuntimeException.class, () -> send("c")).getMessage().contains(Plain.class.getName()));
        named.unregisterEvents();
        plain.unregisterEvents();
        // After unregistering, this is not delivered, so seen stays "ab".
        send("a");
        assertEquals("ab", named.seen);
    }

    static void send(String action) {
        // sendBroadcastSync dispatches before returning, so assertions and exceptions happen in
        // the caller.
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcastSync(new Intent(action));
    }
}
