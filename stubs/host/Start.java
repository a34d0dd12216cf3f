package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import fr.dalrirex.exmo.pikoid.GridPictures;
import fr.dalrirex.exmo.pikoid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/**
 * The start: runs the app under Robolectric, its host here, on a folder of pictures
 * (mvn -B test -Dtest=Start -Dpictures=DIR). Each file of the folder goes into the media
 * stand-in, GridPictures is launched as the launcher does, and what the grid shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws InterruptedException {
		File[] pictures = new File(System.getProperty("pictures")).listFiles(File::isFile);
		Arrays.sort(pictures);
		putPictures(pictures);
		GridView grid = (GridView) launch(launcher()).findViewById(R.id.myGrid);
		System.out.println("Grid: " + grid.getChildCount() + " thumbnails");
		for (int i = 0; i < grid.getChildCount(); i++) {
			Bitmap thumb = ((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap();
			System.out.println("  " + pictures[i].getName() + ": " + thumb.getWidth() + "x" + thumb.getHeight());
		}
	}

	/** Registers the host's stand-ins and puts the pictures into the media one, with ids 1, 2... */
	public static void putPictures(File... pictures) {
		HostProvider.register();
		for (File picture : pictures) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.ImageColumns.DATA, picture.getPath());
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	/** The intent that the launcher sends. */
	public static Intent launcher() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	/** Starts GridPictures with this intent, lets its loading thread finish, then lays the grid out. */
	public static GridPictures launch(Intent intent) throws InterruptedException {
		GridPictures activity = Robolectric.buildActivity(GridPictures.class, intent).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.myGrid);
		for (int i = 0; i < 1000 && grid.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		return activity;
	}
}
