/*
 * Signs in user 1001, opens the level screen and waits for its header, grade list and rules tab to
 * fill, polling with the shared await helper from CardDetailActivityTest. The rules page is then
 * detached and attached again so its view is rebuilt, and its community row must come back with
 * the same two children.
 */
package com.zenvetia.app.ui.setting;

import static com.zenvetia.app.ui.setting.CardDetailActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenvetiaLevelActivityTest {
    /**
     * Casts the view found by id to TextView, so an id that is missing or names another kind of
     * view fails the test with an exception.
     */
    private static String text(ZenvetiaLevelActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theHeaderShowsTheUsersGradeAndTheTabsTheGradeTableAndTheRules() throws Exception {
        CardDetailActivityTest.signIn("1001");
        ZenvetiaLevelActivity activity = Robolectric.buildActivity(ZenvetiaLevelActivity.class).setup().get();
        await(() -> text(activity, R.id.tv_level).equals("Lv4"));
        assertEquals("总经验：1260", text(activity, R.id.tv_exp));
        assertEquals("今日经验：15", text(activity, R.id.tv_today_exp));
        assertEquals("Lv5", text(activity, R.id.tv_level_3));

        RecyclerView grades = activity.findViewById(R.id.recyclerView);
        // The adapter may still be null until the grades arrive, so the null check keeps the wait
        // from throwing; eight rows are expected.
        await(() -> grades.getAdapter() != null && grades.getAdapter().getItemCount() == 8);
        ViewGroup shequ = activity.findViewById(R.id.llShequ);
        await(() -> shequ.getChildCount() == 2);
        assertEquals("社区", text(activity, R.id.tvShequ));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.llPortal)).getChildCount());

        // Item 1 of the pager is the rules page; detaching and attaching it with commitNow
        // destroys and rebuilds its view at once.
        Fragment rules = ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(1);
        activity.getSupportFragmentManager().beginTransaction().detach(rules).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(rules).commitNow();
        // Waiting for any child and then asserting exactly two shows the rebuilt row is neither
        // left empty nor filled twice.
        await(() -> ((ViewGroup) activity.findViewById(R.id.llShequ)).getChildCount() > 0);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llShequ)).getChildCount());
    }
}
