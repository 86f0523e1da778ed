/*
 * Runs dump uploads on its own thread: run() reads the configured upload type and sends either
 * each listed file or one in-memory body to serverUrl through HttpUploader or SocketUploader.
 * Header and footer set through the chained setters are passed to every uploader it creates. After
 * each attempt it reports the file path or body to the caller's Handler.Callback, unless the
 * attempt failed and the keep-file option is on. The callback is called directly on this worker
 * thread, so it must not touch UI objects. Errors are logged, not rethrown.
 */
package io.ralvotro.core.dump;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.util.LogOption.Type;
import io.ralvotro.core.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.security.GeneralSecurityException;

public class DataUploadTask extends Thread {
	private final String TAG = "DataUploadTask";
	private Context mContext;
	/**
	 * Paths read from disk one by one; used only when body is null, which is the case after the
	 * file-list constructor.
	 */
	private String[] fileList;
	private String serverUrl;
	private String header;
	/**
	 * A non-null body selects the single in-memory upload in both upload methods.
	 */
	private String body;
	private String footer;
	/**
	 * Result of the latest attempt; overwritten for each file, so it never carries a previous
	 * file's success forward.
	 */
	private boolean isUploaded;

	private Handler.Callback uploadCallback;

	public DataUploadTask(Context context, String serverUrl, String body,
			Handler.Callback callback) {
		mContext = context;
		this.serverUrl = serverUrl;
		this.body = body;
		this.uploadCallback = callback;
	}

	public DataUploadTask(Context context, String serverUrl, String[] fileList,
			Handler.Callback callback) {
		mContext = context;
		this.serverUrl = serverUrl;
		this.fileList = fileList;
		this.uploadCallback = callback;
	}

	public void httpUpload() {
		// The file-list constructor leaves body null; a body constructor given a null body reaches
		// the loop with a null fileList and throws, which run() catches and logs.
		if (body == null) {
			for (String filename : fileList) {
				// All names are logged before any upload starts, so the log shows the full batch
				// even if an early file fails.
				Logger.d("Common", Type.DATA_UPLOAD, TAG, filename);
			}

			for (String filename : fileList) {
				// Reset before each file so that an exception, which skips the assignment below,
				// leaves the attempt marked as failed.
				isUploaded = false;
				Logger.e("Common", Type.DATA_UPLOAD, "ThreadName", Thread.currentThread().getName());
				try {
					// A new uploader per file, each with a fresh stream; a missing file throws
					// FileNotFoundException, an IOException, so the file is logged and counted as
					// failed.
					isUploaded = new HttpUploader(header, body, footer).uploadTask(serverUrl,
							new FileInputStream(new File(filename)));
				} catch (MalformedURLException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
				} catch (ProtocolException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
				} catch (UnsupportedEncodingException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
				} catch (GeneralSecurityException e){
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
				}

				// A message goes out on success, or on failure when keep-file-at-fail is off.
				// Example: three files where the second fails with the option on yields messages
				// for files one and three only.
				if (isUploaded || !CoreContext.getInstance().getOption().getKeepFileAtUploadFail()) {
					Message message = new Message();
					message.what = 0;
					message.obj = filename;
					// Called synchronously rather than posted to a Handler, so a slow callback
					// delays the next file.
					uploadCallback.handleMessage(message);
				}
			}
		} else {
			try {
				// getBytes() encodes with the platform default charset.
				ByteArrayInputStream dataStream = new ByteArrayInputStream(body.getBytes());
				isUploaded = new HttpUploader(header, body, footer).uploadTask(serverUrl,
						dataStream);
			} catch (MalformedURLException e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
			} catch (ProtocolException e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
			} catch (UnsupportedEncodingException e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
			} catch (IOException e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
			} catch (GeneralSecurityException e){
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
			}
			if (isUploaded || !CoreContext.getInstance().getOption().getKeepFileAtUploadFail()) {
				Message message = new Message();
				message.what = 0;
				// The body string itself is the message object, so the callback can tell which
				// payload finished.
				message.obj = body;
				uploadCallback.handleMessage(message);
			}
		}
	}

	public void onPostExecute(String str) {
		Logger.d("Common", Type.DATA_UPLOAD, TAG, "complete to upload dump data");
	}

	@Override
	public void run() {
		Logger.d("Common", Type.DATA_UPLOAD, TAG, "Prepare to upload dump data");
		try {
			// Only the exact string "http" selects HTTP; any other value uses sockets, and a null
			// type throws and is caught below.
			if (CoreContext.getInstance().getOption().getUploadType().equals("http")) {
				httpUpload();
			}
			else {
				socketUpload();
			}
		} catch (Exception e) {
			Logger.e("Common", Type.DATA_UPLOAD, TAG, "Error to upload dump data");
		}
		// Runs after success and after a caught error alike; the argument is ignored.
		onPostExecute("");
	}

	/**
	 * Returns this for chaining; header and footer must be set before start(), since the upload
	 * thread reads them when creating each uploader.
	 */
	public DataUploadTask setFooter(String footer) {
		this.footer = footer;
		return this;
	}

	public DataUploadTask setHeader(String header) {
		this.header = header;
		return this;
	}

	/**
	 * Same flow as httpUpload with SocketUploader; an exception not caught here ends the file
	 * loop, skipping the remaining files, and is logged by run().
	 */
	public void socketUpload() {
		if (body == null) {
			for (String filename : fileList) {
				Logger.d("Common", Type.DATA_UPLOAD, TAG, filename);
			}

			for (String filename : fileList) {
				isUploaded = false;
				try {
					isUploaded = new SocketUploader(header, body, footer).uploadTask(serverUrl,
							new FileInputStream(new File(filename)));
				} catch (MalformedURLException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
				} catch (ProtocolException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
				} catch (UnsupportedEncodingException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
				}

				if (isUploaded || !CoreContext.getInstance().getOption().getKeepFileAtUploadFail()) {
					Message message = new Message();
					message.what = 0;
					message.obj = filename;
					uploadCallback.handleMessage(message);
				}
			}
		} else {
			try {
				ByteArrayInputStream dataStream = new ByteArrayInputStream(body.getBytes());
				isUploaded = new SocketUploader(header, body, footer).uploadTask(serverUrl,
						dataStream);
			} catch (MalformedURLException e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
			} catch (ProtocolException e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
			} catch (UnsupportedEncodingException e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
			} catch (IOException e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				Logger.e("Common", Type.DATA_UPLOAD, TAG, sw.toString());
			}
			if (isUploaded || !CoreContext.getInstance().getOption().getKeepFileAtUploadFail()) {
				Message message = new Message();
				message.what = 0;
				message.obj = body;
				uploadCallback.handleMessage(message);
			}
		}
	}
}
