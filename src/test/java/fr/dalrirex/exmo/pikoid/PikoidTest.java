/*
 * Drives the app's screens under Robolectric. Pictures are put into the host's media provider
 * through Start, GridPictures is launched as the launcher would launch it, and each test checks
 * what a screen shows, which screen it starts and what ends up in the PikoidItem rows. Helpers
 * read one column of a row, build a text-only ContentValues, tap a grid cell and pick a dialog
 * choice, and open ImageProperties on picture 1. Pictures put by Start.putPictures get media ids
 * 1, 2 and so on, and the grid's rows carry the same ids, so item(1) is the first picture.
 */
package fr.dalrirex.exmo.pikoid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import fr.dalrirex.exmo.pikoid.provider.PikoidItem;

import host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.util.Date;

/** What the app does, through its screens as the manifest joins them; host: stubs/host. */
@RunWith(RobolectricTestRunner.class)
public class PikoidTest {

	/**
	 * These image files exist in the project and are used as picture paths in the media rows,
	 * unlike absente.png below.
	 */
	private static final File MAP = new File("src/main/res/drawable/map.png");
	private static final File CALENDAR = new File("src/main/res/drawable/calendar.png");

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Builds CONTENT_URI/<id>, the form that the provider's query and update match on; for
	 * example, item(2) ends in /pikoiditem/2.
	 */
	private static Uri item(long id) {
		return Uri.withAppendedPath(PikoidItem.CONTENT_URI, String.valueOf(id));
	}

	/**
	 * Returns null when no row has that id, because the cursor is then empty.
	 */
	private String field(Uri uri, String column) {
		Cursor c = resolver.query(uri, new String[]{column}, null, null, null);
		return c.moveToFirst() ? c.getString(0) : null;
	}

	private ContentValues text(String text) {
		ContentValues cv = new ContentValues();
		cv.put("text", text);
		return cv;
	}

	/** Taps a picture of the grid and picks one of the choices; returns the screen started. */
	private Intent choose(GridPictures activity, int position, int which) {
		// performItemClick calls the grid's item listener, which for a launcher-started grid opens
		// the choice dialog.
		GridView grid = (GridView) activity.findViewById(R.id.myGrid);
		grid.performItemClick(grid.getChildAt(position), position, position);
		// The items must be the annotation label and then the properties label, so which=0 means
		// Text and which=1 means ImageProperties.
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(new CharSequence[]{activity.getText(R.string.menu_annot),
				activity.getText(R.string.menu_properties)}, dialog.getItems());
		dialog.clickOnItem(which);
		// Returns the intent the pick started, or null if it started none.
		return shadowOf(activity).getNextStartedActivity();
	}

	// Grid
	@Test
	public void gridShowsAThumbnailPerPictureAndKeepsExistingRows() throws InterruptedException {
		// As on a device, a picture that can't be read decodes to null.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// This creates three media rows with ids 1 to 3. The third names a missing file, so with
		// invalid data refused its bitmap is null, yet the grid still shows three cells.
		Start.putPictures(MAP, CALENDAR, new File("absente.png"));
		GridPictures activity = Start.launch(Start.launcher());
		GridView grid = (GridView) activity.findViewById(R.id.myGrid);
		assertEquals(3, grid.getChildCount());
		// Building a cell view once more must leave the activity's count of managed cursors
		// unchanged.
		int managed = shadowOf(activity).getManagedCursors().size();
		activity.getImageAdapterGrid().getView(0, null, grid);
		assertEquals(managed, shadowOf(activity).getManagedCursors().size());
		for (int i = 0; i < 2; i++) {
			assertNotNull(((ImageView) grid.getChildAt(i)).getDrawable());
			// Each readable picture has a PikoidItem row with the same id, a non-empty thumbnail
			// and an empty text.
			Cursor c = resolver.query(item(i + 1), new String[]{"thumb", "text"}, null, null, null);
			assertTrue(c.moveToFirst());
			assertTrue(c.getBlob(0).length > 0);
			assertEquals("", c.getString(1));
		}
		// A second launch must keep existing rows, so the text set here must still be there
		// afterwards.
		resolver.update(item(1), text("gardé"), null, null);
		Start.launch(Start.launcher());
		assertEquals("gardé", field(item(1), "text"));
	}

	@Test
	public void turnedWhileLoadingOnlyTheNewScreenShowsTheGrid() throws InterruptedException {
		Start.putPictures(MAP, CALENDAR);
		ActivityController<GridPictures> controller = Robolectric.buildActivity(GridPictures.class, Start.launcher());
		GridPictures turned;
		// The loading threads wait on the media provider until the screen is turned.
		synchronized (resolver.acquireContentProviderClient(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).getLocalContentProvider()) {
			turned = controller.setup().get();
			controller.recreate();
		}
		// Waits for every InitializationThread, from the old screen and the new one, to end, then
		// idles the main looper so that whatever they queued there runs.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof GridPictures.InitializationThread) {
				thread.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The screen that was replaced must get no adapter, while the recreated one shows both
		// pictures.
		assertNull(((GridView) turned.findViewById(R.id.myGrid)).getAdapter());
		assertEquals(2, ((GridView) controller.get().findViewById(R.id.myGrid)).getChildCount());
	}

	// Tap on a picture
	@Test
	public void tapOpensTextOrPropertiesOnThatPicture() throws InterruptedException {
		Start.putPictures(MAP, CALENDAR);
		GridPictures activity = Start.launch(Start.launcher());
		Class<?>[] screens = {Text.class, ImageProperties.class};
		for (int which = 0; which < 2; which++) {
			// Cell 1 holds the second picture, so both choices must carry item(2) as data.
			Intent started = choose(activity, 1, which);
			assertEquals(screens[which].getName(), started.getComponent().getClassName());
			assertEquals(item(2), started.getData());
		}
	}

	// Text
	@Test
	public void okStoresTheEditedText() {
		ContentValues cv = text("avant");
		// Row 5 exists before Text opens, so its text must appear in the EditText.
		cv.put("_id", 5);
		resolver.insert(PikoidItem.CONTENT_URI, cv);
		Text activity = Robolectric.buildActivity(Text.class, new Intent().setData(item(5))).setup().get();
		EditText edit = (EditText) activity.findViewById(R.id.Text);
		assertEquals("avant", edit.getText().toString());
		edit.setText("après");
		// OK writes the edited text to row 5, sets RESULT_OK and finishes.
		activity.findViewById(R.id.ButtonOKText).performClick();
		assertEquals("après", field(item(5), "text"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	// Same as
	@Test
	public void sameAsCopiesThePickedPictureText() throws InterruptedException {
		Start.putPictures(MAP, CALENDAR);
		Start.launch(Start.launcher());
		// Row 2's text is what Same-as should copy; row 1 keeps the empty text that the grid
		// launch gave it.
		resolver.update(item(2), text("même texte"), null, null);
		Text activity = Robolectric.buildActivity(Text.class, new Intent().setData(item(1))).setup().get();
		activity.findViewById(R.id.ButtonSameAsText).performClick();
		// Same-as starts an activity for a result; its intent is reused below to launch the
		// picking grid.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;

		// A cancelled pick leaves row 1 unchanged and Text still open.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("", field(item(1), "text"));
		assertFalse(activity.isFinishing());

		// A grid launched with the pick intent returns a result on a tap instead of showing the
		// dialog. Tapping cell 1 returns item(2) and finishes the grid.
		GridPictures grid = Start.launch(pick);
		GridView view = (GridView) grid.findViewById(R.id.myGrid);
		view.performItemClick(view.getChildAt(1), 1, 1);
		assertTrue(grid.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
		// Feeding the grid's result back to Text copies row 2's text into row 1 and finishes Text.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
		assertEquals("même texte", field(item(1), "text"));
		assertTrue(activity.isFinishing());
	}

	// Properties: those of picture 1 (put by Start.putPictures), opened from the grid once these fields are set
	private ImageProperties properties(ContentValues fields) throws InterruptedException {
		// Launching the grid first creates row 1, so the update has a row to change. choose(grid,
		// 0, 1) then yields the intent for ImageProperties on item(1).
		GridPictures grid = Start.launch(Start.launcher());
		resolver.update(item(1), fields, null, null);
		return Robolectric.buildActivity(ImageProperties.class, choose(grid, 0, 1)).setup().get();
	}

	private TextView shown(Activity activity, int info, boolean bold) {
		TextView view = (TextView) activity.findViewById(info);
		// Bold marks a field filled from the row; the layout defaults checked below are not bold.
		assertEquals(bold, view.getTypeface().getStyle() == Typeface.BOLD);
		return view;
	}

	private void icons(Activity activity, int visibility) {
		// The contact, calendar and map icons share one visibility in every case tested.
		for (int icon : new int[]{R.id.IconeContact, R.id.IconeCalendar, R.id.IconeMap}) {
			assertEquals(visibility, activity.findViewById(icon).getVisibility());
		}
	}

	private Intent tap(Activity activity, TextView view) {
		view.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Each link opens with ACTION_VIEW; the caller checks the link's data.
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		return started;
	}

	@Test
	public void propertiesShowTheLinkedContactEventAndPlace() throws InterruptedException {
		Start.putPictures(MAP);
		ContentValues contact = new ContentValues();
		contact.put("name", "Alice");
		// The contact and event rows go into the host providers, and their returned URIs are
		// stored in uri_who and uri_when.
		Uri who = resolver.insert(Uri.parse("content://contacts/people"), contact);
		ContentValues event = new ContentValues();
		event.put("title", "Fête");
		event.put("dtstart", 1000L);
		event.put("dtend", 2000L);
		Uri when = resolver.insert(Uri.parse("content://com.android.calendar/events"), event);
		ContentValues fields = text("texte");
		fields.put("uri_who", who.toString());
		fields.put("uri_when", when.toString());
		fields.put("gps_latitude", -33.45);
		fields.put("gps_longitude", -70.65);
		fields.put("adress", "Santiago");
		fields.put("caption", "légende");
		fields.put("comments", "commentaire");
		ImageProperties activity = properties(fields);

		icons(activity, View.VISIBLE);
		TextView view = shown(activity, R.id.InfoWho, true);
		assertEquals("Alice", view.getText().toString());
		assertEquals(who, tap(activity, view).getData());
		view = shown(activity, R.id.InfoWhen, true);
		assertEquals("Fête", view.getText().toString());
		// The event link carries the event's dtstart and dtend as the beginTime and endTime
		// extras, 1000 and 2000 here.
		Intent started = tap(activity, view);
		assertEquals(when, started.getData());
		assertEquals(1000L, started.getLongExtra("beginTime", 0));
		assertEquals(2000L, started.getLongExtra("endTime", 0));
		view = shown(activity, R.id.InfoWhere, true);
		assertEquals("Santiago", view.getText().toString());
		// The place link is a geo URI built from latitude, longitude and the address as query:
		// -33.45, -70.65 and Santiago give geo:-33.45,-70.65?q=Santiago.
		assertEquals(Uri.parse("geo:-33.45,-70.65?q=Santiago"), tap(activity, view).getData());
		assertEquals("légende", shown(activity, R.id.InfoWhatCaption, true).getText().toString());
		assertEquals("commentaire", shown(activity, R.id.InfoWhatComments, true).getText().toString());
		assertEquals("texte", shown(activity, R.id.InfoText, true).getText().toString());
	}

	@Test
	public void propertiesShowMeAndTheStoredDate() throws InterruptedException {
		Start.putPictures(MAP);
		ContentValues fields = new ContentValues();
		// With me set to "1", the who_me label is shown instead of a contact. The stored date of
		// 86400000 ms is shown as Date.toLocaleString of that value.
		fields.put("me", "1");
		fields.put("date", 86400000L);
		ImageProperties activity = properties(fields);
		assertEquals(activity.getText(R.string.who_me), shown(activity, R.id.InfoWho, true).getText());
		assertEquals(new Date(86400000L).toLocaleString(), shown(activity, R.id.InfoWhen, true).getText().toString());
		// With no uri_who, no uri_when and no coordinates, the icons stay invisible.
		icons(activity, View.INVISIBLE);
	}

	@Test
	public void propertiesOfANewPictureKeepTheLayoutDefaults() throws InterruptedException {
		Start.putPictures(MAP);
		// Only text is set, to "", so every field keeps its layout default and is not bold; this
		// includes InfoText, so an empty text counts as no text.
		ImageProperties activity = properties(text(""));
		int[][] defaults = {{R.id.InfoWho, R.string.imageProperties_noInfo},
				{R.id.InfoWhen, R.string.imageProperties_noInfo}, {R.id.InfoWhere, R.string.imageProperties_noInfo},
				{R.id.InfoWhatCaption, R.string.imageProperties_noCaption},
				{R.id.InfoWhatComments, R.string.imageProperties_noComments},
				{R.id.InfoText, R.string.imageProperties_noText}};
		for (int[] d : defaults) {
			assertEquals(activity.getText(d[1]), shown(activity, d[0], false).getText());
		}
		icons(activity, View.INVISIBLE);
	}

	// Provider
	@Test
	public void providerReadsAndUpdatesOneRowById() {
		// Inserting with explicit _id 1 and 2 must return exactly item(1) and item(2).
		for (int id = 1; id <= 2; id++) {
			ContentValues cv = text("texte " + id);
			cv.put("_id", id);
			assertEquals(item(id), resolver.insert(PikoidItem.CONTENT_URI, cv));
		}
		// The query on item(2) must return only row 2.
		Cursor c = resolver.query(item(2), new String[]{"_id", "text"}, null, null, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(2, c.getInt(0));
		assertEquals("texte 2", c.getString(1));
		// The update changes exactly one row, and row 1 keeps its text.
		assertEquals(1, resolver.update(item(2), text("nouveau"), null, null));
		assertEquals("nouveau", field(item(2), "text"));
		assertEquals("texte 1", field(item(1), "text"));
	}
}
