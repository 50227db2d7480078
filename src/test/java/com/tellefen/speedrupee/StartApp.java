/*
 * Builds the launcher activity from the package's launch intent, then builds whatever activity it
 * starts, letting startLaunched resolve each class by name. One second of main-looper time lets
 * delayed work such as dialogs appear. printTexts then walks the screen's view tree and each
 * showing dialog's tree. NATIVE graphics mode makes drawing the decor view produce real pixels for
 * the PNG.
 */
package com.tellefen.speedrupee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start as Android would make it, with Robolectric as the host: README's start command
 * (mvn test -Dtest=StartApp) runs it. App and the manifest's launcher activity start against the
 * stand-in server; the screen that follows is printed (activity, visible texts, open dialogs) and
 * saved as target/screen.png. Not a test: its name keeps it out of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = startLaunched(launch);
        // waitForStarted is given no class here, so whatever activity the splash starts is
        // accepted and launched.
        Activity screen = startLaunched(waitForStarted(splash));
        // One second of queued main-looper work lets delayed dialogs and loads appear before
        // anything is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("== Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        // getShownDialogs also returns dialogs already dismissed, so only those still showing are
        // printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        View root = screen.getWindow().getDecorView();
        // The bitmap is sized from the decor view's laid-out width and height; a zero size would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Saved " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity startLaunched(Intent intent) throws ClassNotFoundException {
        // The class named in the intent's component is loaded by name, so any activity the intent
        // names can be built; the cast to an Activity type is unchecked.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. TextView subclasses such as buttons and edit fields print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
