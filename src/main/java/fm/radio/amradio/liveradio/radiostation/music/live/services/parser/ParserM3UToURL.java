/*
 * Fetches a playlist over HTTP and pulls a stream URL out of it according to type, handing the
 * result to the callback. For "m3u" the first line containing "http" is passed on whole. For any
 * type other than "m3u" and "m3u8", that line is cut to start at "http". For "m3u8" each entry's
 * first number is read into a local map, and the callback then gets an empty string. Exceptions
 * from the request or from parsing are caught and end in the same empty-string result.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services.parser;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParserM3UToURL {

    /**
     * Has a single method, so callers may pass a lambda.
     */
    public interface CallBackParse {
        void result(String url);
    }


    /**
     * Results go through callBackParse on the calling thread, once: the first stream URL found, or
     * an empty string when none was found or an exception was caught.
     */
    public static void parse(String urlM3u, String type, CallBackParse callBackParse) {
        final ExecutorService service = Executors.newSingleThreadExecutor();
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        service.execute(new Runnable() {
            @Override
            public void run() {
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
        service.shutdown();
        HttpURLConnection conn = null;
        try {

            URL url = new URL(urlM3u);
            // The connection is wrapped for Firebase Performance Monitoring; the cast needs an
            // HTTP or HTTPS URL.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // An HTTP error status makes getInputStream throw, which ends in the empty result.
            InputStream urlStream = conn.getInputStream();

            BufferedReader in = new BufferedReader(new InputStreamReader(urlStream));
            StringBuffer data = new StringBuffer();

            String line;
            // A null type throws here and is caught below.
            if (type.equals("m3u")) {
                while ((line = in.readLine()) != null) {
                    if (line.contains("http")) {
                        // Only the first line containing "http" is delivered.
                        conn.disconnect();
                        in.close();
                        urlStream.close();

                        callBackParse.result(line);
                        return;
                    }
                    data.append(line);
                }
            } else if (type.equals("m3u8")) {
                try {
                    // Nothing has been read through in yet in this branch, so this UTF-8 reader
                    // sees the whole stream.
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlStream, StandardCharsets.UTF_8));

                    // Maps each entry's URL line to the first digit run of its #EXTINF line; the
                    // map is created only when the #EXTM3U header is read.
                    HashMap<String, Integer> streamInfoCollection = null;

                    Pattern mbps = Pattern.compile("\\d+");
                    Matcher matcher;
                    while ((line = br.readLine()) != null) {
                        if (line.equals("#EXTM3U")) {
                            streamInfoCollection = new HashMap<>();
                            continue;
                        }

                        if (line.contains("#EXTINF")) {
                            matcher = mbps.matcher(line);
                            matcher.find();
                            streamInfoCollection.put(br.readLine(), Integer.parseInt(matcher.group(0)));
                        }
                    }

                    // No result is delivered here; control falls through to the empty-string
                    // callback.
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                while ((line = in.readLine()) != null) {
                    if (line.contains("http")) {
                        conn.disconnect();
                        in.close();

                        line = line.substring(line.indexOf("http"));
                        Log.e("line", line);
                        callBackParse.result(line);
                        return;
                    }
                    data.append(line);
                }
            }

            conn.disconnect();
            in.close();
            urlStream.close();
        } catch (Exception e1) {
            e1.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
        }
        callBackParse.result("");
    }

}
