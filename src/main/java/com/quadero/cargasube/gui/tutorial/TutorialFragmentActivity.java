/*
 * Runs a four-page onboarding pager. The first three pages are TutorialFragments built from
 * colour, image and text resources, and the last page is the pre-form login fragment. onCreate
 * marks the tutorial as shown in State before building the pager, so later tutorial checks in the
 * shutdown screen skip it. A one-way lastPageReached flag, set by the page-change listener, blocks
 * swiping through the touch listener and makes back leave the activity; until the flag is set,
 * back steps to the previous page. TutorialFragment's close callback opens the login activity.
 */
package com.quadero.cargasube.gui.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.quadero.cargasube.R;
import com.quadero.cargasube.State;
import com.quadero.cargasube.gui.login.pre_form.PreFormLoginActivity;

import app.login.fragment.LoginPreFormFragment;
import app.login.fragment.TutorialData;
import app.login.fragment.TutorialFragment;

public class TutorialFragmentActivity extends AppCompatActivity implements TutorialFragment.TutorialExitListener {

    public ViewPager pager;
    public PagerAdapter pagerAdapter;
    /**
     * Read by both the touch listener and onBackPressed to keep the user on the login page once it
     * has been reached.
     */
    public boolean lastPageReached = false;

    /**
     * Called by a TutorialFragment to leave the tutorial. It opens the login activity and finishes
     * this one so back does not return here.
     */
    @Override
    public void onClose() {
        Intent i = new Intent(this, PreFormLoginActivity.class);
        startActivity(i);
        finish();
    }

    public class TutorialPagerAdapter extends FragmentStatePagerAdapter {
        public TutorialPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @NonNull
        @Override
        public Fragment getItem(int position){
            TutorialData data = new TutorialData();
            switch(position){
                case 0:
                    data.backgroundColor = getResources().getColor(R.color.colorSubeOrangeExtra);
                    data.imageRes = R.drawable.tutorial_1;
                    data.mainText = getResources().
                            getString(R.string.tutorial_discover_main_text);
                    data.extraText = getResources().
                            getString(R.string.tutorial_discover_extra_text);
                    break;
                case 1:
                    data.backgroundColor = getResources().getColor(R.color.colorSubePurpleExtra);
                    data.imageRes = R.drawable.tutorial_2;
                    data.mainText = getResources().
                            getString(R.string.tutorial_information_main_text);
                    data.extraText = getResources().
                            getString(R.string.tutorial_information_extra_text);
                    break;
                case 2:
                    data.backgroundColor = getResources().getColor(R.color.colorSubeLightBlueExtra);
                    data.imageRes = R.drawable.tutorial_3;
                    data.mainText = getResources().
                            getString(R.string.tutorial_recharge_main_text);
                    data.extraText = getResources().
                            getString(R.string.tutorial_recharge_extra_text);
                    break;
                case 3:
                    return new LoginPreFormFragment();
            }
            Fragment tutorialfragment = new TutorialFragment();
            Bundle args = new Bundle();
            // Passing the data as a fragment argument lets FragmentStatePagerAdapter recreate the
            // page with the same data after its state is restored.
            args.putSerializable("DATA",data);
            tutorialfragment.setArguments(args);
            return tutorialfragment;
        }

        @Override
        public int getCount() {
            // This count must match the switch cases above and the last-page check, which compares
            // against getCount() - 1.
            return 4;
        }
    }

    @Override
    public void onBackPressed() {
        // On the first page, or once the login page has been reached, back falls through to the
        // default behaviour, which finishes the activity. Otherwise it moves one page left; for
        // example, back on page 2 shows page 1.
        if (pager.getCurrentItem() == 0 || lastPageReached)
            super.onBackPressed();
        else
            pager.setCurrentItem(pager.getCurrentItem()-1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // The tutorial is marked as shown on entry rather than on completion, so leaving partway
        // through still counts as seen.
        State.getInstance().setTutorialShown();

        pager = findViewById(R.id.pager);
        // Returning true consumes the touch before the ViewPager's own touch handling sees it.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disable swiping when on last page
                return lastPageReached;
            }
        });
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page, so with 4 pages this fires only when page 3
                // is settled in view. The flag is never cleared afterwards.
                if (pagerAdapter.getCount() - 1 == position) {
                    // The page indicator is hidden at the same moment, so the login page appears
                    // without page dots.
                    lastPageReached = true;
                    ((PageIndicatorView) findViewById(R.id.pageIndicatorView)).setVisibility(View.GONE);
                }
            }
        });
    }
}
