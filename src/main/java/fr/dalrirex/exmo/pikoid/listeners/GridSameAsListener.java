/*
 * A tap in a grid started for a result returns RESULT_OK with that picture's CONTENT_URI/<id> as
 * data and closes the grid.
 */
package fr.dalrirex.exmo.pikoid.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import fr.dalrirex.exmo.pikoid.GridPictures;
import fr.dalrirex.exmo.pikoid.provider.PikoidItem;

/**
 * Grille ouverte par Text.sameAs : l'image choisie est rendue a l'appelant et la grille se ferme.
 */
public class GridSameAsListener implements AdapterView.OnItemClickListener {

	private GridPictures grid;

	public GridSameAsListener(GridPictures grid) {
		this.grid = grid;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.setData(Uri.withAppendedPath(PikoidItem.CONTENT_URI, grid.getImageAdapterGrid().imagesUriId.get(position)));
		// The result is set before finish() so that the caller receives it in its result callback.
		grid.setResult(Activity.RESULT_OK, data);
		grid.finish();
	}
}
