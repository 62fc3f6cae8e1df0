/*
 * Exercises search pages reached through ProtocolHandleHelper links from a plain host activity.
 * open() routes a link, checks that it lands on SearchActivity, builds that activity and lets it
 * settle. search() fills the box and fires the keyboard's search action, and texts() collects the
 * visible text of a view tree for the assertions. The tests cover results and history, keyword
 * encoding on the three result web pages, the default hot word for an empty box, and the
 * identification search's own result page.
 */
package com.a5.mobile.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.identification.IdentificationSearchActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.fragment.home.SearchWebViewFrament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page as the "Search" link opens it: a word typed and searched shows the matching
 * goods of the gateway stand-in on the same page, the word goes into the history till it is
 * cleared, an empty box searches the hot default word, and the identification search opens its
 * own result page, whose goods open their identification page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Serves as the caller for links and openForTrade; the intents it starts are read back from
     * its shadow.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        // Started for the application before any activity is built, so the pages' requests reach
        // it.
        Gateway.startForApp(RuntimeEnvironment.getApplication());
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private SearchActivity open(String link) {
        ProtocolHandleHelper.getInstance().handleUrl(from, link);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window so views lay out and their visibility can be read.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        settle();
        return activity;
    }

    /**
     * Runs the main looper every 20 ms for a fixed three seconds instead of waiting for a
     * condition. This gives background work time to post its results, and an interrupt ends it
     * early.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void search(SearchActivity activity, String word) {
        EditText box = (EditText) activity.findViewById(R.id.search_ev);
        box.setText(word);
        // Calls the handler directly with the search action and no key event, as the keyboard
        // would.
        activity.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
        settle();
    }

    /**
     * Walks the tree depth first and keeps only VISIBLE TextViews, including edit boxes. A group's
     * own visibility is not checked, so visible children of a hidden group are still collected.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void aSearchedWordShowsTheMatchingGoodsAndIsKeptInTheHistoryTillCleared() {
        SearchActivity activity = open("a5app-protocol://Search");
        search(activity, "nordi");
        List<String> shown = texts(activity.findViewById(R.id.flSearchResult));
        assertTrue(shown.toString(), shown.contains("Nordi foam cleanser 150 ml"));
        assertTrue(shown.contains("Nordi matte lipstick"));
        assertFalse(shown.contains("Aurel day cream 50 ml"));

        // A second page opened from the same link must list the word, so the history outlives the
        // page that searched it.
        SearchActivity again = open("a5app-protocol://Search");
        assertTrue(texts(again.findViewById(R.id.thsHistory)).contains("nordi"));

        AccountTestSupport.tap(again.findViewById(R.id.histroy_delete));
        // The right button of the confirmation dialog carries out the clearing.
        AccountTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        settle();
        assertEquals(View.GONE, again.findViewById(R.id.thsHistory).getVisibility());
        // A third page must not bring the cleared word back.
        assertFalse(texts(open("a5app-protocol://Search").findViewById(R.id.thsHistory)).contains("nordi"));
    }

    @Test
    public void aHotWordWithAnAmpersandReachesEveryResultPageWhole() {
        // Uri.encode turns the spaces into %20 and the ampersand into %26, so the whole phrase
        // stays one query value.
        ProtocolHandleHelper.getInstance().handleUrl(from, "a5app-protocol://hotWordSearch?keyword=" + Uri.encode("salt & pepper"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(A5SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        A5SearchResultActivity page = Robolectric.buildActivity(A5SearchResultActivity.class, intent).setup().visible().get();
        settle();
        assertPagesSearch(page, "salt%20%26%20pepper");
        // a word typed into the box goes to the pages whole too
        EditText box = (EditText) page.findViewById(R.id.search_ev);
        box.setText("50% off #1");
        page.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
        settle();
        // Trace: % becomes %25, each space becomes %20 and # becomes %23, so "50% off #1" must
        // arrive as 50%25%20off%20%231.
        assertPagesSearch(page, "50%25%20off%20%231");
    }

    /**
     * Requires exactly three SearchWebViewFrament pages, each of whose loaded URL ends with the
     * same encoded keyword.
     */
    private static void assertPagesSearch(A5SearchResultActivity page, String encodedKeyword) {
        int pages = 0;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchWebViewFrament) {
                String url = ((SearchWebViewFrament) fragment).getWebView().getUrl();
                assertTrue(url, url.endsWith("?keyword=" + encodedKeyword));
                pages++;
            }
        }
        assertEquals(3, pages);
    }

    @Test
    public void anEmptyBoxSearchesTheDefaultHotWord() {
        SearchActivity activity = open("a5app-protocol://Search");
        EditText box = (EditText) activity.findViewById(R.id.search_ev);
        // The box's hint shows the default word, and searching with an empty box searches that
        // word.
        assertEquals("Aurel day cream 50 ml", box.getHint().toString());
        search(activity, "");
        assertTrue(texts(activity.findViewById(R.id.flSearchResult)).contains("Aurel day cream 50 ml"));
    }

    @Test
    public void theIdentificationSearchOpensItsResultPage() {
        SearchActivity.openForTrade(from, "4", "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        settle();
        search(activity, "cream");
        // This entry point hands the search to a separate result page instead of showing results
        // on the same page.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdentificationSearchActivity.class.getName(), result.getComponent().getClassName());
        IdentificationSearchActivity page = Robolectric.buildActivity(IdentificationSearchActivity.class, result).setup().visible().get();
        settle();
        List<String> shown = texts(page.findViewById(R.id.content_rv));
        assertTrue(shown.toString(), shown.contains("Aurel day cream 50 ml"));

        RecyclerView list = (RecyclerView) page.findViewById(R.id.content_rv);
        // Taps each row whose texts contain the goods' name. Only the first started intent is read
        // afterwards.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Aurel day cream 50 ml")) {
                AccountTestSupport.tap(list.getChildAt(i));
            }
        }
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The identification page is a web page whose URL ends with the goods' uid.
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").endsWith("/act-page/knowgoods/details?uid=g1001"));
    }
}
