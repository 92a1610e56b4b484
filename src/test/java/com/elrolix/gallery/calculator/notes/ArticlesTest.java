/*
 * Checks the article screens. The vault home "Articles" entry opens ArticleTumbleActivity, whose
 * four buttons open Article1 to Article4. Each list, and Ariticle_20_Activity, opens Description1
 * with the tapped title. Every listed title must have a matching HTML asset. The back and up
 * targets are pinned for each list.
 */
package com.elrolix.gallery.calculator.notes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.gallery.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    /**
     * Parallel arrays: LISTS[i] shows its titles in VIEWS[i], and Ariticle_20_Activity and
     * Article1 share one view id. LISTS[0] has no menu button, which is why the menu loop reads
     * LISTS[i + 1].
     */
    private static final Class<?>[] LISTS = {Ariticle_20_Activity.class, Article1.class, Article2.class, Article3.class, Article4.class};
    private static final int[] VIEWS = {R.id.recyclerviewid1, R.id.recyclerviewid1, R.id.recyclerviewid2, R.id.recyclerviewid3, R.id.recyclerviewid4};

    /**
     * asSubclass throws ClassCastException at once if a listed type is not an Activity.
     */
    private static Activity start(Class<?> type) {
        return Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
    }

    /**
     * Returns null when nothing was started, so the back test can expect "no navigation" as null.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void vaultHomeOpensArticleMenuWhoseButtonsOpenTheFourLists() {
        Activity vault = start(com.elrolix.gallery.calculator.activities.HomeActivity.class);
        ArrayList<View> entries = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring case; the first
        // match is clicked.
        vault.findViewById(R.id.entries).findViewsWithText(entries, "Articles", View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
        assertEquals(ArticleTumbleActivity.class.getName(), next(vault));

        int[] buttons = {R.id.article1id, R.id.article2id, R.id.article3id, R.id.article4id};
        for (int i = 0; i < 4; i++) {
            // A fresh menu is built for each button, because each click must also finish the menu.
            Activity menu = start(ArticleTumbleActivity.class);
            menu.findViewById(buttons[i]).performClick();
            assertEquals(LISTS[i + 1].getName(), next(menu));
            assertTrue(menu.isFinishing());
        }
        Activity menu = start(ArticleTumbleActivity.class);
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void tapOpensThePageOfTheTappedTitle() {
        for (int i = 0; i < LISTS.length; i++) {
            Activity list = start(LISTS[i]);
            // Child 1 is the second row, and the row itself is the TextView that holds the title.
            View row = ((RecyclerView) list.findViewById(VIEWS[i])).getChildAt(1);
            row.performClick();
            Intent page = shadowOf(list).getNextStartedActivity();
            assertEquals(Description1.class.getName(), page.getComponent().getClassName());
            assertEquals(((TextView) row).getText().toString(), page.getStringExtra("titles"));
            // The tapped title is also shown as a toast.
            assertEquals(page.getStringExtra("titles"), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void upAndBackGoWhereTheCodeSends() {
        for (Class<?> type : LISTS) {
            // Ariticle_20_Activity starts nothing on back and goes up to HomeActivity. Unqualified
            // here, that is the notes package's own HomeActivity. Every other list goes to
            // ArticleTumbleActivity both ways.
            String back = type == Ariticle_20_Activity.class ? null : ArticleTumbleActivity.class.getName();
            String up = type == Ariticle_20_Activity.class ? HomeActivity.class.getName() : back;
            Activity list = start(type);
            list.onBackPressed();
            assertEquals(back, next(list));
            assertTrue(list.isFinishing());
            list = start(type);
            // Calls the handler directly with a fake home item instead of going through a real
            // menu.
            list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertEquals(up, next(list));
            assertTrue(list.isFinishing());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyTitleHasItsPageAndDescriptionShowsIt() throws Exception {
        for (Class<?> type : LISTS) {
            Activity list = start(type);
            // Reads each activity's public "titles" field by reflection. open throws if an asset
            // is missing, which fails the test; close releases the stream.
            for (String title : (List<String>) type.getField("titles").get(list)) {
                list.getAssets().open(title + ".html").close();
            }
        }
        // The title keeps its entity text, so the check below proves the URL is built by plain
        // string concatenation, with no escaping.
        String title = "Glowy &amp; Bright Summer Skin";
        Intent intent = new Intent().putExtra("titles", title);
        Description1 page = Robolectric.buildActivity(Description1.class, intent).setup().get();
        assertEquals("file:///android_asset/" + title + ".html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
