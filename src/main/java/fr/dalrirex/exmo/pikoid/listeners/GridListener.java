/*
 * Turns a tap on a grid cell into a two-choice dialog whose pick starts Text or ImageProperties
 * with that picture's PikoidItem URI as data. The tapped position indexes the adapter's
 * imagesUriId list, so that list must follow the grid's cell order.
 */
package fr.dalrirex.exmo.pikoid.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import fr.dalrirex.exmo.pikoid.GridPictures;
import fr.dalrirex.exmo.pikoid.ImageProperties;
import fr.dalrirex.exmo.pikoid.R;
import fr.dalrirex.exmo.pikoid.Text;
import fr.dalrirex.exmo.pikoid.provider.PikoidItem;

/**
 * Un clic sur une image propose de l'annoter (Text) ou d'en voir les proprietes (ImageProperties).
 */
public class GridListener implements AdapterView.OnItemClickListener {

	private GridPictures grid;

	public GridListener(GridPictures grid) {
		this.grid = grid;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, position 1 holding id "2" gives .../pikoiditem/2, the CONTENT_URI/<id> form
		// that the provider reads and updates.
		final Uri uriPikoidItem = Uri.withAppendedPath(PikoidItem.CONTENT_URI,
				grid.getImageAdapterGrid().imagesUriId.get(position));
		CharSequence[] choices = {grid.getText(R.string.menu_annot), grid.getText(R.string.menu_properties)};
		new AlertDialog.Builder(grid).setItems(choices, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 is the first choice, annotation; index 1, the properties entry, opens
				// ImageProperties.
				Intent i = new Intent(grid, which == 0 ? Text.class : ImageProperties.class);
				i.setData(uriPikoidItem);
				grid.startActivity(i);
			}
		}).show();
	}
}
