package fr.dalrirex.exmo.pikoid.provider;

import android.net.Uri;

/**
 * L'annotation d'une image de la galerie : une ligne par image, de meme _id que dans le MediaStore.
 */
public final class PikoidItem {

	public static final Uri CONTENT_URI = Uri.parse("content://fr.dalrirex.exmo.pikoid.provider/pikoiditem");
}
