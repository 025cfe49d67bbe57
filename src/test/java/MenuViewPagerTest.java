/*
 * Builds a MenuViewPager of radio-button tabs over a pager and checks that tabs and pages stay
 * linked both ways, that page changes reach OnPageChangedListener, and that setDataSource rejects
 * data it cannot pair up. The fields are created anew for each test, so every test starts with a
 * fresh activity and menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.R;
import tsou.lib.bean.ChannelBean;
import tsou.widget.MenuViewPager;

@RunWith(RobolectricTestRunner.class)
public class MenuViewPagerTest {
	private Activity activity = Robolectric.setupActivity(Activity.class);
	private MenuViewPager menu = new MenuViewPager(activity);
	private List<Integer> changed = new ArrayList<Integer>();

	private List<ChannelBean> titles(String... titles) {
		List<ChannelBean> beans = new ArrayList<ChannelBean>();
		for (String title : titles) {
			// Every bean shares chid "1"; only titles differ, which is what the tabs display.
			beans.add(new Gson().fromJson("{\"chid\":\"1\",\"title\":\"" + title + "\"}", ChannelBean.class));
		}
		return beans;
	}

	private List<View> pages(int n) {
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < n; i++) {
			views.add(new View(activity));
		}
		return views;
	}

	@Test
	public void tabsFollowThePagerAndThePagerFollowsTheTabs() {
		activity.setContentView(menu);
		menu.setOnPageChangedListener(new MenuViewPager.OnPageChangedListener() {
			@Override
			public void onPageChanged(int position) {
				changed.add(position);
			}
		});
		// Three titles for three pages give one tab per page, in order.
		menu.setDataSource(titles("景点", "美食", "酒店"), pages(3), true);
		RadioGroup group = (RadioGroup) menu.findViewById(R.id.radioGroup);
		assertEquals(3, group.getChildCount());
		assertEquals("酒店", ((RadioButton) group.getChildAt(2)).getText().toString());

		((RadioButton) group.getChildAt(2)).setChecked(true);
		// Checking a tab moves the pager to the same index.
		assertEquals(2, menu.getViewPager().getCurrentItem());

		menu.getViewPager().setCurrentItem(1);
		// Moving the pager directly checks the matching tab in return.
		assertTrue(((RadioButton) group.getChildAt(1)).isChecked());
		// The listener's latest position is the page set on the pager.
		assertEquals(Integer.valueOf(1), changed.get(changed.size() - 1));
	}

	@Test
	public void emptyOrUnevenDataIsRefused() {
		// An empty list and two titles against one page must each throw IllegalArgumentException;
		// fail() flags a call that returns normally.
		for (List<ChannelBean> data : Arrays.asList(Collections.<ChannelBean> emptyList(), titles("景点", "美食"))) {
			try {
				menu.setDataSource(data, pages(1), true);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
