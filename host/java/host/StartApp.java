package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;

import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.utils.workmanager.LoggerWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.locker.api.ApiClients;
import server.LockerServer;
import server.ParentServer;
import session.AppSession;
import testing.StandIn;

/**
 * The host that the README's start command runs; not a test. Under Robolectric it starts the app as
 * Android would: BrowserApplication, then the manifest's LAUNCHER activity, and each activity that
 * the app starts after it. It starts the stand-in locker server on a free loopback port and points
 * the app's server setting at it. After each step it prints the texts on screen and writes a PNG of
 * it to target/start/. -Dscenario=register walks a new user through sign-up to the browser;
 * browser then loads an allowed and a blocked page and works the tabs; settings opens the settings
 * and sends the hidden log upload (the parent stand-in shares the locker stand-in's port).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final String EMAIL = "parent@mail.example";
    private final Application application = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private LockerServer server;
    private int shots;

    @Test
    public void start() throws Exception {
        // Android creates the manifest's content providers as the process starts
        for (ProviderInfo provider : application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            application.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        StandIn.networkUp();
        server = LockerServer.start();
        ApiClients.lockerBaseUrl = server.baseUrl();
        System.out.println("Stand-in locker server: " + server.baseUrl());
        try {
            open(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
            show("start");
            String scenario = System.getProperty("scenario", "");
            if (scenario.matches(".*(register|browser|settings).*")) {
                register(EMAIL);
            }
            if (scenario.contains("browser")) {
                browse();
            }
            if (scenario.contains("settings")) {
                settings();
            }
        } finally {
            server.stop();
        }
    }

    private void register(String email) throws Exception {
        tap("Next");
        tap("Next");
        tap("Start browsing");
        show("register");
        ((EditText) find(EditText.class, null)).setText(email);
        tap("Continue");
        show("e-mail sent");
        System.out.println("The stand-in confirms " + email + ", as the e-mail's link would.");
        server.confirm(email);
        tap("Continue");
        show("logged in");
        closeAll();
        open(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        show("next start");
    }

    private void browse() throws Exception {
        server.addRule(EMAIL, "bad.example", "BLOCK", "C");
        go("kids.example");
        show("allowed page");
        go("bad.example");
        show("blocked page");
        menuRow(1);
        show("second tab");
        menuRow(2);
        show("tab switcher");
        View cards = top().findViewById(R.id.vp_web_view_pager);
        gesture(cards, 300, 300);
        show("first tab opened");
        menuRow(2);
        gesture(top().findViewById(R.id.vp_web_view_pager), 600, 100);
        System.out.println("   tabs open: " + AppSession.INSTANCE.getTabStates().size());
        System.out.println("> back");
        top().onBackPressed();
        show("back in the browser");
    }

    private void settings() throws Exception {
        ParentServer parent = ParentServer.start(server);
        app.api.ApiClients.parentBaseUrl = parent.baseUrl();
        menuRow(5);
        show("settings");
        Toolbar toolbar = top().findViewById(R.id.toolbar);
        for (int i = 0; i < 5; i++) {
            toolbar.performClick();
            settle();
        }
        System.out.println("> tap \"" + toolbar.getMenu().findItem(R.id.action_logs).getTitle() + "\"");
        toolbar.getMenu().performIdentifierAction(R.id.action_logs, 0);
        StandIn.finishedWork(LoggerWorker.class.getName());
        System.out.println("The stand-in holds the app's log: " + parent.get("app-log/1/"));
    }

    /** Types into the URL bar and presses Go; the web view does the host's part of the page load. */
    private void go(String text) throws Exception {
        System.out.println("> go to \"" + text + "\"");
        WebView web = top().findViewById(R.id.vWebView);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        AutoCompleteTextView bar = top().findViewById(R.id.vAutoCompleteTextView);
        bar.setText(text);
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /** A row of the browser's overflow menu. */
    private void menuRow(int row) throws Exception {
        shadowOf(top()).clickMenuItem(R.id.menu_settings);
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(top(), "overflowMenu")).getListView();
        View item = list.getAdapter().getView(row, null, list);
        System.out.println("> menu \"" + ((TextView) item.findViewById(R.id.tv_browser_name)).getText() + "\"");
        list.performItemClick(item, row, row);
        settle();
    }

    /** A finger down at one height and up at another: a tap where they are the same. */
    private void gesture(View view, float fromY, float toY) throws Exception {
        System.out.println(fromY == toY ? "> tap the card" : "> fling the card up");
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
        settle();
    }

    private Activity top() {
        return running.get(running.size() - 1).get();
    }

    /** Starts the activity of the intent on top of the others; a new task clears them. */
    private void open(Intent intent) throws Exception {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            closeAll();
        } else if (!running.isEmpty()) {
            running.get(running.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        running.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Closes every running activity, as a cleared task or a process that ends does. */
    private void closeAll() {
        for (ActivityController<? extends Activity> controller : running) {
            controller.pause().stop().destroy();
        }
        running.clear();
    }

    /** Runs the UI for a moment (frames included), following the activities that the app starts. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            step();
        }
    }

    /** Runs the UI until the text is on screen: server answers come in their own time. */
    private void waitFor(String text) throws Exception {
        for (int i = 0; i < 400 && find(TextView.class, text) == null; i++) {
            step();
        }
    }

    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // the host draws frames, which moves scrolling views along
        for (View root : screen()) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        Thread.sleep(10);
        Intent next = shadowOf(application).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
        }
        for (int r = running.size() - 1; r >= 0; r--) {
            if (running.get(r).get().isFinishing()) {
                (r == running.size() - 1 ? running.get(r).pause().stop() : running.get(r)).destroy();
                running.remove(r);
            }
        }
    }

    private List<View> screen() {
        List<View> roots = new ArrayList<>();
        roots.add(top().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private View find(Class<? extends View> type, String text) {
        List<View> views = new ArrayList<>(screen());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (onScreen(view) && type.isInstance(view)
                    && (text == null || text.contentEquals(((TextView) view).getText()))) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        return null;
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void tap(String text) throws Exception {
        System.out.println("> tap \"" + text + "\"");
        waitFor(text);
        find(TextView.class, text).performClick();
    }

    /** Prints the texts on screen and writes its picture. */
    private void show(String step) throws Exception {
        settle();
        Activity top = top();
        System.out.println("== " + step + ": " + top.getClass().getSimpleName());
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : screen()) {
            print(root);
            canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/start", ++shots + "-" + step.replace(' ', '-') + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private void print(View view) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
