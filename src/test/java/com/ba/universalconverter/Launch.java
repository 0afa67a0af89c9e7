/*
 * Starts the activity the manifest declares as the package's launcher, using the real application
 * under Robolectric, then taps 1 and 2 on its keypad as a person would. It finds the start screen
 * by resolving a MAIN/LAUNCHER intent rather than naming a class. It then prints the title, the
 * visible texts of the content frame and of every drawer row, and draws the whole window into a
 * PNG. printTexts walks each view tree depth first. Keys are found by their label through
 * ScreenTest.key.
 */
package com.ba.universalconverter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start command (mvn test -Dtest=Launch): starts the manifest's launcher activity with the
 * real application, prints what the screen shows and draws it into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own activities, so the first match on the
        // next line is its launcher; an empty match list makes get(0) throw.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The intent is pinned to the resolved class so the activity receives what a launcher
        // would send; setup() runs create, start and resume, and visible() shows the window so the
        // decor view has a size to draw at.
        Activity activity = Robolectric.buildActivity(activityClass, main.setClassName(context, launcher.activityInfo.name)).setup().visible().get();
        // Runs the work the activity posted while starting, before any view is touched.
        ShadowLooper.idleMainLooper();
        // Types 12 on the keypad, as a person would.
        for (String key : new String[] {"1", "2"}) {
            // A label missing from the keypad makes key return null, and performClick then fails
            // with a NullPointerException.
            ScreenTest.key(activity.findViewById(R.id.keypad), key).performClick();
        }
        // Lets the work posted by the clicks run, so the converted value is on screen before
        // anything is printed.
        ShadowLooper.idleMainLooper();

        System.out.println("TITLE: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        // Only the content frame is walked here; the drawer is printed below from its adapter.
        printTexts(activity.findViewById(R.id.content_frame), "");
        System.out.println("DRAWER:");
        ListView drawer = activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each row is built afresh from the adapter, with no recycled view, so every entry
            // prints even while the drawer is closed and none of its rows are laid out.
            printTexts(drawer.getAdapter().getView(i, null, drawer), "  ");
        }
        // The bitmap takes the decor view's laid-out size, so it covers title bar and content
        // alike.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the project root,
        // where target/ already exists.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN: target/screen.png");
    }

    private static void printTexts(View view, String indent) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank fields print no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent grows by two spaces per level, so the output mirrors the nesting.
                printTexts(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
