// Stand-in servers for tests: starts the station directory (with streams) and the SMTP stub on loopback.
// Start: StubServers.startAll() from tests and the start command (idempotent), or standalone:
//   java -cp target/test-classes:~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
//        fm.radio.amradio.liveradio.radiostation.music.live.stubserver.StubServers
// Ports: -Dstub.directory.port (default 18080), -Dstub.smtp.port (default 12525).
package fm.radio.amradio.liveradio.radiostation.music.live.stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Holds the one station directory server and the one SMTP stub of this JVM. */
public final class StubServers {

    private static StationDirectoryServer directory;
    private static SmtpStubServer smtp;

    private StubServers() {
    }

    /** Starts both servers on their fixed loopback ports; does nothing if they already run. */
    public static synchronized void startAll() {
        try {
            if (directory == null) {
                StationDirectoryServer d = new StationDirectoryServer();
                d.start(Integer.getInteger("stub.directory.port", 18080));
                directory = d;
            }
            if (smtp == null) {
                SmtpStubServer s = new SmtpStubServer();
                s.start(Integer.getInteger("stub.smtp.port", 12525));
                smtp = s;
            }
        } catch (IOException e) {
            throw new UncheckedIOException("could not start the stub servers", e);
        }
    }

    public static synchronized void stopAll() {
        if (directory != null) directory.stop();
        if (smtp != null) smtp.stop();
        directory = null;
        smtp = null;
    }

    /** The running station directory server, or null before startAll(). */
    public static synchronized StationDirectoryServer directory() {
        return directory;
    }

    /** The running SMTP stub, or null before startAll(). */
    public static synchronized SmtpStubServer smtp() {
        return smtp;
    }

    public static void main(String[] args) {
        startAll();
        System.out.println("station directory: " + directory.getBaseUrl());
        System.out.println("smtp: 127.0.0.1:" + smtp.getPort());
    }
}
