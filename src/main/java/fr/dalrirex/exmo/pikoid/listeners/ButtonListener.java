package fr.dalrirex.exmo.pikoid.listeners;

import android.view.View;

import fr.dalrirex.exmo.pikoid.R;
import fr.dalrirex.exmo.pikoid.Text;

/**
 * Boutons de Text : Same-as choisit une autre image dont copier le texte, OK sauvegarde.
 */
public class ButtonListener implements View.OnClickListener {

	private Text text;

	public ButtonListener(Text text) {
		this.text = text;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.ButtonSameAsText) {
			text.sameAs();
		} else if (v.getId() == R.id.ButtonOKText) {
			text.ok();
		}
	}
}
