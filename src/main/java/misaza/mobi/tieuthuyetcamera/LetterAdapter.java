/*
 * Binds the chooser's ContentLetter items to rows inflated from the layout passed in, setting each
 * row's image from the item's drawable id and its name text.
 */
package misaza.mobi.tieuthuyetcamera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each letter of the chooser as its image with its name below.
 */
public class LetterAdapter extends ArrayAdapter<ChooseActivity.ContentLetter> {
	/**
	 * The layout getView inflates when the list has no row to reuse.
	 */
	private final int resource;

	public LetterAdapter(Context context, int resource, List<ChooseActivity.ContentLetter> list) {
		super(context, resource, list);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds the image and name views, so only a new row is inflated;
		// attachToRoot false leaves adding it to the list itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		ChooseActivity.ContentLetter letter = getItem(position);
		((ImageView) convertView.findViewById(R.id.image)).setImageResource(letter.image);
		((TextView) convertView.findViewById(R.id.name)).setText(letter.name);
		return convertView;
	}
}
