package fr.dalrirex.exmo.pikoid;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import fr.dalrirex.exmo.pikoid.listeners.ButtonListener;
import fr.dalrirex.exmo.pikoid.provider.PikoidItem;

/**
 * Edits the free-text field of one PikoidItem, whose id is the last path segment of the intent
 * data.
 */
public class Text extends Activity {
	
	/**
	 * Request code for the grid pick, matched in onActivityResult.
	 */
	static final int SAME_AS = 3;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);
        
        // listeners des boutons
        Button bSameAs = (Button)findViewById(R.id.ButtonSameAsText);
        Button bOk = (Button)findViewById(R.id.ButtonOKText);
        ButtonListener listener = new ButtonListener(this);
        bSameAs.setOnClickListener(listener);
        bOk.setOnClickListener(listener);
        
        // requete pour recuperer la case text du pikoid
        Uri uriPikoidItem = Uri.withAppendedPath(PikoidItem.CONTENT_URI,getIntent().getData().getLastPathSegment());
        
        String[] projection = new String[]{"text"};
          // Assumes the row already exists, since GridPictures creates one for every gallery
          // image.
          Cursor cursor = getContentResolver().query(uriPikoidItem, projection, null, null, null);
          cursor.moveToFirst();

        // on formate la case text du layout
          EditText text = (EditText)findViewById(R.id.Text);
          text.setText(cursor.getString(0));
          cursor.close();

    }
	
	public void sameAs(){
		Intent i = new Intent();
		// ajoute une donnee extra pour parametrer le GridPictures d'une facon particuliere
        i.putExtra("fr.dalrirex.exmo.pikoid.SameAs",true);
        // on affiche la GridPictures
		i.setClassName("fr.dalrirex.exmo.pikoid", "fr.dalrirex.exmo.pikoid.GridPictures");
		startActivityForResult(i, SAME_AS);
	}
	
	// sauvegarde le texte de la case texte
	public void ok(){
		// on recupere le texte de la case pour la mettre en bd
		EditText text = (EditText)findViewById(R.id.Text);
    	ContentValues cv = new ContentValues();
    	cv.put("text", text.getText().toString());
    	getContentResolver().update(Uri.withAppendedPath(PikoidItem.CONTENT_URI,getIntent().getData().getLastPathSegment()), cv, null, null);
    	// RESULT_OK lets the caller know the text was saved.
    	setResult(RESULT_OK);
		finish();
		
	}
	
	/**
	 * Copies the text of the picked image into this image's row and closes without showing it. Any
	 * other result code leaves the editor open and unchanged.
	 */
	public void onActivityResult (int reqCode, int resultCode, Intent data){
		switch (reqCode) {
		// image SameAs selectionnee
		case (SAME_AS) :
			if (resultCode == RESULT_OK) {
				//on se refere a une autre image que l'original pour recuperer la case text
				Uri uriSameAs = Uri.withAppendedPath(PikoidItem.CONTENT_URI,data.getData().getLastPathSegment());
		        String[] projection = new String[]{"text"};
		          Cursor cursor = getContentResolver().query(uriSameAs, projection, null, null, null);
		          cursor.moveToFirst();
		          // on sauvegarde le texte recupere
		          ContentValues cv = new ContentValues();
				
			      cv.put("text", cursor.getString(0));
		      cursor.close();
					
				  getContentResolver().update(Uri.withAppendedPath(PikoidItem.CONTENT_URI,getIntent().getData().getLastPathSegment()), cv, null, null);
				  setResult(RESULT_OK);
			      finish();
			}
			 
		}
	}

}
