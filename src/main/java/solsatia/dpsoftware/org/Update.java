/*
 * Checks a remote text file for a newer release and reports the result through Info's fields.
 * update() first tests connectivity and, when there is none, alerts and sets Info.condizione to 0.
 * Otherwise checkUpdate downloads the file on a new thread, keeps it in html, and sets
 * Info.condizione to 2 when up to date or 1 when an update is found, appending a message to
 * Info.stringaInfo. A failure sets condizione to 0 and shows the exception in an alert on the UI
 * thread. downloadAPK hands the package link to an ACTION_VIEW intent.
 */
package solsatia.dpsoftware.org;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public class Update extends Activity
{
    static String html="";
    
    /**
     * The check itself; update() runs it on a new thread each time.
     */
    static Runnable checkUpdate=new Runnable()
    {
        public void run()
        {
            try
            {
                final URL updateURL=new URL("https://downloads.example/app/update_android.txt");
                InputStream in=updateURL.openConnection().getInputStream();
                BufferedInputStream buffer=new BufferedInputStream(in, 8000);
                final ByteArrayBuffer baf=new ByteArrayBuffer(50);
                int current;
                while ((current=buffer.read())!=-1) baf.append((byte)current);
                buffer.close();
                html=new String(baf.toByteArray());
                // Only lengths are compared: a 5 character reply against a 5 character versionStr
                // counts as current, while a 6 character reply counts as an update.
                if (html.length()<=ALCPRO.Home.versionStr.length())
                {
                    Info.condizione=2;
                    Info.stringaInfo+="You have the latest version available.";
                }
                else
                {
                    Info.condizione=1;
                    Info.stringaInfo+="An update was found! \nClick on the download button to start downloading the new Auto Loan Calculator PRO version.";
                }
            }
            catch (final Exception e)
            {
                // Any network or read failure is shown to the user as the text of the exception,
                // on the UI thread, and Info leaves the checking state.
                ALCPRO.instance.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        Info.condizione=0;
                        ALCPRO.alertWidget("Error", ""+e);
                    }
                });
            }
        }
    };


    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }


    static void update()
    {
        // The download runs off the UI thread, where Android does not allow network access.
        if (haveInternet()) new Thread(checkUpdate).start();
        else Info.condizione=0;
    }

    private static boolean haveInternet()
    {
        ConnectivityManager connectivityManager=(ConnectivityManager)ALCPRO.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connecInfo=connectivityManager.getActiveNetworkInfo();
        if (connecInfo==null || !connecInfo.isConnected())
        {
            ALCPRO.alertWidget("Error","Please configure your internet connection.");
            return false;
        }
        return true;
    }
    
    static void downloadAPK()
    {
    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/app/bin/android/SolsaTia_Android.apk"));
    ALCPRO.instance.startActivity(intent);
    }
}
