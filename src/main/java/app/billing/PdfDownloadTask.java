package app.billing;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Window;

import com.alroro.dhbvntrustbilling.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into a new PDF under PowerBills on external storage, then shows a titled success
 * dialog, or a failure dialog when the file or the download fails.
 */
public final class PdfDownloadTask extends AsyncTask<Void, Void, Void> {
    /**
     * Static, so all instances share it. Each constructor call overwrites it with the caller's
     * dialog.
     */
    public static Dialog progressDialog;

    public Context context;
    public String url;

    public File outputFile = null;
    public String fileNamePrefix;

    public PdfDownloadTask(Dialog dialog, String url, Context context, String fileNamePrefix) {
        PdfDownloadTask.progressDialog = dialog;
        this.url = url;
        this.context = context;
        this.fileNamePrefix = fileNamePrefix;
    }

    @Override
    public void onPreExecute() {

        // A dialog is built and shown only when the caller passed null. A passed-in dialog is used
        // as is.
        if (progressDialog == null) {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.progress);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        File file = new File(Environment.getExternalStorageDirectory().toString(), "/PowerBills");
        try {
            // mkdir returns false instead of throwing when the folder exists, so an existing
            // folder is reused.
            file.mkdir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // createTempFile adds a random part between prefix and suffix, so every download gets
            // a new file. If this throws, outputFile stays null and the download is reported failed.
            outputFile = File.createTempFile(fileNamePrefix, ".pdf", file);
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
            // read returns -1 at end of stream, and the loop stops on any count not above zero.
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
        progressDialog.dismiss();
        super.onPostExecute(result);
        if (outputFile == null) {
            DialogUtil.showTitledDialog("Alert!", "Download Failed!", context);
            return;
        }
        DialogUtil.showTitledDialog("Success", (fileNamePrefix.contains("Receipt")? "Receipt Download Successfull!\n Internal Storage/PowerBills" :
                        "Bill Download Successfull!\n Internal Storage/PowerBills"),
                context);
    }
}
