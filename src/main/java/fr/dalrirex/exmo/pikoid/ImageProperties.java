package fr.dalrirex.exmo.pikoid;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.dalrirex.exmo.pikoid.provider.PikoidItem;

import java.util.Date;

/**
 * Displays the stored who, when, where, what and text fields for the image whose id is the last
 * path segment of the intent data.
 */
public class ImageProperties extends Activity {
	
    ImageView iconeContact;
    ImageView iconeCalendar;
    ImageView iconeMap;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageproperties);
        
        TextView infoWho = (TextView)findViewById(R.id.InfoWho);
        TextView infoWhen = (TextView)findViewById(R.id.InfoWhen);
        TextView infoWhere = (TextView)findViewById(R.id.InfoWhere);
        TextView infoWhatCaption = (TextView)findViewById(R.id.InfoWhatCaption);
        TextView infoWhatComments = (TextView)findViewById(R.id.InfoWhatComments);
        TextView infoText = (TextView)findViewById(R.id.InfoText);
        
        iconeContact = (ImageView)findViewById(R.id.IconeContact);
        iconeCalendar = (ImageView)findViewById(R.id.IconeCalendar);
        iconeMap = (ImageView)findViewById(R.id.IconeMap);
        // Each icon becomes visible only when its linked contact, event or
        // address is actually shown.
        iconeContact.setVisibility(View.INVISIBLE);
    	iconeCalendar.setVisibility(View.INVISIBLE);
    	iconeMap.setVisibility(View.INVISIBLE);
        
    	String pikoidItemId = getIntent().getData().getLastPathSegment();
        
        Uri uriPikoidItem = Uri.withAppendedPath(PikoidItem.CONTENT_URI,pikoidItemId);
        // This order fixes the column indices 0 to 10 used below. Reordering it means updating
        // every getString, getLong and getDouble index.
        String[] projection = new String[]{"uri_who", "me", "uri_when", "date", 
        		"uri_where", "gps_latitude", "gps_longitude", "adress",
        		"caption", "comments", "text"};
    	  Cursor c = managedQuery(uriPikoidItem, projection, null, null, null);
    	  // With no row for this id, every field keeps its layout default.
    	  if (c.getCount()>0){
    	  	c.moveToNext(); 

    	  	
    	  	// WHO
    	  	// Si le who est un uri de contact
      	Log.e("ImageProperties:c.getString(0)", c.getString(0));
    	  	// An empty string means unset. A contact URI takes precedence over the "me" flag,
    	  	// which is only checked when uri_who is empty.
    	  	if (!c.getString(0).equals("")){
      	// on recupere le nom correspondant a l'uri
	    Uri uriContact = Uri.parse(c.getString(0)); 
		Log.e("uriContact", uriContact.toString());
    	String[] projectionContact = new String[]{"name"};
	    Cursor cc = managedQuery(uriContact, projectionContact, null, null, null);

	    //	  si le nom est non nul
	    if (cc.moveToFirst() && (cc.getString(0) != null)){
		// on format le texte de la case
		infoWho.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		infoWho.setTextSize(25);
		infoWho.setText(cc.getString(0));
		//on affiche l'icone avec au click l'affichage des detail de ce personne 
                infoWho.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View arg0) {       	
	                    Intent i = new Intent();
	                    i.setData(uriContact);
	                    i.setAction("android.intent.action.VIEW");
	                    startActivity(i);
			        }
			    });
			    iconeContact.setVisibility(View.VISIBLE);
    	    }
	    }
    	// Si WHO est moi
    	  else if (!c.getString(1).equals("")){
	    	  	infoWho.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	    	  	infoWho.setTextSize(25);
	    	  	infoWho.setText(getResources().getText(R.string.who_me));
    	  }
    	  
    // WHEN
    	// si un uri d'un evenement est donne
	    if (!c.getString(2).equals("")){
		Log.e("URI-EVENT", c.getString(2));
		Uri uriEvent = Uri.parse(c.getString(2));
	    String[] projectionEvent = new String[]{"title", "dtstart", "dtend"};
		// on recupere l'evenement
	    Cursor cc = managedQuery(uriEvent, projectionEvent, null, null, null);
	    //si l'identifiant de l'evenement est valide
	    if (cc.moveToFirst() && (cc.getString(0) != null)){
	    	// on formate l'affichage du titre
	    	infoWhen.setTextSize(25);
			infoWhen.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			infoWhen.setText(cc.getString(0));
			// on recupere les date de debut et de fin de l'evenement
			final long dtstart = cc.getLong(1);
			final long dtend = cc.getLong(2);
			// on ajoute un listener sur la case d'affichage de l'evenement: affiche l'evenement a l'aide d'un autre application
            infoWhen.setOnClickListener(new View.OnClickListener(){
                public void onClick(View arg0) {
                    Intent i = new Intent();
                    i.setData(uriEvent);
                    i.setAction("android.intent.action.VIEW");
                    // The start and end times are passed along so the viewing application can open
                    // the event at the right time.
                    i.putExtra("beginTime", dtstart);
                    i.putExtra("endTime", dtend);
                    startActivity(i);
                }
            });
            //on affiche si besoin l'icone de l'eveneme,nt
            iconeCalendar.setVisibility(View.VISIBLE);
	    	}
	    // si la date(DATE) est differente de 0
	    }else if (c.getLong(3)!=0){
	    	Date d = new Date(c.getLong(3));
		    infoWhen.setTextSize(25);
		    infoWhen.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		    infoWhen.setText(d.toLocaleString());
	    }
   
    // WHERE
    	// si un uri d'endroit
	    if (!c.getString(4).equals("")){
	    	Log.e("ImagePropertie-URI_WHERE", c.getString(4));
	    // si une addresse est donnee et aucun uri de lieu
	    }else if((c.getDouble(5)!=0.0) && (c.getDouble(6)!=0.0) && (!c.getString(7).equals("")) ){
	    	Log.e("ImagePropertie-adresse", c.getString(7));
	    	//on recupere les valaur pour les utiliser dans le code d'un listener
	    	final double latitude = c.getDouble(5);
	    	final double longitude = c.getDouble(6);
	    	final String adress = c.getString(7);
	    	//on forme le texte de l'adresse
	    	infoWhere.setTextSize(25);
		 	infoWhere.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		 	infoWhere.setText(adress);
		 	//on ajoute un listener pour afficher la map du lieu
            infoWhere.setOnClickListener(new View.OnClickListener(){
                public void onClick(View arg0) {
                	//on recupere la map a l'aide de l'application preinstallee
             		String uri = "geo:" + latitude + "," + longitude + "?q=" + adress;
             		Log.e("URI-Addresse", uri);
	            	Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
	            	startActivity(i);
			    }
				});
            iconeMap.setVisibility(View.VISIBLE);
	    }
	   
    // WHAT
    // caption
	    // on forme la case correspondante
	    if (!c.getString(8).equals("")){
			    infoWhatCaption.setTextSize(25);
			 	infoWhatCaption.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			 	infoWhatCaption.setText(c.getString(8));
		} 

    // COMMENTS
    // same procedure as before
	    if (!c.getString(9).equals("")){
	    	// Comments and text use size 20, smaller than the 25 used for the fields above.
	    	infoWhatComments.setTextSize(20);
		 	infoWhatComments.setText(c.getString(9));
		 	infoWhatComments.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    	}
    // TEXT
	    if (!c.getString(10).equals("")){
	    	infoText.setTextSize(20);
		 	infoText.setText(c.getString(10));
		 	infoText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
	    }
	}
   }
}
