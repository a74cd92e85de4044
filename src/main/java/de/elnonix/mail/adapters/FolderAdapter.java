/*
 * Fills the navigation drawer list with folder rows from a cursor, followed by one fixed row per
 * Communication value. selectLayoutIndex gives cursor rows either a plain layout or one with a
 * trash button, and they are bound from the cursor. Rows past the cursor are handled in getView
 * and bound from the Communication enum with a third layout. The row whose id equals mFolderId is
 * shown checked. Tapping the trash button of an emptyable folder asks for confirmation before an
 * EmptyFolderTask clears it.
 */
package de.elnonix.mail.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.elnonix.mail.R;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailDatabaseHelper;
import de.elnonix.mail.content.tasks.EmptyFolderTask;
import de.elnonix.mail.sync.Syncronizer;
import de.elnonix.mail.tracking.ClickTracking;
import de.elnonix.mail.utils.ViewHolder;
import de.elnonix.mail.widget.CheckableLinearLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FolderAdapter extends ConditionalCursorAdapter {

	private static final Logger LOG = LoggerFactory.getLogger("adapter_folder");
	private final MailDatabase mailDatabase;
	private final Syncronizer syncronizer;
	private final ClickTracking clickTracking;

	/**
	 * Fixed entries shown after the folder rows, in declaration order. The name of each value also
	 * serves as its selection id in mFolderId.
	 */
	public enum Communication {
		FNCLOUD(R.string.fnCloud_menu_item),
		HOTSPOT(R.string.communication_hotspot),
		CONTACT(R.string.communication_contact),
		RECOMMEND(R.string.communication_recommend),
		RATE(R.string.communication_rate),
		CUSTOMERSERVICE(R.string.communication_customer_help);

		private final int mTextResId;

		Communication(int textResId) {
			mTextResId = textResId;
		}

		public int getTextResId() {
			return mTextResId;
		}
	};

	private String mFolderId;

	public FolderAdapter(Context context, MailDatabase mailDatabase, Syncronizer synchronizer, ClickTracking clickTracking, Cursor c, String folderId) {
		super(context, c, false);
		this.mailDatabase = mailDatabase;
		this.syncronizer = synchronizer;
		this.clickTracking = clickTracking;
		mFolderId = folderId;
	}

	@Override
	public long getItemId(int position) {
		// Ids for fixed rows start at 10000 so they stay apart from cursor row ids. Example: with
		// 8 cursor rows, position 10 gets 10000 + 2 = 10002. Position 7 returns 20000 if that last
		// row's _id is OWN_FOLDERS, and 7 otherwise.
		long cursorLayAt = 10000L;
		if (mDataValid && mCursor != null) {
			int count = mCursor.getCount();
			if (position < count) {
				if (position == count - 1) {
					// Moves the shared cursor to the last row as a side effect.
					mCursor.moveToPosition(position);
					boolean ownFolder = "OWN_FOLDERS".equals(mCursor.getString(mCursor.getColumnIndex("_id")));
					if (ownFolder) {
						return 20000;
					} else {
						return position;
					}

				} else {
					return position;
				}
			} else {
				position -= count;
			}
		}
		return cursorLayAt + position;
	}

	@Override
	public int getCount() {
		// The six Communication entries are added after the cursor rows.
		return super.getCount() + Communication.values().length;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		final ViewHolder holder = (ViewHolder) view.getTag();

		// mFolderId must not be null, because equals is called on it for every row.
		String folderId = cursor.getString(cursor.getColumnIndex("folder_id"));
		((CheckableLinearLayout) view).setChecked(mFolderId.equals(folderId));

		String title = cursor.getString(cursor.getColumnIndex("title"));
		holder.get(android.R.id.text1, TextView.class).setText(title);

		boolean emptyable = cursor.getInt(cursor.getColumnIndex("emptyable")) == 1;
		LOG.debug("folder {} is emptyable {}", title, emptyable);
		// Emptyable rows use the trash layout and get a click listener on button1. Other rows show
		// the unseen count in text2, which is hidden when the count is zero or less.
		if (emptyable) {
			final String email = cursor.getString(cursor.getColumnIndex("email"));
			holder.get(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDeleteMailsConfirmationDialog(email, folderId, title);
				}
			});
		} else {
			int unseenMails = cursor.getInt(cursor.getColumnIndex("unseen"));
			TextView unseen = holder.get(android.R.id.text2, TextView.class);
			if (unseenMails > 0) {
				unseen.setVisibility(View.VISIBLE);
				unseen.setText(String.valueOf(unseenMails));
			} else {
				unseen.setVisibility(View.GONE);
			}
		}
	}

	private void bindView(View view, Communication communication) {
		ViewHolder holder = (ViewHolder) view.getTag();

		((CheckableLinearLayout) view).setChecked(mFolderId.equals(communication.toString()));
		holder.get(android.R.id.text1, TextView.class).setText(communication.getTextResId());

		// The divider is visible only on FNCLOUD, the first fixed row.
		holder.get(R.id.divider_static_items).setVisibility(communication.equals(Communication.FNCLOUD) ? View.VISIBLE : View.GONE);
	}

	@Override
	public int selectLayoutIndex(int position) {
		Cursor cursor = getCursor();
		if (cursor != null) {
			// inside the cursor: folder entry, with or without trash icon
			if (position < cursor.getCount()) {
				// Reading emptyable moves the cursor to this position.
				cursor.moveToPosition(position);

				boolean emptyable = cursor.getInt(cursor.getColumnIndex("emptyable")) == 1;
				if (emptyable) {
					return 1; // navigation_list_item_with_trash_icon
				} else {
					return 0; // navigation_list_item
				}

			} else {
				// outside the cursor? means the static entries, return new layout position...
				return 2; // navigation_list_item_static_content
			}
		} else {
			return 0;
		}
	}

	@Override
	public int[] getLayouts() {
		return new int[]{R.layout.navigation_list_item, R.layout.navigation_list_item_with_trash_icon, R.layout.navigation_list_item_static_content};
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		Cursor cursor = getCursor();
		int cursorLength = cursor != null ? cursor.getCount() : 0;

		if (position >= cursorLength) {
			if (convertView == null) {
				convertView = newViewForPosition(mContext, position, parent);
			}
			// Example: with 8 cursor rows, position 13 binds Communication.values()[5], which is
			// CUSTOMERSERVICE. A missing cursor counts as zero rows, so every position is treated
			// as a fixed entry.
			bindView(convertView, Communication.values()[position - cursorLength]);
			return convertView;
		} else {
			return super.getView(position, convertView, parent);
		}
	}

	@Override
	protected View newViewForPosition(Context context, int position, ViewGroup parent) {
		View view = super.newViewForPosition(context, position, parent);
		// Every layout gets a holder listing all four ids, and both bindView methods read it from
		// the tag.
		view.setTag(new ViewHolder(view, R.id.divider_static_items, android.R.id.text1, android.R.id.text2, android.R.id.button1));
		return view;
	}

	public void setSelectedFolder(String folderId) {
		mFolderId = folderId;
		// Redraws the list so the checked state moves to the new folder.
		notifyDataSetChanged();
	}

	public void showDeleteMailsConfirmationDialog(final String email, final String folderId, final String folderName) {

		final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button tracks the click and starts EmptyFolderTask. Both
				// buttons dismiss the dialog afterwards.
				switch (which) {

					case DialogInterface.BUTTON_POSITIVE:
						clickTracking.trackClick(R.array.track_drawer_select_trash);
						// Trigger the task that empty a folder's content
						String successText = mContext.getString(R.string.empty_folder_success, folderName);
						MailDatabaseHelper.runDatabaseTask(new EmptyFolderTask(mailDatabase, mContext.getContentResolver(),
								syncronizer, email, folderId, successText));
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						//No button clicked
						break;
				}
				dialog.dismiss();
			}
		};

		String message = mContext.getString(R.string.empty_folder_question, folderName);

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(message)
				.setPositiveButton(R.string.empty_folder_now, dialogClickListener)
				.setNegativeButton(R.string.cancel, dialogClickListener)
				.create()
				.show();
	}
}
