/*
 * Reads the ICY metadata that a Shoutcast or Icecast style server interleaves with its audio,
 * chiefly the current StreamTitle. setStreamUrl must come first: it stores the URL and clears the
 * cached map and the error flag. getMetadata fetches once and then serves the cached map,
 * refreshMeta always fetches again, and getTitle builds on getMetadata and filters the title. A
 * fetch finds the metadata interval, skips that many audio bytes, reads one block and hands its
 * text to parseMetadata.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.services;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StreamMetaData {

    Context context;
    private boolean isError;
    protected URL streamUrl;
    private Map<String, String> data;
    /**
     * Cached parse result; null means nothing has been fetched yet or the last fetch failed before
     * parsing.
     */
    private Map<String, String> metadata;

    public StreamMetaData(Context context) {
        this.context = context;
    }

    public Map<String, String> getStreamTitle() throws IOException {
        data = getMetadata();
        if (!data.containsKey("StreamTitle")) {
            return data;
        } else {
            return data;
        }
    }

    /**
     * Returns an empty string when there is no StreamTitle or when the filter rejects it. If
     * metadata is still null, containsKey throws, and the catch also yields the empty string.
     */
    public String getTitle() throws IOException {
        String stringTitle = "";
        data = getMetadata();
        try {
            if (!data.containsKey("StreamTitle")) {
                stringTitle = "";
            } else {
                stringTitle =  checkMetaDataAnswer(data.get("StreamTitle"));
            }
            return stringTitle;
        } catch (NullPointerException e) {
            return stringTitle;
        }
    }

    /**
     * Rejects titles containing any of the listed markers by returning an empty string; other
     * titles pass through unchanged.
     */
    private String checkMetaDataAnswer(String stringTitle) throws UnsupportedEncodingException {
        if (stringTitle.contains("unknown")) {
            return "";
        } else if (stringTitle.contains("{")) {
            return "";
        } else if (stringTitle.contains("Ñ")) {
            return "";
        } else if (stringTitle.contains("%")) {
            return "";
        } else if (stringTitle.contains("Ð")) {
            return "";
        }
        return stringTitle;
    }

    public Map<String, String> getMetadata() throws IOException {
        if (metadata == null) {
            refreshMeta();
        }
        return metadata;
    }

    public synchronized void refreshMeta() throws IOException {
        retreiveMetadata();
    }

    /**
     * Any exception is swallowed, leaving metadata as it was, and the stream is closed in finally
     * either way.
     */
    private synchronized void retreiveMetadata() throws IOException {
        InputStream stream = null;
        try {
            URLConnection con = (URLConnection) FirebasePerfUrlConnection.instrument(streamUrl.openConnection());

            // Icy-MetaData: 1 asks the server to insert metadata blocks into the audio and to
            // report their spacing as icy-metaint.
            con.setRequestProperty("Icy-MetaData", "1");
            con.setRequestProperty("Connection", "close");
            con.setRequestProperty("Accept", null);
            con.connect();

            Map<String, List<String>> headers = con.getHeaderFields();
            stream = con.getInputStream();

            int metaDataOffset = 0;

            if (headers.containsKey("icy-metaint")) {
                metaDataOffset = Integer.parseInt(headers.get("icy-metaint").get(0));
            } else {
                // When the parsed headers lack icy-metaint, the raw start of the body is read char
                // by char until a blank line (CRLF CRLF) or more than 500 chars. That text is then
                // searched for an icy-metaint line.
                StringBuilder strHeaders = new StringBuilder();
                char c;
                do {
                    // read returns -1 at end of stream, which becomes 65535 after the cast to
                    // char.
                    c = (char) stream.read();
                    int x = (int) c;
                    if (x == -1 || x == 65535)
                        break;
                    try {
                        strHeaders.append(c);
                    } catch (Exception e) {

                    }
                } while ((strHeaders.length() <= 5 || !(strHeaders.substring(strHeaders.length() - 4, strHeaders.length()).equals("\r\n\r\n"))) && (strHeaders.length() <= 500));

                Log.d("tagDataName", "strHeaders " + strHeaders.toString());

                Pattern p = Pattern.compile("\\r\\n(icy-metaint):\\s*(.*)\\r\\n");
                Matcher m = p.matcher(strHeaders.toString());
                if (m.find()) {
                    metaDataOffset = Integer.parseInt(m.group(2));
                }

            }

            // With no interval found there is no block to read, so isError is set and metadata is
            // left untouched.
            if (metaDataOffset == 0) {
                this.isError = true;
                return;
            }

            int count = 0;
            // Starts at 4080, the largest block size (255 times 16), so the stop test cannot fire
            // before the real length byte is read.
            int metaDataLength = 4080;
            boolean inData = false;
            StringBuilder metaData = new StringBuilder();
            int b;
            do {
                b = stream.read();
                if (b == -1) {
                    break;
                }
                count++;

                // With metaint 16000, bytes 1 to 16000 are audio and byte 16001 is the length
                // byte. A value of 2 gives 32, so bytes 16002 to 16033 are collected, zero padding
                // is skipped, and the loop stops after byte 16033.
                if (count == metaDataOffset + 1) {
                    metaDataLength = b * 16;
                }
                if (count > metaDataOffset + 1 && count <= (metaDataOffset + 1 + metaDataLength)) {
                    inData = true;
                } else {
                    inData = false;
                }
                if (inData) {
                    if (b != 0) {
                        metaData.append((char) b);
                    }
                }
                if (count > (metaDataOffset + metaDataLength)) {
                    break;
                }

            } while (b != -1);

            metadata = parseMetadata(metaData.toString());
            stream.close();
        } catch (Exception e) {

        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public boolean isError() {
        return isError;
    }

    public URL getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(URL url) {
        metadata = null;
        streamUrl = url;
        isError = false;
    }

    /**
     * Splits on semicolons and keeps each part of the form key='value' with a letters-only key.
     * For example, StreamTitle='A - B';StreamUrl=''; maps StreamTitle to A - B and StreamUrl to an
     * empty string. A value containing a semicolon or apostrophe fails the match and is dropped.
     */
    public static Map<String, String> parseMetadata(String metaString) {
        Map<String, String> metaData = new HashMap<String, String>();
        String[] metaParts = metaString.split(";");
        Pattern p = Pattern.compile("^([a-zA-Z]+)=\\'([^\\']*)\\'$");
        Matcher m;
        for (int i = 0; i < metaParts.length; i++) {
            m = p.matcher(metaParts[i]);
            if (m.find()) {
                metaData.put(m.group(1), m.group(2));
            }
        }
        return metaData;
    }
}
