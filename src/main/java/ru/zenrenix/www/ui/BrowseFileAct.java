/*
 * Lets the user walk the file system and pick a file, returning its path to the caller. show
 * starts the activity for a result. update lists the directory in curPath into list, sorts it and
 * refreshes the ListAdapter. Tapping a readable directory changes curPath and lists again, while
 * tapping a file sets RESULT_OK with the path under the "file" extra and finishes. curPath is
 * saved in onSaveInstanceState, so the same directory reopens after recreation.
 */
package ru.zenrenix.www.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;

public class BrowseFileAct extends CommonAct {
	private ListView listView = null;
	private ArrayList<Elem> list = new ArrayList<Elem>();
	private Activity context = null;
	private String curPath = "/sdcard/";
	private ListAdapter listAdapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(Preferences.getTheme());
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		if (Preferences.getNoScreenTimeout())
		{
			final Window win = getWindow();
			win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		context = this;
		
		// Preset to cancelled, so leaving by any route other than choosing a file reports
		// RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		setContentView(R.layout.simple_list);
		listView = (ListView)findViewById(R.id.linearLayout);
		listView.setAdapter(listAdapter = new ListAdapter());
		listView.setOnItemClickListener(new ListOnItemClickListener());

		if (savedInstanceState != null) {
			curPath = savedInstanceState.getString("curPath");
		}
		update();
	}
	
	private void update() {
		list.clear();
		File root = new File(curPath);
		File[] files = root.listFiles();

		// listFiles returns null when curPath is unreadable or is not a directory; the browser
		// then falls back to "/" and, if even that fails, to an empty listing.
		if (files == null) {
			root = new File(curPath = "/");
			files = root.listFiles();
			if (files == null) {
				files = new File[0];
			}
		}
		
		// Adds a ".." entry for the parent everywhere except at "/", marked readable so it can
		// always be tapped; it is sorted along with the other directories.
		if (!curPath.equals("/")) {
			Elem elem = new Elem();
			elem.name = "..";
			elem.isDir = true;
			elem.path = root.getParent();
			elem.canRead = true;
			list.add(elem);			
		}
		int count = files.length;
		for (int i=0; i<count; i++) {
			File file = files[i];
			Elem elem = new Elem();
			elem.name = file.getName();
			elem.isDir = file.isDirectory();
			elem.path = file.getPath();
			elem.canRead = file.canRead();
			list.add(elem);
		}
		if (list.size() > 1) {
			sort(0, list.size()-1);
		}
		listAdapter.notifyDataSetChanged();
		listView.setSelection(0);
		
		((TextView)findViewById(R.id.tv_caption)).setText(curPath);
	}
	
	// quicksort: directories first, then by name ignoring case
	private void sort(int l, int r) {
		// Partitions around the middle element, recursing on the left part while the outer loop
		// carries on with the right part.
		int i;
		do {
			i = l;
			int j = r;
			Elem p = list.get((l + r) / 2);
			do {
				while (sortCompare(list.get(i), p) < 0)
					i++;
				while (sortCompare(list.get(j), p) > 0)
					j--;
				if (i <= j) {
					// Swaps elements i and j in one statement: the inner set stores list[j] at i
					// and returns the old list[i], which the outer set then stores at j.
					list.set(j, list.set(i, list.get(j)));
					i++;
					j--;
				}
			} while (i <= j);
			if (l < j)
				sort(l, j);
			l = i;
		} while (i < r);
	}
	
	private int sortCompare(Elem a, Elem b) {
		// Returns a negative value when a sorts first: two directories or two files compare by
		// name ignoring case, and otherwise the directory comes first.
		if (a.isDir && b.isDir || !a.isDir && !b.isDir)
			return a.name.compareToIgnoreCase(b.name);
		else if (a.isDir)
			return -1;
		else
			return 1;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle out) {
		super.onSaveInstanceState(out);
		out.putString("curPath", curPath);
	}
	
	private class Elem {
		public boolean isDir;
		public boolean canRead;
		public String name;
		public String path;
	}
	
	private class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.simple_list_1row, null);
			}
			
			TextView tv = ((TextView)convertView.findViewById(R.id.text));
			
			// Directories are shown in brackets and greyed out when unreadable; files are always
			// shown enabled.
			if (list.get(position).isDir) {
				tv.setText("[ "+list.get(position).name+" ]");
				tv.setEnabled(list.get(position).canRead);
			} else {
				tv.setText(list.get(position).name);
				tv.setEnabled(true);
			}
			return convertView;
		}
	}
	
	private class ListOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Ignores positions beyond the list, and a tap on an unreadable directory does
			// nothing.
			if (position < list.size()) {
				Elem elem = list.get(position);
				if (elem.isDir) {
					if (elem.canRead) {
						curPath = elem.path;					
						update();
					}
				} else {
					Intent data = new Intent();
					data.putExtra("file", elem.path);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		}
	}
	
	/**
	 * Returns false instead of throwing when no activity can handle the intent; the result comes
	 * back to the caller with request code 0.
	 */
	public static boolean show(final Activity activity) {
		try {
			activity.startActivityForResult(new Intent(activity, BrowseFileAct.class), 0);
			return true;
		} catch (ActivityNotFoundException exception) {
			return false;
		}
	}
}
