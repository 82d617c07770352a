/*
 * Builds the level screen from a data-binding layout. It has a toolbar that closes the screen, a
 * header given the user's int id, and two tab pages over a ViewPager. The pages and titles arrays
 * are read by the same index, so they must stay the same length and order.
 */
package com.zenvetia.app.ui.setting;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvetia.app.R;
import com.zenvetia.app.databinding.ActivitySunlandlevelandcoinBinding;
import com.zenvetia.core.ui.base.BaseActivity;
import com.zenvetia.core.utils.AccountUtils;

/** The user's level: the header with grade and experience, then tabs over the grade table and the experience rules. */
public class ZenvetiaLevelActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySunlandlevelandcoinBinding binding = ActivitySunlandlevelandcoinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.level_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        binding.levelHeader.setUserInfo(getUserId());
        final Fragment[] pages = {new LevelLeftFragment(), new LevelRightFragment()};
        final int[] titles = {R.string.level_tab_grades, R.string.level_tab_rules};
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Tabs are made from getPageTitle, so they follow the titles array.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public int getUserId() {
        return AccountUtils.getUserIntId(this);
    }
}
