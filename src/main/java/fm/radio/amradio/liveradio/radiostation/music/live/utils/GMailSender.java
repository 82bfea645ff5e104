package fm.radio.amradio.liveradio.radiostation.music.live.utils;

import android.content.Context;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import fm.radio.amradio.liveradio.radiostation.music.live.R;

/**
 * Sends a plain-text mail over SMTP with JavaMail for Android, logged in as user. The server is
 * the one named by R.string.mail_smtp_host and R.integer.mail_smtp_port.
 */
public class GMailSender extends Authenticator {
    private final String user;
    private final String password;
    private final Session session;

    public GMailSender(Context context, String user, String password) {
        this.user = user;
        this.password = password;
        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", context.getString(R.string.mail_smtp_host));
        props.setProperty("mail.smtp.port",
                String.valueOf(context.getResources().getInteger(R.integer.mail_smtp_port)));
        props.setProperty("mail.smtp.auth", "true");
        props.setProperty("mail.smtp.starttls.enable", "true");
        // The body goes out as UTF-8 text when the server offers 8BITMIME.
        props.setProperty("mail.smtp.allow8bitmime", "true");
        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /**
     * recipients is one address or several separated by commas. Throws when an address is
     * malformed or the server refuses the mail.
     */
    public synchronized void sendMail(String subject, String body, String recipients)
            throws MessagingException {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(user));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        Transport.send(message);
    }
}
