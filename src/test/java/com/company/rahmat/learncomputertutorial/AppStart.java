/*
 * start resolves the manifest's launch intent and passes it to open, which builds the activity and
 * prints it through print. A tapped entry's intent is fed back into open, so the menu and the
 * screen it opens are printed the same way.
 */
package com.company.rahmat.learncomputertutorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in Robolectric, its host here (not a test; `mvn test` leaves it out): opens
 * the launcher activity that the manifest gives and prints its screen; with -Dentry=TITLE it
 * taps that menu entry and prints the screen that opened.
 * Run: mvn -B -q test -Dtest=AppStart [-Dentry=Excel]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launch intent from the manifest, so the printed start
        // is whatever activity the manifest names as launcher.
        Activity menu = open(context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()));
        ListView listView = (ListView) menu.findViewById(R.id.listView);
        String entry = System.getProperty("entry");
        for (int i = 0; i < listView.getCount(); i++) {
            // Without -Dentry the property is null and equals(null) is false, so only the menu is
            // printed. The loop doesn't stop at a match, so every equal title is tapped.
            if (listView.getItemAtPosition(i).equals(entry)) {
                System.out.println("tapping " + entry);
                listView.performItemClick(null, i, i);
                // Robolectric records the intent from startActivity instead of opening it, so it
                // is taken from the shadow and built here.
                open(shadowOf(menu).getNextStartedActivity());
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component name. setup() runs create, start and resume
        // before the tree is printed.
        Activity activity = Robolectric.buildActivity(Class.forName(
                intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), "  ");
        return activity;
    }

    /**
     * Each nesting level adds two spaces. A ListView prints its adapter's items numbered from 1,
     * and its row views are not walked. A WebView shows the URL its shadow recorded as last
     * loaded.
     */
    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view instanceof ListView) {
            for (int i = 0; i < ((ListView) view).getCount(); i++) {
                line += "\n" + indent + "  " + (i + 1) + ". " + ((ListView) view).getItemAtPosition(i);
            }
        } else if (view instanceof WebView) {
            line += " " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        System.out.println(line);
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
