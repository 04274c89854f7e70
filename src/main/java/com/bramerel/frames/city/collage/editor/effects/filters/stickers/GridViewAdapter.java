/*
 * Supplies a grid with one cell per image file path. Each cell shows the decoded image and three
 * action icons. Delete and wallpaper each open a yes/no dialog: confirming delete removes the
 * file, starts ViewActivity and toasts the result, while confirming wallpaper decodes the file
 * again and passes it to WallpaperManager. Share sends the file through a FileProvider URI in a
 * send chooser. Each click handler captures its cell's position and acts on the path at that index
 * when tapped.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GridViewAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Image paths indexed by grid position; may be null, which getCount reports as zero cells.
	 */
	String filepath[];
	/**
	 * Static, so all adapters share one inflater, and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Holds only the bitmap most recently decoded by getView and is overwritten on every call.
	 */
	private Bitmap bmp;
	/**
	 * Set only by createImageFromBitmap, first to the folder and then to the full file name.
	 */
	private String pathfile;
	Context mContext;

	public GridViewAdapter(Activity a, String filepath[]) {
		activity = a;
		this.filepath = filepath;
		mContext = a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Reading the length of a null array throws, and the catch leaves i at 0, so the grid shows no
	 * cells.
	 */
	public int getCount() {

		int i = 0;
		try {
			i = filepath.length;
		} catch (Exception e) {
		}
		return i;

	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled cell is reused as is, and a new one is inflated only when none is given.
		if (convertView == null)
			vi = inflater.inflate(R.layout.adapter_item, null);

		ImageView imageview = (ImageView) vi.findViewById(R.id.icon);
		ImageView imgWallpaper = (ImageView) vi
				.findViewById(R.id.icon_wallpaper);
		ImageView imgDelete = (ImageView) vi.findViewById(R.id.icon_delete);
		ImageView imgShare = (ImageView) vi.findViewById(R.id.icon_share);
		try {
			// decodeFile returns null for an unreadable file, and setting null clears the image,
			// so a recycled cell does not keep its old picture; running out of memory is caught so
			// the other cells still draw.
			bmp = BitmapFactory.decodeFile(filepath[position]);
			imageview.setImageBitmap(bmp);
		} catch (OutOfMemoryError e) {

			e.printStackTrace();
		}
		imgDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// The path is read when delete is tapped, using the position captured for this
					// cell.
					final File file = new File(filepath[position]);
					android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(
							mContext);

					alert.setTitle("Delete Image");
					alert.setMessage("Do you want to Delete permentely");

					alert.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									boolean deleted = file.delete();
									// Any failure to start ViewActivity is ignored, and the toast
									// is still shown.
									try {
										Intent i = new Intent(mContext,
												ViewActivity.class);
										mContext.startActivity(i);
									} catch (Exception e) {
									}
									Toast.makeText(mContext,
											deleted ? "Deleted Successfully" : "Not Deleted",
											Toast.LENGTH_SHORT).show();
								}
							});

					alert.setNegativeButton("NO",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							});

					alert.create().show();

				} catch (Exception e) {
				}
			}
		});
		imgWallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				final WallpaperManager wm = WallpaperManager.getInstance(mContext);

				try {

					AlertDialog.Builder alert = new AlertDialog.Builder(
							mContext);

					alert.setTitle("Wallapaper Image");
					alert.setMessage("Do you want to set this Image Wallpaper ");
					alert.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Bitmap bitmap = BitmapFactory
											.decodeFile(filepath[position]);
									try {

										// An IOException from setting the wallpaper is dropped
										// without any message to the user.
										wm.setBitmap(bitmap);
									} catch (IOException ignored) {
									}

								}
							});

					alert.setNegativeButton("NO",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							});

					alert.create().show();

				} catch (Exception e) {
				}
			}
		});
		imgShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/*");
					shareIntent.putExtra(Intent.EXTRA_SUBJECT,
							"City Photo Frames - Photo Editor App");
					shareIntent
							.putExtra(
									Intent.EXTRA_TEXT,
									"Find your City Photos using City Photo Frames - Photo Editor App.\n Download from Play Store : "
											+ "https://play.google.com/store/apps/details?id="
											+ "com.bramerel.frames.city.collage.editor.effects.filters.stickers");
					File file = new File(filepath[position]);
					// getUriForFile throws if no provider with this authority is declared or the
					// file lies outside its paths, and the catch then drops the share silently.
					Uri photoURI = FileProvider.getUriForFile(mContext,
							mContext.getPackageName() + ".provider", file);
					shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
					mContext.startActivity(Intent.createChooser(shareIntent,
							"Share Image via"));
				} catch (Exception exception) {
				}
			}
		});

		try {
			bmp = BitmapFactory.decodeFile(filepath[position]);
			imageview.setImageBitmap(bmp);
		} catch (Exception | OutOfMemoryError e) {

			e.printStackTrace();
		}
		return vi;
	}

	/**
	 * Compresses the bitmap to JPEG at quality 40 in memory, then writes it to a folder on
	 * external storage, creating the folder if it is missing; for example, a clock reading of
	 * 12345 ms gives the name CityPhotoFrames/12345.jpeg.
	 */
	public void createImageFromBitmap(Bitmap bitmap) {

		try {

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

			pathfile = Environment.getExternalStorageDirectory()
					+ "/CityPhotoFrames/";

			File wallpaperDirectory = new File(pathfile);

			try {
				if (!wallpaperDirectory.exists()) {
					wallpaperDirectory.mkdirs();
				}
			} catch (Exception e) {

			}

			pathfile = pathfile + System.currentTimeMillis() + ".jpeg";

			File f = new File(pathfile);
			// A file with the same name is deleted first, so createNewFile starts from an empty
			// file.
			if (f.exists()) {
				f.delete();
			}
			f.createNewFile();

			FileOutputStream fo = new FileOutputStream(f);
			try {
				fo.write(bytes.toByteArray());
			} finally {
				// The stream is closed even if the write throws; any exception skips the success
				// toast without notice.
				fo.close();
			}

			Toast.makeText(mContext, "Image Saved Successfully",
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {

		}
	}
}
