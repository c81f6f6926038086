/*
 * Hosts the four tab fragments in one container, each tagged with its radio button's id. showTab
 * runs once for the button checked at start and again on every change. Each call is a single
 * transaction that hides every other tab fragment already added and then adds or shows the chosen
 * one.
 */
package com.selsator.yuedu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.selsator.yuedu.R;
import com.selsator.yuedu.fragment.BookListFragment;
import com.selsator.yuedu.fragment.BookStoreFragment;
import com.selsator.yuedu.fragment.CategoryFragment2;
import com.selsator.yuedu.fragment.MineFragment;

/**
 * The home screen: four tabs, store, shelf, categories and profile. A tab's fragment is added the
 * first time it is chosen and then shown and hidden, because the shelf, categories and profile open
 * the login screen as soon as they start without a user, and reload when they are shown again.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tabs)
    RadioGroup tabs;

    @Override
    protected void init() {
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // The first tab shown is whichever button the layout checks; with none checked the id is
        // -1 and newTab's default gives the store.
        showTab(tabs.getCheckedRadioButtonId());
    }

    private void showTab(int tabId) {
        FragmentManager manager = getSupportFragmentManager();
        // The button's id as text serves as the tag, so later lookups find the same fragment
        // instance.
        String tag = String.valueOf(tabId);
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        // Visits the tag of every button and hides each fragment already added; tabs never opened
        // give null and are skipped.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            Fragment other = manager.findFragmentByTag(String.valueOf(tabs.getChildAt(i).getId()));
            if (other != null && other != fragment) {
                transaction.hide(other);
            }
        }
        if (fragment == null) {
            transaction.add(R.id.main_content, newTab(tabId), tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    private Fragment newTab(int tabId) {
        switch (tabId) {
            case R.id.tab_shelf:
                return new BookListFragment();
            case R.id.tab_category:
                return new CategoryFragment2();
            case R.id.tab_mine:
                return new MineFragment();
            // Any id not matched above, including -1, gives the store.
            default:
                return new BookStoreFragment();
        }
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_main;
    }
}
