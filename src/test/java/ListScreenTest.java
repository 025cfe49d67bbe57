/*
 * Opens TsouListActivity for each channel type (company, product, blog, news, image, column,
 * needs) with a chosen chid and typeid, then checks what rows show and which content path a tap
 * opens. Within a type the typeid picks the row layout, so one chid is often opened with several
 * typeids. Two tests hand an existing row back to the adapter as convertView to check that a
 * recycled row drops the previous item's picture or sizing, and the last test follows a tap into
 * ContentActivity.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.bean.ChannelBean;

/** 各栏目类型经列表页从服务器替身加载，点击打开对应页面 */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest extends StandInTest {

	@Test
	public void companyRowsShowAddressAndTelAndOpenTheCompany() throws Exception {
		// Arguments are chid, channel type and typeid.
		open("3008", "company", "2501");
		assertEquals("翠湖", text(row(0), R.id.item_title));
		assertEquals("65000001", text(row(0), R.id.item_tel));
		assertEquals("　", text(row(1), R.id.item_address));// 没地址、电话时显示全角空格
		assertEquals("　", text(row(1), R.id.item_tel));
		tapRow(1);
		assertEquals("Company_Content?id=2", openedContent(screen));
	}

	@Test
	public void companyTypeidsPickTheirRowStyle() throws Exception {
		open("3010", "company", "0");
		assertEquals("简介", text(row(0), R.id.item_describe));
		open("3010", "company", "2");
		assertEquals("简介", text(row(0), R.id.tvDes));
		open("3010", "company", "3");
		// With typeid 3 the description view shows the address instead of the introduction.
		assertEquals("昆明市5号", text(row(0), R.id.item_des));
		row(1).performClick();
		assertEquals("Company_Content?id=6", openedContent(screen));
		open("3010", "company", "5");
		assertEquals("简介", text(row(0), R.id.item_des));
	}

	@Test
	public void companyTwoPerRowShowsPricesAndTheLastOddItem() throws Exception {
		open("3009", "company", "4");
		// Both companies share one row: the left has no price and shows the 暂无报价 placeholder, the
		// right shows its price after a ￥ sign.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("暂无报价", text(row(0), R.id.price));
		assertEquals("￥400.0", text(row(0), R.id.price1));
		open("3011", "company", "4");
		assertEquals(2, list.getAdapter().getCount());
		View first = row(0);
		// The first row's picture arrives asynchronously, so the test waits for it before
		// recycling the row.
		idleUntil(() -> ((ImageView) first.findViewById(R.id.imageViewList)).getDrawable() != null);
		// Passing the first row as convertView for position 1 mimics scrolling; the theatre has no
		// picture or price, so the recycled row must drop the loaded picture and hide the price.
		View reused = list.getAdapter().getView(1, first, list);// 滚动时复用第一行：剧院没有图片和价格
		assertNull(((ImageView) reused.findViewById(R.id.imageViewList)).getDrawable());
		assertEquals(View.GONE, reused.findViewById(R.id.price).getVisibility());
		View last = row(1);
		assertEquals("剧院", text(last, R.id.textViewList));
		// The last row's empty right-hand slot is invisible rather than gone, so it still keeps
		// its space.
		assertEquals(View.INVISIBLE, ((View) last.findViewById(R.id.textViewList1).getParent()).getVisibility());
		last.findViewById(R.id.imageViewList).performClick();
		assertEquals("Company_Content?id=9", openedContent(screen));
	}

	@Test
	public void productTwoPerRowWithSalesShowsTheLastOddProduct() throws Exception {
		open("3005", "product", "1");
		assertEquals(2, list.getAdapter().getCount());
		View first = row(0);
		// Slots format prices differently: the left current price is bare, the right old price
		// ends in 元, and sales read 已售N个.
		assertEquals("20.0", text(first, R.id.price));
		assertEquals("暂无报价", text(first, R.id.price1));
		assertEquals("50.0元", text(first, R.id.price_old1));
		assertEquals("已售20个", text(first, R.id.numsale1));
		View last = row(1);
		// Here the odd last product sits in the left slot, whose parent stays visible.
		assertEquals(View.VISIBLE, ((View) last.findViewById(R.id.textViewList).getParent()).getVisibility());
		assertEquals("斑铜", text(last, R.id.textViewList));
		assertEquals("70.0元", text(last, R.id.price_old));
		assertEquals("已售30个", text(last, R.id.numsale));
		// imageViewList1 is the right-hand slot of the first row.
		first.findViewById(R.id.imageViewList1).performClick();
		assertEquals("Pro_Content?id=2", openedContent(screen));
	}

	@Test
	public void productOtherStylesShowPricesAndIcons() throws Exception {
		open("3005", "product", "0");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("￥:20.0", text(row(0), R.id.price));
		// The hot-sale icon shows for the first product only.
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.imageViewList_icon).getVisibility());// 热销
		assertEquals(View.GONE, row(0).findViewById(R.id.imageViewList_icon1).getVisibility());
		// The separating line is hidden on the last row.
		assertEquals(View.GONE, row(1).findViewById(R.id.view_line1).getVisibility());
		row(1).findViewById(R.id.imageViewList).performClick();
		assertEquals("Pro_Content?id=3", openedContent(screen));
		open("3006", "product", "2");
		assertEquals("火腿饼", text(row(1), R.id.tvTitle));
		tapRow(1);
		assertEquals("Pro_Content?id=5", openedContent(screen));
	}

	@Test
	public void blogRowsShowTheFirstLineAndOpenTheBlog() throws Exception {
		open("3014", "blog", "0");
		assertEquals("石林", text(row(0), R.id.news_item_title));
		assertEquals("第一行内容", text(row(0), R.id.news_item_time));
		tapRow(1);
		assertEquals("Blog_Content?id=2", openedContent(screen));
		open("3016", "blog", "1000");
		// The typeid 1000 row comes from the share library's layout, so its title id comes from
		// that library's R class.
		assertEquals("西山", text(row(1), um.tsou.share.lib.R.id.title));
		// In this layout the detail button, not the row, opens the blog.
		row(1).findViewById(R.id.btnDetail).performClick();
		assertEquals("Blog_Content?id=4", openedContent(screen));
	}

	@Test
	public void newsAndImageRowsOpenTheirContent() throws Exception {
		open("3001", "news", "0");
		assertEquals("2026-03-01 09:30:00", text(row(0), R.id.news_item_time));
		open("3004", "news", "2");
		// With typeid 2 the view that holds the time for typeid 0 shows the introduction instead.
		assertEquals("简介", text(row(1), R.id.news_item_time));
		tapRow(1);
		assertEquals("News_Content?id=9", openedContent(screen));
		open("3003", "news", "3");
		assertEquals("吃货", text(row(1), R.id.tvTitle));
		row(1).performClick();
		assertEquals("News_Content?id=7", openedContent(screen));
	}

	@Test
	public void imageTwoPerRowShowsTheLastOddImage() throws Exception {
		open("3002", "image", "1");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("大观楼", text(row(0), R.id.textViewList1));
		assertEquals("金殿", text(row(1), R.id.textViewList));
		// The last row holds only its left image; the right slot is invisible.
		assertEquals(View.INVISIBLE, ((View) row(1).findViewById(R.id.textViewList1).getParent()).getVisibility());
		row(0).findViewById(R.id.linearLayout2).performClick();
		assertEquals("News_Content?id=4", openedContent(screen));
	}

	@Test
	public void columnThreePerRowOpensTheSubChannelList() throws Exception {
		open("3017", "column", "2");
		assertEquals(3, list.getAdapter().getCount());
		// The list's divider height supplies the spacing between rows of icons.
		assertEquals(5, list.getDividerHeight());// bianmin_vertical_spacing
		assertEquals(View.VISIBLE, row(2).findViewById(R.id.imageViewList1).getVisibility());
		// The last row shows its middle icon but hides the third, so it is only partly filled.
		assertEquals(View.INVISIBLE, row(2).findViewById(R.id.imageViewList2).getVisibility());
		row(0).findViewById(R.id.imageViewList1).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(TsouListActivity.class.getName(), intent.getComponent().getClassName());
		// A column icon opens another list screen for the sub-channel instead of a content page.
		assertEquals("3016", ((ChannelBean) intent.getSerializableExtra("bean")).getChid());
	}

	@Test
	public void columnRowsOpenTheSubChannelContent() throws Exception {
		open("3018", "column", "1");
		assertEquals("盘龙区", text(row(1), R.id.list_item_title));
		tapRow(1);
		// Column rows with typeid 1 open the sub-channel's content page by its chid.
		assertEquals("Column_Content?id=3025", openedContent(screen));
	}

	@Test
	public void needsRowsShowTitleAndTime() throws Exception {
		open("3015", "needs", "0");
		assertEquals("出租", text(row(1), R.id.ItemText));
		assertEquals("2026-05-01 10:00:00", text(row(0), R.id.ItemText_Info));
		View reused = list.getAdapter().getView(1, row(2), list);// 复用没有图片的行
		// Row 2's item has no picture; reusing its view for row 1, which has one, must give the
		// image a nonzero width again.
		assertNotEquals(0, reused.findViewById(R.id.imageViewList).getLayoutParams().width);
		tapRow(1);
		assertEquals("Needs_Content?id=2", openedContent(screen));
	}

	@Test
	public void contentScreenShowsThePageOnceLoaded() throws Exception {
		open("3001", "news", "0");
		tapRow(0);
		ContentActivity content = Robolectric
				.buildActivity(ContentActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		WebView web = (WebView) content.findViewById(R.id.webView);
		ViewSwitcher switcher = (ViewSwitcher) content.findViewById(R.id.viewSwitcherWebLayout);
		// The content screen loads the server URL plus the content path straight into its WebView.
		assertEquals(server.url() + "News_Content?id=1", shadowOf(web).getLastLoadedUrl());
		// Until the page reports finished, the switcher shows its other child.
		assertFalse(switcher.getCurrentView() == web);
		// Robolectric's WebView fetches nothing, so the finish callback is fired by hand.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(web, switcher.getCurrentView());
	}
}
