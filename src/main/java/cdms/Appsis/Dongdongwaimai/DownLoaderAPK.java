package cdms.Appsis.Dongdongwaimai;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.util.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads an APK in the background into the app's external files folder while a dialog shows the
 * percentage done, then opens the system package installer on it. onPreExecute builds and shows
 * the dialog on the calling thread. doInBackground streams the file and posts each new percentage
 * through mhandler, which writes it into the dialog's text. onPostExecute either installs or
 * reports back; a back key press cancels the task and onCancelled reports back instead. The
 * listener's onSuccess is called after an install, a failed download, an exception while finishing
 * and a cancel, so callers use it as an end signal rather than a success signal.
 */
public class DownLoaderAPK extends AsyncTask<Integer, String, Integer> {
    private static final String APK_FILE_NAME = "DongdongWaimai.apk";
    private Context mContxt;
    private ProgressBar mProgress;
    private View view;
    private Dialog mDialog;
    private String downUrl;
    private LayoutInflater inflater;
    private TextView txt_alert_progress;
    private ApkUrlListener apkurlListener;

    public DownLoaderAPK(Context context, String Url, ApkUrlListener listener){
        mContxt = context;
        downUrl = Url;
        apkurlListener = listener;
        // The inflater is taken here, but the dialog view is only built in onPreExecute.
        inflater = LayoutInflater.from(mContxt);
    }

    @Override
    protected void onPreExecute() {
        mDialog = new Dialog(mContxt);

        view = inflater.inflate(R.layout.download_alert, null);
        txt_alert_progress = (TextView)view.findViewById(R.id.txt_alert_progress);
        mProgress = (ProgressBar)view.findViewById(R.id.progress);

        mDialog.setTitle("DOWNLOAD");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,	// 넓이 지정
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.addContentView(view, params);
        mDialog.show();
        // A cancelable dialog can also be closed by the system on back; mOnKeyListener
        // additionally cancels the task itself.
        mDialog.setCancelable(true);
        mDialog.setOnKeyListener(mOnKeyListener);
        super.onPreExecute();
    }
    @Override
    protected Integer doInBackground(Integer... params) {
        try {

            // A query parameter built from the current time makes every request URL different;
            // downUrl is expected to carry no query string of its own.
            String dUrl = downUrl+"?ver="+String.valueOf(System.currentTimeMillis());
            URL url = new URL(dUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            // the app's own folder, which other apps cannot write to
            File sdCardRoot = mContxt.getExternalFilesDir(null);
            File file = new File(sdCardRoot, APK_FILE_NAME);
            FileOutputStream fileOutput = new FileOutputStream(file);
            InputStream is = urlConnection.getInputStream();
            int totalSize = urlConnection.getContentLength();
            int downloadedSize = 0;
            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            // The cancel check lets a back-key cancel stop the copy after the current 1024-byte
            // read, instead of finishing the download.
            while ( (bufferLength = is.read(buffer)) != -1 && !isCancelled()) {
                downloadedSize += bufferLength;
                // Progress is the whole percentage of bytes so far against the Content-Length:
                // 512000 of 1024000 bytes gives 50.
                mProgress.setProgress((downloadedSize * 100) / totalSize);
                Message msg =mhandler.obtainMessage();
                Bundle bd = new Bundle();
                bd.putString("val",""+(downloadedSize * 100) / totalSize);
                msg.setData(bd);
                mhandler.sendMessage(msg);
                fileOutput.write(buffer, 0, bufferLength);
            }
            fileOutput.flush();
            fileOutput.close();
            is.close();
            // A completed stream returns its byte count, even 0, which onPostExecute treats as
            // success and installs.
            return downloadedSize;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (final NullPointerException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions; the null return is what onPostExecute
        // takes as failure.
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        try {
            if(mDialog != null)
            {
                mDialog.dismiss();
                // a failed download (null) installs nothing and hands back as the back key does
                if(result != null) installApk();
                else if(apkurlListener != null) apkurlListener.onSuccess();
            }
        } catch (final Exception e) {
            e.printStackTrace();
            if(apkurlListener != null)
                apkurlListener.onSuccess();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if(apkurlListener != null)
            apkurlListener.onSuccess();
    }

    /**
     * 등록한 키가 눌려졌을 때 실행되는 리스너.
     */

    private DialogInterface.OnKeyListener mOnKeyListener = new DialogInterface.OnKeyListener(){
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch(keyCode) {
                case KeyEvent.KEYCODE_BACK:{
                    mDialog.dismiss();
                    // onCancelled tells the listener once; no installer follows
                    cancel(true);
                    break;
                }
            }
            // Returning false leaves the key event unconsumed, so the dialog's own back handling
            // also runs.
            return false;
        }
    };



    /**
     * 설치 호출
     */
    private void installApk() {
        // 다운로드 경로
        File f = new File(mContxt.getExternalFilesDir(null), APK_FILE_NAME);
        // file 형식을 android에서 apk 형식으로 변경
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri = Uri.fromFile(f);
        intent.setDataAndType(apkUri,
                "application/vnd.android.package-archive");
        // onSuccess is called right after the installer is started, not once installation has
        // finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        mContxt.startActivity(intent);
        if(apkurlListener != null)
            apkurlListener.onSuccess();
    }

    public interface ApkUrlListener {
        public void onSuccess();
    }


    /**
     * The handler is created when the task is constructed and binds to that thread's looper. The
     * task must be built on the UI thread for the text update in handleMessage to run there.
     */
    private Handler mhandler = new Handler()
    {
        // 핸들러로 메세지를 받았을때...
        @Override
        public void handleMessage(Message msg)
        {
            CLog.write("val ###="+msg.getData().getString("val"));
						// Shows the percentage as text out of 100, so a value of 50 reads 50/100.
						txt_alert_progress.setText(msg.getData().getString("val") + "/100");

        }
    };
}
