/*
 * Resolves the activity that the app's own manifest marks MAIN/LAUNCHER and builds it through
 * Robolectric's full setup with the same intent a launcher would send. It then prints one line per
 * row of the activity's android.R.id.list. Each row is flattened to text by texts, which walks the
 * row's view tree depth-first.
 */
package com.gardetia.tele.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The host's part of starting the app, as a phone's launcher does: find the activity that the
 * manifest's MAIN/LAUNCHER filter names, start it and print what its list shows.
 * Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		// setPackage restricts the query to this app's own activities, so a MAIN/LAUNCHER activity
		// from any other package is never picked.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Takes the first match; if the manifest declares no launcher activity, the list is empty
		// and get(0) throws.
		String name = found.get(0).activityInfo.name;
		System.out.println("launcher activity: " + name);
		@SuppressWarnings("unchecked")
		Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), main).setup().get();
		ListView list = activity.findViewById(android.R.id.list);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row view each time rather than
			// reusing one.
			System.out.println("row " + i + ": " + texts(adapter.getView(i, null, list)));
		}
	}

	/**
	 * A TextView yields its text, a ViewGroup yields its children's texts joined in child order
	 * with no separator, and any other view yields "". For example, a row holding a title "a" and
	 * a nested layout with "b" and "c" prints "abc".
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}
}
