/*
 * Renders FcmMessage rows with title, message and date over the list passed in, keeping the
 * caller's own list object so the caller's changes show after notifyDataSetChanged. Each row has a
 * delete icon that removes the database row and the list entry. Rows whose sender looks like an
 * image URL show the image through Glide. Tapping the image starts DownloadFromURL, which saves
 * the file to external storage under a progress dialog and then opens it in a viewer through
 * FileProvider.
 */
package com.melbevel.zonenew.mobile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.List;

public class LazyAdapter extends BaseAdapter {
	private Context activity;
	private List<FcmMessage> data;
	private ProgressDialog progressDialog;

	private FcmMessageDataSource gcmMessageDataSource;
	/**
	 * Static, so each new adapter overwrites it with an inflater from its own context.
	 */
	private static LayoutInflater inflater = null;
	private String adaptview = "";
	String TAG = "LazyAdapter";

	public LazyAdapter(Context a, LinkedList<FcmMessage> d, String adaptview) {
		activity = a;
		data = d;
		this.adaptview = adaptview;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself, not the message, and getItemId does the same.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		// New rows get a holder stored as the view tag; recycled rows reuse it and skip the
		// findViewById calls.
		if (null == convertView) {
			vi = inflater.inflate(R.layout.list_row, parent, false);

			holder = new ViewHolder();
			holder.titleTV = (TextView) vi.findViewById(R.id.titleTxt);
			holder.messageTV = (TextView) vi.findViewById(R.id.messageTxt);
			holder.dateTimeTV = (TextView) vi.findViewById(R.id.arrivedTime);
			holder.imgvv = (ImageView) vi.findViewById(R.id.img);
			holder.imgdelete = (ImageView) vi.findViewById(R.id.imgdelete);
			
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		FcmMessage gcmMessage = (FcmMessage) data.get(position);
		
		
		 String joint = gcmMessage.getTitle().trim();
		  holder.titleTV.setText(joint);
		 
		  String sendimg = gcmMessage.getSender();
		  String msggss = gcmMessage.getMessage();
		  Log.e(TAG,"msgg : "+msggss);
		  holder.messageTV.setText(msggss);
		 holder.dateTimeTV
		 .setText(gcmMessage.getDateTime() + "");
		
		// position and gcmMessage are the values captured at bind time. The row is deleted by its
		// id, and the list entry by that position. A data source is opened for each delete and
		// closed after it.
		holder.imgdelete.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Any exception is swallowed; if deletemsg throws, the list entry is not removed
				// and the row stays visible.
				try {
							
							int id = gcmMessage.getId();
							
						
							if(gcmMessageDataSource==null){
								gcmMessageDataSource=new FcmMessageDataSource(activity);
								gcmMessageDataSource.open();
							}
							
							gcmMessageDataSource.deletemsg(id);
							gcmMessageDataSource.close();
							gcmMessageDataSource = null;
							
							data.remove(position);
							notifyDataSetChanged();
				
				} catch (Exception e) {
					
				}
				
			}
		});
		
		// senders longer than 5 characters are treated as image URLs
		if (sendimg.length() > 5) {
			holder.imgvv.setVisibility(View.VISIBLE);
			
		

	String str = "";
	try {
		// For a sender such as "abc/def/x.png", str becomes "x.png", whose length 5 is over 1, so
		// the image loads. A sender with no "/" leaves str empty, and one ending in "/" gives an
		// empty str; both hide the image.
		if(sendimg.contains("/")){
		str = sendimg.substring(
		        sendimg.lastIndexOf("/") + 1, sendimg.length()).trim();
		}
	  
	  if(str.length()>1)
	  {
	  Glide.with(activity).load(sendimg).into(holder.imgvv);
	  
	  }
	  else
	  {
		  holder.imgvv.setVisibility(View.GONE);	  
	  }
	} catch (Exception e1) {
		try {
			holder.imgvv.setVisibility(View.GONE);
			e1.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
		
	// Sets the same message text already set earlier in this method.
	try {
		holder.messageTV.setText(gcmMessage.getMessage());
		} catch (Exception e) {
		e.printStackTrace();
		}
		
		}
	else
	{
		holder.imgvv.setVisibility(View.GONE);	
		holder.messageTV
		 .setText(gcmMessage.getMessage());
	}
	
	// Set on every row; when the image is GONE it cannot be tapped.
	holder.imgvv.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		String sendimg = gcmMessage.getSender();

		try {
		DownloadFromURL dd = new DownloadFromURL();

		// On API 11 and later the thread pool executor lets several downloads run at once rather
		// than one after another.
		if (Build.VERSION.SDK_INT >= 11) {
		dd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[] { sendimg });
		} else {
			dd.execute(new String[] { sendimg });
		}

		} catch (Exception e) {

		}

		}
		});


		return vi;
	}

	public class ViewHolder {
		public TextView titleTV;
		public TextView messageTV;
		public TextView dateTimeTV;

		public ImageView imgvv;
		public ImageView imgdelete;
	}

	/**
	 * The progress dialog is shown before the work starts, and percentages are published while
	 * reading. The result is the URL on success and null on any failure. Every download writes the
	 * same file name, so each one replaces the previous image.
	 */
	private class DownloadFromURL extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			onCreateDialog1(0);
		}

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				// this will be useful so that you can show a tipical 0-100%
				// progress bar
				int lenghtOfFile = conection.getContentLength();

				// download the file
				InputStream input = new BufferedInputStream(url.openStream(),
						8192);

				// Output stream
				OutputStream output = new FileOutputStream(Environment
						.getExternalStorageDirectory().toString()
						+ "/downloadedfile.jpg");

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					// After this onProgressUpdate will be called
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					// writing data to file
					output.write(data, 0, count);
				}

				// flushing output
				output.flush();

				// closing streams
				output.close();
				input.close();
				return f_url[0];

			} catch (Exception e) {
				Log.e("Error: ", e.getMessage());

			}

			return null;
		}

		/**
		 * The string percentages from doInBackground are parsed back to ints for the bar, whose
		 * maximum is 100.
		 */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage

			progressDialog.setProgress(Integer.parseInt(progress[0]));

		}

		/**
		 * Also runs after a failed download, which doInBackground reports as null; then nothing is
		 * opened.
		 */
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after the file was downloaded

			progressDialog.dismiss();
			if (file_url == null) {
				return;
			}

			// open the downloaded image in a viewer
			try {

				String imagePath = Environment.getExternalStorageDirectory()
						.toString() + "/downloadedfile.jpg";

				File file = new File(imagePath);

				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The authority is the package name plus ".fileprovider", which must match the
				// provider the app declares; the read grant lets the viewer open the content URI.
				intent.setDataAndType(
						FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
						"image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Only id 0 builds the dialog and stores it in progressDialog, which onProgressUpdate and
	 * onPostExecute use; any other id returns null and leaves the field unchanged.
	 */
	protected Dialog onCreateDialog1(int id) {
		switch (id) {
		case 0:

			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage("File is Downloading. Please wait...");
			progressDialog.setIndeterminate(false);
			progressDialog.setMax(100);
			
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCancelable(true);

			progressDialog.show();
			return progressDialog;
		default:
			return null;
		}
	}

}
