/*
 * Runs the app inside a Robolectric test as an interactive session: main runs the single JUnit
 * test, which points the app at a backend, launches the launcher activity, then reads one command
 * per line from standard input. Activities sit on a stack of ActivityControllers: launch pushes
 * one, and settle pops each top that is finishing or destroyed. After every command, settle runs
 * the main looper, answers permission requests and launches the activities the app started. find
 * and collect look views up by resource entry name or text, in the windows that roots reads from
 * WindowManagerGlobal, and show and print dump those windows.
 */
package com.sollevia.questionbank.start;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric from the manifest's launcher activity, with the real
 * BaseApplication and the backend stand-in, and acts as the phone's user from standard input:
 * show, tap ID, type ID TEXT, back, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Action of the intent that a permission request starts; settle answers it through allow
     * instead of launching it.
     */
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Toasts already printed, so show prints a toast only once, after the command that raised it.
     */
    private int toasts;
    /**
     * Activities in launch order, the last one on screen; an empty stack ends the session.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public static void main(String[] args) {
        // Running session through JUnit lets the Robolectric runner build the Android environment;
        // the exit status is 0 only when the test passed.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        if (System.getProperty("questionbank.api") == null) {
            BackendServer server = BackendServer.start(0);
            System.setProperty("questionbank.api", server.baseUrl());
        }
        // The player stand-in plays through the platform MediaPlayer: every video here lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Resolves the MAIN/LAUNCHER intent inside this package, as a home screen would; a
        // manifest without such an activity leaves info null and fails here.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(pkg, info.activityInfo.name);
        launch(launcher);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        System.out.print("> ");
        while ((line = in.readLine()) != null) {
            // Splits into at most three parts so the text of type keeps its inner spaces: "type
            // name Ann Lee" gives "name" and "Ann Lee"; an empty line gives one empty part, which
            // the default case passes over silently.
            String[] parts = line.trim().split("\\s+", 3);
            try {
                switch (parts[0]) {
                    case "quit":
                        return;
                    case "show":
                        break;
                    case "tap":
                        View target = find(parts[1]);
                        // A touch goes to the innermost view that takes clicks, as on the phone.
                        while (!target.isClickable() && target.getParent() instanceof View) {
                            target = (View) target.getParent();
                        }
                        target.performClick();
                        break;
                    case "type":
                        ((EditText) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                        break;
                    case "back":
                        // The last root is the top-most window, so Back closes an open dialog
                        // before its activity.
                        View top = roots().get(roots().size() - 1);
                        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                        break;
                    default:
                        if (!parts[0].isEmpty()) {
                            System.out.println("commands: show | tap ID | type ID TEXT | back | quit");
                        }
                }
                // Settling after each command applies its effects (a new screen, a finish, a
                // delayed post) before the screen is shown.
                settle();
            } catch (Exception e) {
                // A malformed command, such as tap without an ID, or an unknown view is printed
                // and the session goes on.
                System.out.println("! " + e);
            }
            // The session ends once the last activity has finished.
            if (stack.isEmpty()) {
                System.out.println("(the app has closed)");
                return;
            }
            show();
            System.out.print("> ");
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        // setup drives the new activity through create, start and resume.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            // The covered screen is paused and stopped first, as the system does when a new
            // activity comes on top.
            top().pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** The system's permission dialog, answered Allow as the user would. */
    private void allow(Intent intent) {
        String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The request code comes from the matching started-for-result record, so the result
        // reaches the right requester.
        ShadowActivity.IntentForResult request = shadowOf(top().get()).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        System.out.println("(permission dialog: " + String.join(", ", names) + " - Allow)");
        // A new int array holds only zeros, which is PERMISSION_GRANTED for every name.
        top().get().onRequestPermissionsResult(request.requestCode, names, new int[names.length]);
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper, the clock and the background work until the app is idle. */
    private void settle() throws Exception {
        // Stops after 8 quiet rounds in a row, or after 400 rounds, which is at most 40 seconds of
        // app clock at 100 ms a round.
        for (int quiet = 0, round = 0; quiet < 8 && round < 400; round++) {
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            // Work the app scheduled within the next seconds (a splash delay) is waited for, but a
            // ticking count-down only for the first three seconds of each step.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                    || (round < 30 && next > 0 && next - SystemClock.uptimeMillis() <= 3000);
            // Each round moves the clock 100 ms, so round 30 is 3 seconds in: a 2000 ms splash
            // delay keeps rounds busy until it fires, while a countdown ticking every second stops
            // counting as busy after that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Gives the app's own threads, such as calls to the backend, real time, since idleFor
            // moves only the looper's clock.
            Thread.sleep(20);
            Intent intent;
            // Intents started from the application are drained first, then those from the top
            // activity.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    || (!stack.isEmpty() && (intent = shadowOf(top().get()).getNextStartedActivity()) != null)) {
                if (PERMISSIONS.equals(intent.getAction())) {
                    allow(intent);
                    continue;
                }
                // An intent without a component is meant for another app, so it is reported and
                // not launched.
                if (intent.getComponent() == null) {
                    System.out.println("(the app asked another app for: " + intent + ")");
                    continue;
                }
                launch(intent);
                busy = true;
            }
            // The loop can pop several screens in one round when more than one has finished.
            while (!stack.isEmpty() && (top().get().isFinishing() || top().get().isDestroyed())) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                // An activity that only called finish still gets its closing lifecycle; one
                // already destroyed is left alone.
                if (!done.get().isDestroyed()) {
                    done.pause().stop().destroy();
                }
                if (!stack.isEmpty()) {
                    try {
                        // Hands the result back when the screen was started for one.
                        shadowOf(top().get()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                                shadowOf(done.get()).getResultIntent());
                    } catch (RuntimeException notStartedForResult) {
                        // Nothing waits for a result from this screen.
                    }
                    // Brings the uncovered screen back, undoing the pause and stop done in launch.
                    top().restart().start().resume();
                }
                busy = true;
            }
            // Any activity resets the run, so 8 idle rounds must come one after another.
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /**
     * The view with that id name (or, for a text without an id such as a tab's, that text) in the
     * top-most window that has one; "name#2" is the second of them.
     */
    private View find(String name) {
        // "answer#2" gives the name "answer" and index 2; without '#' the index is 1, and a
        // non-number after '#' throws, which the session loop prints.
        String idName = name.contains("#") ? name.substring(0, name.indexOf('#')) : name;
        int index = name.contains("#") ? Integer.parseInt(name.substring(name.indexOf('#') + 1)) : 1;
        List<View> roots = roots();
        // Windows are searched from the top down, and one with fewer matches than the index is
        // skipped, so a dialog with a single "ok" is passed over for "ok#2".
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(i), idName, found);
            if (found.size() >= index) {
                return found.get(index - 1);
            }
        }
        throw new IllegalArgumentException("no visible view " + name);
    }

    private void collect(View view, String idName, List<View> found) {
        // A view that is not visible hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView is matched by its text only when it has no id, so a view with an id is found
        // by that id alone.
        if (idName.equals(idName(view)) || (view instanceof TextView && view.getId() == View.NO_ID
                && idName.equals(((TextView) view).getText().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), idName, found);
            }
        }
    }

    private void show() {
        System.out.println("== " + (stack.isEmpty() ? "(none)" : top().get().getClass().getSimpleName()));
        // shownToastCount counts from the start of the session, so it is compared with what was
        // already printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (View root : roots()) {
            if (root.isShown()) {
                System.out.println("-- window " + root.getClass().getSimpleName());
                print(root, "  ");
            }
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : null;
        // Only views with an id or some text are printed, but their children are still walked, at
        // the same indent, giving a flat list.
        if (id != null || (text != null && !text.isEmpty())) {
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
            System.out.println(indent + (id == null ? "" : id + " ") + "(" + view.getClass().getSimpleName() + ")" + state
                    + (text == null ? "" : ": " + text));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static String idName(View view) {
        // Ids without a resource entry make getResourceEntryName throw, and such a view counts as
        // unnamed.
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The windows of the current activity (its own, its dialogs and pop-ups), the top-most last. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        try {
            // WindowManagerGlobal is a hidden platform class; its mViews list holds the root of
            // each window added in the process, in the order they were added.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>();
            for (View root : (List<View>) views.get(instance)) {
                // Keeps only windows of the top activity: its own decor view and roots whose
                // context unwraps to that activity, such as its dialogs.
                if (!stack.isEmpty() && (root == top().get().getWindow().getDecorView()
                        || owner(root.getContext()) == top().get())) {
                    roots.add(root);
                }
            }
            return roots;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity owner(Context context) {
        // Unwraps wrappers such as a dialog's themed context until an Activity or a context that
        // is not a wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
