/*
 * Robolectric tests of the tutorial pager and the pre-login screen. Each test builds a real
 * activity, moves the pager with go(), reads the page on screen through shown() and checks the
 * next started activity through started(). The tutorial has four pages. The first three are
 * checked against a table of image and text resources, with the page indicator visible. The fourth
 * hides the indicator, and its button leads to the login form. Back moves one page back, except on
 * the last page, where it finishes the activity.
 */
package com.quadero.cargasube.gui.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quadero.cargasube.R;
import com.quadero.cargasube.State;
import com.quadero.cargasube.gui.login.form.FormLoginActivity;
import com.quadero.cargasube.gui.login.pre_form.PreFormLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialFragmentActivityTest {

    private static TutorialFragmentActivity open() {
        // setup() runs create, start and resume, and visible() attaches the window, so views can
        // be found and clicked.
        return Robolectric.buildActivity(TutorialFragmentActivity.class).setup().visible().get();
    }

    private static void go(TutorialFragmentActivity a, int page) {
        a.pager.setCurrentItem(page, false);
        // The page change and its fragment work are queued on the main looper, which the test has
        // to run by hand. Without idling, the old page would still count as shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shown(TutorialFragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // This relies on the pager marking only its current page as menu-visible, so it picks
            // the fragment on screen rather than a neighbour the pager keeps alive.
            if (f.isMenuVisible()) return f.getView();
        }
        throw new AssertionError("no page shown");
    }

    private static String started(Activity a) {
        // Each call takes the intent off the shadow's queue, so a second call sees the next start.
        // With no start queued this throws instead of returning.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void walksThreePagesThenOpensLoginFormFromFourth() {
        TutorialFragmentActivity a = open();
        assertTrue(State.getInstance().isTutorialShown());
        // Row i describes page i: its drawable, main text and extra text.
        int[][] pages = {
                {R.drawable.tutorial_1, R.string.tutorial_discover_main_text, R.string.tutorial_discover_extra_text},
                {R.drawable.tutorial_2, R.string.tutorial_information_main_text, R.string.tutorial_information_extra_text},
                {R.drawable.tutorial_3, R.string.tutorial_recharge_main_text, R.string.tutorial_recharge_extra_text}};
        for (int i = 0; i < 3; i++) {
            View page = shown(a);
            assertEquals(pages[i][0], shadowOf(((ImageView) page.findViewById(R.id.imageViewImage)).getDrawable()).getCreatedFromResId());
            assertEquals(a.getString(pages[i][1]), ((TextView) page.findViewById(R.id.textViewMainText)).getText().toString());
            assertEquals(a.getString(pages[i][2]), ((TextView) page.findViewById(R.id.textViewExtraText)).getText().toString());
            assertEquals(View.VISIBLE, a.findViewById(R.id.pageIndicatorView).getVisibility());
            go(a, i + 1);
        }
        // After three steps the pager sits on index 3, the fourth page.
        assertEquals(View.GONE, a.findViewById(R.id.pageIndicatorView).getVisibility());
        shown(a).findViewById(R.id.buttonIngresar).performClick();
        assertEquals(FormLoginActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backStepsAPageUntilTheLastPageAndExitOpensPreForm() {
        TutorialFragmentActivity a = open();
        go(a, 2);
        a.onBackPressed();
        assertEquals(1, a.pager.getCurrentItem());
        assertFalse(a.isFinishing());
        shown(a).findViewById(R.id.imageViewExit).performClick();
        assertEquals(PreFormLoginActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());

        // A fresh activity is needed, since the first one is already finishing.
        TutorialFragmentActivity last = open();
        go(last, 3);
        last.onBackPressed();
        // On the last page back does not step back but finishes the activity.
        assertEquals(3, last.pager.getCurrentItem());
        assertTrue(last.isFinishing());
    }

    @Test
    public void preFormButtonsOpenAccountPageAndLoginForm() {
        PreFormLoginActivity p = Robolectric.buildActivity(PreFormLoginActivity.class).setup().get();
        p.findViewById(R.id.buttonCrearCuenta).performClick();
        assertEquals(p.getString(R.string.create_account_url), shadowOf(p).getNextStartedActivity().getStringExtra("URL_KEY"));
        assertFalse(p.isFinishing());
        p.findViewById(R.id.buttonIngresar).performClick();
        // The account-page intent was already taken off the queue above, so this sees the login
        // form's start.
        assertEquals(FormLoginActivity.class.getName(), started(p));
        assertTrue(p.isFinishing());
    }
}
