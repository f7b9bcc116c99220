/*
 * Robolectric tests of the Menu, category and Kitchen Hours screens, run against the stub
 * DinerSite. startSite starts a new site before each test, which also points the JVM's HTTP proxy
 * at it. stopSite closes the site and clears diner.data, so a data file set by one test is not
 * read in the next. Screens.press and Screens.open walk from the home screen to each screen and
 * check its class, then the tests read adapters and rows. Expected names, prices and hours come
 * from the sample data file, except in the one test that writes its own file.
 */
package com.welritix.stationhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import dinersite.DinerSite;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Menu and Kitchen Hours screens, reading the stub diner site and its sample data. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private DinerSite site;
	private MainActivity home;

	@Before
	public void startSite() throws Exception {
		// Each test gets its own site on a free port; close() in stopSite ends its accept loop.
		site = DinerSite.start();
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stopSite() throws Exception {
		site.close();
		// Cleared so that the next test's site reads the default data file again.
		System.clearProperty("diner.data");
	}

	/**
	 * Goes from home to Menu, then through its btn1, checking the class of each screen on the way.
	 */
	private AllCategoryActivity categories() throws Exception {
		MenuActivity menu = Screens.press(home, R.id.button_menu, MenuActivity.class);
		return Screens.press(menu, R.id.btn1, AllCategoryActivity.class);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void categoriesShowAndTheThirdOpensWithItsItems() throws Exception {
		AllCategoryActivity categories = categories();
		ListView list = (ListView) categories.findViewById(R.id.nlist);
		// The sample data holds three categories, and the third one, at position 2, is Chef's
		// Specials.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Chef's Specials", text(list.getAdapter().getView(2, null, list), R.id.text));
		// Clicking row 2 must start SingleCategoryActivity with the category's own id, 3. The
		// last-but-one test shows this is the id and not the position: there row 0 opens id 5.
		shadowOf(list).performItemClick(2);
		SingleCategoryActivity category = Screens.open(categories, SingleCategoryActivity.class);
		assertEquals("3", category.getIntent().getStringExtra("CategoryId"));
		assertEquals("Chef's Specials", text(category.getWindow().getDecorView(), R.id.categoryHeader));
		ImageView header = (ImageView) category.findViewById(R.id.imageCategory);
		// Category 3 shows category_img03 as its header picture.
		assertEquals(R.drawable.category_img03, shadowOf(header.getDrawable()).getCreatedFromResId());
		ListView items = (ListView) category.findViewById(R.id.nsublist);
		assertEquals(2, items.getAdapter().getCount());
		View priced = items.getAdapter().getView(0, null, items);
		assertEquals("Meatloaf Dinner", text(priced, R.id.textsubitemname));
		// A priced item's cost text is "--- $ " followed by the price; the next row checks that an
		// item with no price shows an empty cost.
		assertEquals("--- $ 11.25", text(priced, R.id.textsubitemcost));
		View unpriced = items.getAdapter().getView(1, null, items);
		assertEquals("Soup of the Day", text(unpriced, R.id.textsubitemname));
		assertEquals("", text(unpriced, R.id.textsubitemcost));
	}

	/** Waits up to 5 s for the row picture to show a bitmap other than old. */
	private static Bitmap awaitPicture(ImageView picture, Bitmap old) throws InterruptedException {
		Bitmap bitmap = null;
		// Repeats while no bitmap, or only the old one, is shown: up to 100 steps of 50 ms, idling
		// the main looper each time so the runnable that ImageLoader posted can run.
		for (int i = 0; (bitmap == null || bitmap == old) && i < 100; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			// setImageBitmap(null) still leaves a BitmapDrawable, whose bitmap stays null until
			// the loaded picture arrives. So the cast holds, and the null check keeps the loop
			// waiting.
			bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
		}
		return bitmap;
	}

	@Test
	public void rowPicturesLoadByPositionAndRefreshLoadsThemAgain() throws Exception {
		AllCategoryActivity categories = categories();
		ListView list = (ListView) categories.findViewById(R.id.nlist);
		// Row 1 is the second row, so its picture must be category_img02.
		ImageView picture = (ImageView) list.getChildAt(1).findViewById(R.id.image);
		Bitmap loaded = awaitPicture(picture, null);
		assertEquals(R.drawable.category_img02, shadowOf(loaded).getCreatedFromResId());
		// After button1 is pressed, the same row must end up with a different bitmap object, so
		// the picture was decoded again and not reused.
		categories.findViewById(R.id.button1).performClick();
		assertNotSame(loaded, awaitPicture(picture, loaded));
	}

	@Test
	public void kitchenHoursShowARowPerDay() throws Exception {
		LinearLayout rows = (LinearLayout) Screens.press(home, R.id.button_kitchen, KitchenHoursActivity.class).findViewById(R.id.layoutElement);
		// One row per hours entry, in file order; the sample data gives three.
		assertEquals(3, rows.getChildCount());
		assertEquals("Saturday", text(rows.getChildAt(2), R.id.text_view_day));
		assertEquals("8am to 10pm", text(rows.getChildAt(2), R.id.text_view_Time));
	}

	@Test
	public void backAndHomeButtonsOpenTheirScreens() throws Exception {
		AllCategoryActivity categories = categories();
		// btncategoryclose must start MenuActivity; the same categories screen then still serves
		// the item click below.
		Screens.press(categories, R.id.btncategoryclose, MenuActivity.class);
		shadowOf((ListView) categories.findViewById(R.id.nlist)).performItemClick(0);
		SingleCategoryActivity category = Screens.open(categories, SingleCategoryActivity.class);
		Screens.press(category, R.id.btnsubclose, AllCategoryActivity.class);
		KitchenHoursActivity kitchen = Screens.press(home, R.id.button_kitchen, KitchenHoursActivity.class);
		// The kitchen screen's button3 leads back to MainActivity.
		Screens.press(kitchen, R.id.button3, MainActivity.class);
	}

	@Test
	public void entriesMissingAPartStillShowAndRowsOpenTheirOwnIds() throws Exception {
		File data = File.createTempFile("diner-site", ".txt");
		data.deleteOnExit();
		// Each line is a kind followed by fields split on "|". Category 9 has an empty name, the
		// item has an empty price and Holiday has empty hours, and each of them must still show.
		Files.write(data.toPath(), Arrays.asList("category|5|Pies", "category|9|", "item|5|Apple Pie|", "hours|Sunday|noon-4pm", "hours|Holiday|"));
		System.setProperty("diner.data", data.getPath());
		AllCategoryActivity categories = categories();
		ListView list = (ListView) categories.findViewById(R.id.nlist);
		// The category with no name still counts, so two rows appear.
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		SingleCategoryActivity category = Screens.open(categories, SingleCategoryActivity.class);
		assertEquals("5", category.getIntent().getStringExtra("CategoryId"));
		ListView items = (ListView) category.findViewById(R.id.nsublist);
		assertEquals("", text(items.getAdapter().getView(0, null, items), R.id.textsubitemcost));
		LinearLayout rows = (LinearLayout) Screens.press(home, R.id.button_kitchen, KitchenHoursActivity.class).findViewById(R.id.layoutElement);
		// Rows follow file order, so Sunday comes first and Holiday second.
		assertEquals("noon-4pm", text(rows.getChildAt(0), R.id.text_view_Time));
		assertEquals("", text(rows.getChildAt(1), R.id.text_view_Time));
	}

	@Test
	public void withTheSiteDownEachListIsEmpty() throws Exception {
		// With the site closed, every fetch fails, and each screen must then show an empty list.
		site.close();
		assertEquals(0, ((ListView) categories().findViewById(R.id.nlist)).getAdapter().getCount());
		// Built directly with the extras a category row would send, because there is no category
		// row left to click.
		Intent intent = new Intent(home, SingleCategoryActivity.class).putExtra("CategoryId", "1").putExtra("CategoryName", "Breakfast");
		SingleCategoryActivity category = Robolectric.buildActivity(SingleCategoryActivity.class, intent).setup().get();
		assertEquals(0, ((ListView) category.findViewById(R.id.nsublist)).getAdapter().getCount());
		assertEquals(0, ((LinearLayout) Screens.press(home, R.id.button_kitchen, KitchenHoursActivity.class).findViewById(R.id.layoutElement)).getChildCount());
	}
}
