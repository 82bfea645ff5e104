// Stand-in server for tests (replaces the outside mail server the feedback form sends through).
// Start: StubServers.startAll() (tests and the start command call it; port from -Dstub.smtp.port, default 12525),
// or on its own: new SmtpStubServer().start(0). Binds to 127.0.0.1 only; plain text, STARTTLS is refused.
package fm.radio.amradio.liveradio.radiostation.music.live.stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Minimal SMTP: HELO/EHLO, AUTH LOGIN/PLAIN (any credentials accepted), MAIL FROM, RCPT TO, DATA, RSET, NOOP,
 * QUIT; STARTTLS answers 454. Each message is kept in memory and appended to target/stub-mail/received.txt
 * (folder from -Dstub.mail.dir).
 */
public final class SmtpStubServer {

    /** One received message: envelope sender, recipients, the AUTH user (or null) and the raw DATA text. */
    public static final class Message {
        public final String from;
        public final List<String> recipients;
        public final String authUser;
        public final String data;

        Message(String from, List<String> recipients, String authUser, String data) {
            this.from = from;
            this.recipients = Collections.unmodifiableList(new ArrayList<>(recipients));
            this.authUser = authUser;
            this.data = data;
        }

        /** Value of the first header with this name in data, or null. */
        public String header(String name) {
            for (String line : data.split("\r\n")) {
                if (line.isEmpty()) break;
                if (line.regionMatches(true, 0, name + ":", 0, name.length() + 1)) {
                    return line.substring(name.length() + 1).trim();
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return "Message{from=" + from + ", recipients=" + recipients + ", authUser=" + authUser + "}";
        }
    }

    private final List<Message> messages = Collections.synchronizedList(new ArrayList<>());
    private final Path mailFile = Paths.get(System.getProperty("stub.mail.dir", "target/stub-mail"), "received.txt");
    private ServerSocket serverSocket;
    private int port = -1;

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (serverSocket != null) return this.port;
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        serverSocket = socket;
        this.port = socket.getLocalPort();
        Thread accept = new Thread(() -> acceptLoop(socket), "stub-smtp-accept");
        accept.setDaemon(true);
        accept.start();
        return this.port;
    }

    public synchronized void stop() {
        if (serverSocket == null) return;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
        port = -1;
    }

    public int getPort() {
        return port;
    }

    /** The messages received so far, oldest first. */
    public List<Message> getMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    public void clearMessages() {
        messages.clear();
    }

    public Path getMailFile() {
        return mailFile;
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> session(client), "stub-smtp-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void session(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            reply(out, "220 127.0.0.1 ESMTP stub ready");
            String from = null;
            String authUser = null;
            List<String> recipients = new ArrayList<>();
            String line;
            while ((line = readLine(in)) != null) {
                String upper = line.toUpperCase(Locale.ROOT);
                String verb = upper.split(" ", 2)[0];
                switch (verb) {
                    case "HELO":
                        reply(out, "250 127.0.0.1");
                        break;
                    case "EHLO":
                        // SIZE is announced, but no DATA length is checked against it. A server
                        // following the SIZE extension refuses mail larger than the limit it
                        // announces.
                        reply(out, "250-127.0.0.1\r\n250-AUTH LOGIN PLAIN\r\n250-8BITMIME\r\n250 SIZE 10485760");
                        break;
                    case "STARTTLS":
                        reply(out, "454 TLS not available");
                        break;
                    case "AUTH":
                        authUser = auth(line, in, out);
                        break;
                    case "MAIL":
                        if (!upper.startsWith("MAIL FROM:")) {
                            reply(out, "501 Syntax: MAIL FROM:<address>");
                        } else {
                            from = address(line.substring(10));
                            recipients.clear();
                            reply(out, "250 OK");
                        }
                        break;
                    case "RCPT":
                        if (from == null) {
                            reply(out, "503 MAIL first");
                        } else if (!upper.startsWith("RCPT TO:")) {
                            reply(out, "501 Syntax: RCPT TO:<address>");
                        } else {
                            // Any address is taken as a recipient, with no mailbox check, so a
                            // RCPT here never fails except for order or syntax.
                            recipients.add(address(line.substring(8)));
                            reply(out, "250 OK");
                        }
                        break;
                    case "DATA":
                        if (recipients.isEmpty()) {
                            reply(out, "503 RCPT first");
                            break;
                        }
                        reply(out, "354 End data with <CR><LF>.<CR><LF>");
                        String data = readData(in);
                        if (data == null) return;
                        store(new Message(from, recipients, authUser, data));
                        from = null;
                        recipients.clear();
                        reply(out, "250 OK queued as " + messages.size());
                        break;
                    case "RSET":
                        from = null;
                        recipients.clear();
                        reply(out, "250 OK");
                        break;
                    case "NOOP":
                        reply(out, "250 OK");
                        break;
                    case "QUIT":
                        reply(out, "221 Bye");
                        return;
                    default:
                        reply(out, "502 Command not implemented");
                }
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** Accepts any credentials; returns the user name sent. */
    private static String auth(String line, InputStream in, OutputStream out) throws IOException {
        String[] parts = line.trim().split(" +");
        String mechanism = parts.length > 1 ? parts[1].toUpperCase(Locale.ROOT) : "";
        if (mechanism.equals("PLAIN")) {
            String answer = parts.length > 2 ? parts[2] : null;
            if (answer == null) {
                reply(out, "334 ");
                answer = readLine(in);
            }
            if (answer == null || answer.equals("*")) {
                reply(out, "501 Authentication cancelled");
                return null;
            }
            String[] fields = decode(answer).split("\0", -1);
            reply(out, "235 Authentication successful");
            return fields.length > 1 ? fields[1] : fields[0];
        }
        if (mechanism.equals("LOGIN")) {
            String user = parts.length > 2 ? parts[2] : null;
            if (user == null) {
                reply(out, "334 VXNlcm5hbWU6");
                user = readLine(in);
            }
            if (user == null || user.equals("*")) {
                reply(out, "501 Authentication cancelled");
                return null;
            }
            reply(out, "334 UGFzc3dvcmQ6");
            String password = readLine(in);
            if (password == null || password.equals("*")) {
                reply(out, "501 Authentication cancelled");
                return null;
            }
            reply(out, "235 Authentication successful");
            return decode(user);
        }
        reply(out, "504 Unrecognized authentication type");
        return null;
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }

    /** "&lt;a@b&gt; SIZE=12" -> "a@b" */
    private static String address(String arg) {
        String a = arg.trim();
        int lt = a.indexOf('<');
        int gt = a.indexOf('>', lt + 1);
        if (lt >= 0 && gt > lt) return a.substring(lt + 1, gt);
        int space = a.indexOf(' ');
        return space < 0 ? a : a.substring(0, space);
    }

    /** Lines up to a lone ".", with dot-stuffing undone, joined with CRLF. */
    private static String readData(InputStream in) throws IOException {
        StringBuilder data = new StringBuilder();
        String line;
        while ((line = readLine(in)) != null) {
            if (line.equals(".")) return data.toString();
            if (line.startsWith(".")) line = line.substring(1);
            data.append(line).append("\r\n");
        }
        return null;
    }

    private void store(Message message) {
        messages.add(message);
        synchronized (SmtpStubServer.class) {
            try {
                Files.createDirectories(mailFile.getParent());
                try (Writer w = Files.newBufferedWriter(mailFile, StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
                    w.write("=== message received " + Instant.now() + "\n");
                    w.write("MAIL FROM: " + message.from + "\n");
                    w.write("RCPT TO: " + String.join(", ", message.recipients) + "\n");
                    if (message.authUser != null) w.write("AUTH USER: " + message.authUser + "\n");
                    w.write("\n" + message.data.replace("\r\n", "\n") + "\n");
                }
            } catch (IOException e) {
                System.err.println("stub smtp: could not write " + mailFile + ": " + e);
            }
        }
    }

    /** One line without its CR LF, decoded as UTF-8; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') break;
            line.write(b);
        }
        if (b == -1 && line.size() == 0) return null;
        byte[] bytes = line.toByteArray();
        int length = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
