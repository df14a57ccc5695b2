/*
 * Shows every quote loaded into GlobalVariable as a horizontal list of pictures. When one is
 * tapped, it records that picture's drawable resource id as the session letter and opens
 * LetterActivity. The quote list is read only once, in onCreate, so it must already be filled when
 * this screen is created.
 */
package misaza.mobi.tieuthuyetcamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import misaza.mobi.tieuthuyetcamera.global.GlobalVariable;
import misaza.mobi.tieuthuyetcamera.structure.Structure;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

public class ChooseActivity extends Activity {
	private HListView listLetter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_letter);
		
		listLetter = (HListView) findViewById(R.id.listLetter);
		listLetter.setHeaderDividersEnabled(true);
		listLetter.setFooterDividersEnabled(true);
		ArrayList<ContentLetter> list = new ArrayList<ContentLetter>();
		// One letter per quote: its picture is the drawable named by file_anh.
		for (Structure.TrichDan trichdan : GlobalVariable.getList_trichdan()) {
			ContentLetter letter = new ContentLetter();
			// getIdentifier returns 0 when no drawable has that name, so a quote whose picture is
			// missing gets image 0 rather than an error.
			letter.image = getResources().getIdentifier(trichdan.file_anh, "drawable", getPackageName());
			letter.name = trichdan.trich_dan;
			list.add(letter);
		}
		final LetterAdapter mAdapter = new LetterAdapter(this, R.layout.item_choose_letter, list); 
		listLetter.setAdapter(mAdapter);
		listLetter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getApplicationContext(), LetterActivity.class);
				// Only the resource id reaches LetterActivity, and it goes through GlobalVariable
				// rather than the intent. The position indexes list directly because the adapter
				// was built from it in the same order.
				GlobalVariable.setSessionLetter(list.get(position).image);
				startActivity(i);
			}
		});
		
	}
	
	
	/**
	 * Row data for LetterAdapter: a drawable id and the quote text shown with it.
	 */
	public class ContentLetter{
		public int image;
		public String name;
	}
}
