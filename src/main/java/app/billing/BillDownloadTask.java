package app.billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into a new PDF under TrustBasedBill with a progress dialog, then shows a message
 * whose OK leads back to the dashboard, or a failure message when the file or the download fails.
 */
public final class BillDownloadTask extends AsyncTask<Void, Void, Void> {
    public final String url;

    /**
     * Held for the whole task. It must be an Activity, because onPostExecute casts it to one.
     */
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public File outputFile = null;
    public ProgressDialog progressDialog;

    public BillDownloadTask(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public final File createPdfFile() throws IOException {
        File file = new File(Environment.getExternalStorageDirectory().toString(), "/TrustBasedBill");
        try {
            file.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name is Bill_ plus the current time in milliseconds, then a random part and .pdf.
        return File.createTempFile("Bill_" + System.currentTimeMillis(), ".pdf", file);
    }

    @Override
    public void onPreExecute() {
        // Created on the UI thread before the download starts. onPostExecute dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);

        progressDialog.show();
        try {
            this.outputFile = this.createPdfFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void ... voids) {
        if (outputFile == null) return null;
        try {
            URL url = new URL(network.NetworkClient.resolve(this.url));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // this will be used to read the data from the server
            InputStream inputStream = connection.getInputStream();
            // this will be used to write the downloaded data into the file we
            // created
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            connection.getContentLength();
            // create a buffer...
            byte[] buffer = new byte[1024 * 1024];// 1 MB buffer size
            int bufferLength = 0;

            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();
        } catch (IOException e) {
            // A failed download (an error status throws too) leaves no partial file behind.
            e.printStackTrace();
            outputFile.delete();
            outputFile = null;
            return null;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (outputFile == null) {
            DialogUtil.showTitledDialog("Alert!", "Download Failed!", context);
            return;
        }
        DialogUtil.showMessageDialog("Bill Download Successfully!\n Internal Storage/TrustBasedBill", (Activity)context);
    }
}
