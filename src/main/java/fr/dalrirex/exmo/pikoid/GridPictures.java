/*
 * Shows a grid of the device's gallery images and builds it on a background thread while a
 * progress dialog is up. onCreate shows dialog 1 and starts InitializationThread. That thread
 * builds the ImageAdapterGrid, which lists MediaStore images and adds a PikoidItem row with a
 * small PNG thumbnail for each image that has none. The thread then posts message 1 to the
 * handler, which attaches the adapter to the grid and picks the click listener from the intent's
 * SameAs extra. Each grid cell then reads its thumbnail back from the provider.
 */
package fr.dalrirex.exmo.pikoid;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import fr.dalrirex.exmo.pikoid.listeners.GridListener;
import fr.dalrirex.exmo.pikoid.listeners.GridSameAsListener;
import fr.dalrirex.exmo.pikoid.provider.PikoidItem;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class GridPictures extends Activity {
	
	
	private ImageAdapterGrid imageAdapterGrid;
	
	/**
	 * Returns null until InitializationThread has assigned the adapter.
	 */
	public ImageAdapterGrid getImageAdapterGrid(){
		return imageAdapterGrid;
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid);

        // Id 1 maps to the indeterminate, cancelable progress dialog from onCreateDialog, and it
        // stays up until the handler gets message 1.
        showDialog(1);
		// Building the adapter runs queries, inserts and bitmap decoding for every gallery image,
		// so it runs off the UI thread and the handler brings control back.
		InitializationThread t = new InitializationThread(this, mainActivityHandler);
		t.start();
    }
	
	// vrai une fois l'activite detruite (rotation pendant le chargement) : la nouvelle refait la grille
	private boolean destroyed;
	
	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}
	
	/**
	 * Created on the main thread, so handleMessage runs on the UI thread. Message 1 is sent only
	 * after imageAdapterGrid has been assigned, so displayGrid never sees it null. It is dropped
	 * once this activity is destroyed, whose dialog is then no longer managed.
	 */
	private Handler mainActivityHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && !destroyed) {
				dismissDialog(1);
				displayGrid();
			}			
		}		
	};
	
	private void displayGrid() {
	        GridView g = (GridView) findViewById(R.id.myGrid);
	        g.setAdapter(imageAdapterGrid);
	    	
		// Text.sameAs sets this extra when it opens the grid to pick another image.
		if(getIntent().getBooleanExtra("fr.dalrirex.exmo.pikoid.SameAs",false)){
			GridSameAsListener listener =new GridSameAsListener(this);
	    	g.setOnItemClickListener(listener);
    	}else{
    		GridListener listener =new GridListener(this);
    		g.setOnItemClickListener(listener);
    	}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		ProgressDialog progressDialog;
		// Only id 1 yields a dialog; any other id returns null.
		switch(id) {
		case 1 :
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.general_loading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			dialog = progressDialog;
			break;
		default:
			dialog = null;
		}
		return dialog;
	}
	
	
	/**
	 * Grid positions index imagesUriId, and getItem and getItemId simply return the position.
	 */
	public class ImageAdapterGrid extends BaseAdapter {
		    
		/**
		 * imagesUriId and imagesData run in parallel: index i holds the id and file path of the
		 * same MediaStore row.
		 */
		public Vector<String> imagesUriId = new Vector<String>();
		private Vector<String> imagesData = new Vector<String>();
		private Context mContext;

	    public ImageAdapterGrid(Context c) {
	    	mContext = c;
	      
			//Listage des id et des chemins des images de la galerie
			
			String[] projectionPikoid = new String[] {"_id", "uri_who"};
			String[] projection = new String[] {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA};
			// The context is cast to Activity for managedQuery, so the adapter must be built with
			// an Activity.
			Cursor cursor = ((Activity) c).managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
			if (cursor != null){
				while (cursor.moveToNext()){
					imagesUriId.add(cursor.getString(0));
	    		  	imagesData.add(cursor.getString(1));
					Uri uriPikoidItem = Uri.withAppendedPath(PikoidItem.CONTENT_URI,cursor.getString(0));
	    		  	Cursor cursorPikoid = managedQuery(uriPikoidItem, projectionPikoid, null, null, null);
					// A row is created only when none exists, so existing annotations are kept;
					// new rows use empty strings and zeros, which ImageProperties treats as unset.
					if (cursorPikoid.getCount() == 0){
						ContentValues cv = new ContentValues();
	    				// The row's _id reuses the MediaStore id, so later lookups by appending
	    				// that id to CONTENT_URI find this row.
	    				cv.put("_id", Integer.parseInt(cursor.getString(0)));
					    cv.put("uri_who", "");
					    cv.put("me", "");
					    cv.put("uri_when", "");
					    cv.put("date", 0);
					    cv.put("uri_where", "");
					    cv.put("gps_latitude", 0);
					    cv.put("gps_longitude", 0);
					    cv.put("adress", "");
					    cv.put("caption", "");
					    cv.put("comments", "");
					    cv.put("text", "");
					    BitmapFactory.Options options = new BitmapFactory.Options();
					    options.inPurgeable = true;
					    // Subsampling keeps the decoded bitmap, and the stored thumb, far smaller
					    // than the full photo.
					    options.inSampleSize=15;
		    			Bitmap b = BitmapFactory.decodeFile(cursor.getString(1),options);
		    			ByteArrayOutputStream out = new ByteArrayOutputStream();
		    			// PNG is lossless, so the quality argument of 100 has no effect here. A file
		    			// that can't be decoded gets an empty thumb.
		    			if (b != null){
		    				b.compress(Bitmap.CompressFormat.PNG, 100, out);
		    			}
					    cv.put("thumb", out.toByteArray());
					    Uri newPikoidItem = getContentResolver().insert(PikoidItem.CONTENT_URI, cv);
					    if (newPikoidItem == null){
					    	// A failed insert is only logged, and loading goes on with the next
					    	// image.
					    	Log.e("INSERTION PikoidItem", "PROBLEME");
					    }
					}
	    		 }
	    	}
		}

		public int getCount() {
			return imagesUriId.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position; 
			
		}

		/**
		 * Recycled views are reused, and only their bitmap is replaced; each call queries the
		 * provider and decodes the thumb on the UI thread.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(mContext);
	            // Cells are a fixed 75 by 75 pixels, and center cropping fills them whatever the
	            // image's aspect ratio.
	            imageView.setLayoutParams(new AbsListView.LayoutParams(75,75));
	            imageView.setAdjustViewBounds(true);
	            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            imageView.setPadding(1, 1, 1, 1);
			} else {
				imageView = (ImageView) convertView;
			}
			String[] projection = new String[]{"thumb"};
	    	  Uri uriPikoidItem = Uri.withAppendedPath(PikoidItem.CONTENT_URI,imagesUriId.get(position));
	    	  Cursor cursor = getContentResolver().query(uriPikoidItem, projection, null, null, null);
		  cursor.moveToNext();
		  byte[] blob = cursor.getBlob(0);
		  cursor.close();
	    	  Bitmap b = BitmapFactory.decodeByteArray(blob, 0, blob.length);
	    	  imageView.setImageBitmap(b);
	    	  return imageView;
		}
		
	}
	
public class InitializationThread extends Thread {
		
		private Context context;
		private Handler handler;
		
		public InitializationThread(Context ctx, Handler ha)
		{
			context = ctx;
			handler = ha;
		}
		
		@Override
		public void run()
		{
			// Assigns the outer activity's field from this thread, before message 1 is sent.
			imageAdapterGrid = new ImageAdapterGrid(context);
			
		    Message msg = new Message();
		    msg.what=1;
			handler.sendMessage(msg);
		}
	}
	
}
